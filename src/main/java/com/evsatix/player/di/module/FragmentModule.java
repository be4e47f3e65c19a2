/*
 * Dagger module with no bindings yet; a fragment component can include it without gaining any.
 */
package com.evsatix.player.di.module;

import dagger.Module;

@Module
public class FragmentModule {
}
