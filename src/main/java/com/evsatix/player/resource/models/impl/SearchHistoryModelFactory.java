/*
 * Constructs a SearchHistoryModel, runs member injection on it and returns it. Nothing is cached,
 * so each get yields a distinct model; they stay consistent only because every operation reads
 * from and writes to storage.
 */
package com.evsatix.player.resource.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new SearchHistoryModel with member injection already
 * applied; every instance reads the same preferences file.
 */
public final class SearchHistoryModelFactory implements Factory<SearchHistoryModel> {
  private final MembersInjector<SearchHistoryModel> membersInjector;

  public SearchHistoryModelFactory(MembersInjector<SearchHistoryModel> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchHistoryModel get() {
    SearchHistoryModel model = new SearchHistoryModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<SearchHistoryModel> create(MembersInjector<SearchHistoryModel> membersInjector) {
    return new SearchHistoryModelFactory(membersInjector);
  }
}
