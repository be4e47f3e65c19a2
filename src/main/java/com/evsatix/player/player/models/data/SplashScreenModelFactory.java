/*
 * Dagger factory that constructs a new SplashScreenModel on every get() and runs the members
 * injector on it before returning it; create() builds the factory from that injector.
 */
package com.evsatix.player.player.models.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SplashScreenModelFactory implements Factory<SplashScreenModel> {
  private final MembersInjector<SplashScreenModel> membersInjector;

  public SplashScreenModelFactory(MembersInjector<SplashScreenModel> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SplashScreenModel get() {
    SplashScreenModel model = new SplashScreenModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<SplashScreenModel> create(MembersInjector<SplashScreenModel> membersInjector) {
    return new SplashScreenModelFactory(membersInjector);
  }
}
