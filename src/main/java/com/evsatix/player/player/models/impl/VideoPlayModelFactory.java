/*
 * Supplies VideoPlayModel instances to Dagger. The default constructor runs first and member
 * injection follows, so injected fields are not set during construction.
 */
package com.evsatix.player.player.models.impl;

import com.evsatix.player.player.models.data.VideoPlayModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new VideoPlayModel with member injection already applied.
 */
public final class VideoPlayModelFactory implements Factory<VideoPlayModel> {
  private final MembersInjector<VideoPlayModel> membersInjector;

  public VideoPlayModelFactory(MembersInjector<VideoPlayModel> membersInjector) {
    // This only guards when assertions are enabled. Otherwise a null injector fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoPlayModel get() {
    // Each call returns a fresh model, so each caller holds its own instance.
    VideoPlayModel model = new VideoPlayModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<VideoPlayModel> create(MembersInjector<VideoPlayModel> membersInjector) {
    return new VideoPlayModelFactory(membersInjector);
  }
}
