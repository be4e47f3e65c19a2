/*
 * Each get creates a DownloadSettingModel with its injectable constructor and then applies member
 * injection, so fields are set before the caller sees it. No instance is reused between calls.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new DownloadSettingModel with member injection applied.
 */
public final class DownloadSettingModelFactory implements Factory<DownloadSettingModel> {
  private final MembersInjector<DownloadSettingModel> membersInjector;

  public DownloadSettingModelFactory(MembersInjector<DownloadSettingModel> membersInjector) {
    // Active only with assertions on; without them a null injector fails at get instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadSettingModel get() {
    DownloadSettingModel model = new DownloadSettingModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<DownloadSettingModel> create(MembersInjector<DownloadSettingModel> membersInjector) {
    return new DownloadSettingModelFactory(membersInjector);
  }
}
