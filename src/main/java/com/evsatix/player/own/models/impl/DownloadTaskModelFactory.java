/*
 * get builds a DownloadTaskModel, applies member injection to it and returns it. The factory keeps
 * only the injector, so each call yields a new model.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new DownloadTaskModel with member injection applied.
 */
public final class DownloadTaskModelFactory implements Factory<DownloadTaskModel> {
  private final MembersInjector<DownloadTaskModel> membersInjector;

  public DownloadTaskModelFactory(MembersInjector<DownloadTaskModel> membersInjector) {
    // Checked only when assertions are enabled; a null slips through otherwise and fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadTaskModel get() {
    DownloadTaskModel model = new DownloadTaskModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<DownloadTaskModel> create(MembersInjector<DownloadTaskModel> membersInjector) {
    return new DownloadTaskModelFactory(membersInjector);
  }
}
