/*
 * Creates VideoListModel objects for Dagger. Construction uses the no-argument constructor and
 * member injection follows, so injected fields are set only after construction.
 */
package com.evsatix.player.player.models.impl;

import com.evsatix.player.player.models.data.VideoListModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new VideoListModel with member injection already applied.
 */
public final class VideoListModelFactory implements Factory<VideoListModel> {
  private final MembersInjector<VideoListModel> membersInjector;

  public VideoListModelFactory(MembersInjector<VideoListModel> membersInjector) {
    // This assert is skipped unless assertions are enabled. A null injector then fails on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoListModel get() {
    // A separate model is built on every get, so there is no caching.
    VideoListModel model = new VideoListModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<VideoListModel> create(MembersInjector<VideoListModel> membersInjector) {
    return new VideoListModelFactory(membersInjector);
  }
}
