/*
 * Builds SearchVideoModel with its no-argument constructor, then passes the new object to the
 * members injector. No Provider is needed because the constructor takes nothing.
 */
package com.evsatix.player.player.models.impl;

import com.evsatix.player.player.models.data.SearchVideoModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new SearchVideoModel with member injection already applied.
 */
public final class SearchVideoModelFactory implements Factory<SearchVideoModel> {
  private final MembersInjector<SearchVideoModel> membersInjector;

  public SearchVideoModelFactory(MembersInjector<SearchVideoModel> membersInjector) {
    // This check only runs when Java assertions are enabled. Without them a null injector surfaces
    // in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchVideoModel get() {
    // A fresh model is built on every call and nothing is shared between callers.
    SearchVideoModel model = new SearchVideoModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<SearchVideoModel> create(MembersInjector<SearchVideoModel> membersInjector) {
    return new SearchVideoModelFactory(membersInjector);
  }
}
