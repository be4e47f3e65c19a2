/*
 * Constructs the model first, then injects its members, and returns it. Every call makes a new
 * instance, because the factory holds nothing but the injector.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new DownloadModel with member injection already applied.
 */
public final class DownloadModelFactory implements Factory<DownloadModel> {
  private final MembersInjector<DownloadModel> membersInjector;

  public DownloadModelFactory(MembersInjector<DownloadModel> membersInjector) {
    // This is enforced only when the JVM runs with assertions on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadModel get() {
    DownloadModel model = new DownloadModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<DownloadModel> create(MembersInjector<DownloadModel> membersInjector) {
    return new DownloadModelFactory(membersInjector);
  }
}
