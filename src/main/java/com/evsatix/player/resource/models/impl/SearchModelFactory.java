/*
 * Dagger provider for SearchModel: it constructs the model with its no-argument constructor,
 * applies member injection and returns it, caching nothing between calls.
 */
package com.evsatix.player.resource.models.impl;

import com.evsatix.player.player.models.SearchModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new SearchModel with member injection already applied.
 */
public final class SearchModelFactory implements Factory<SearchModel> {
  private final MembersInjector<SearchModel> membersInjector;

  public SearchModelFactory(MembersInjector<SearchModel> membersInjector) {
    assert membersInjector != null;
    // Checked only when assertions are enabled.
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchModel get() {
    SearchModel model = new SearchModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<SearchModel> create(MembersInjector<SearchModel> membersInjector) {
    return new SearchModelFactory(membersInjector);
  }
}
