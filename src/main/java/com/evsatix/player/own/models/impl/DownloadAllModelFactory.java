/*
 * Each get constructs a DownloadAllModel and then runs member injection on it, so injected fields
 * are set before the model is handed out. Nothing is cached, so two calls give two models.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new DownloadAllModel with member injection applied.
 */
public final class DownloadAllModelFactory implements Factory<DownloadAllModel> {
  private final MembersInjector<DownloadAllModel> membersInjector;

  public DownloadAllModelFactory(MembersInjector<DownloadAllModel> membersInjector) {
    // Enforced only with assertions on; otherwise a null injector surfaces as a failure in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadAllModel get() {
    DownloadAllModel model = new DownloadAllModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<DownloadAllModel> create(MembersInjector<DownloadAllModel> membersInjector) {
    return new DownloadAllModelFactory(membersInjector);
  }
}
