/*
 * Each get constructs the model and then injects its members, so fields are in place before it is
 * returned. Nothing is cached between calls.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new DownloadingModel with member injection applied.
 */
public final class DownloadingModelFactory implements Factory<DownloadingModel> {
  private final MembersInjector<DownloadingModel> membersInjector;

  public DownloadingModelFactory(MembersInjector<DownloadingModel> membersInjector) {
    // Checked only under enabled assertions; otherwise a null injector fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadingModel get() {
    DownloadingModel model = new DownloadingModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<DownloadingModel> create(MembersInjector<DownloadingModel> membersInjector) {
    return new DownloadingModelFactory(membersInjector);
  }
}
