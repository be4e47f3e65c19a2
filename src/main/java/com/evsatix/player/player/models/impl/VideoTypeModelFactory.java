/*
 * Produces VideoTypeModel objects for Dagger. The no-argument constructor runs first, then the
 * stored injector sets the fields, so injected fields are not set during construction.
 */
package com.evsatix.player.player.models.impl;

import com.evsatix.player.player.models.data.VideoTypeModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new VideoTypeModel with member injection already applied.
 */
public final class VideoTypeModelFactory implements Factory<VideoTypeModel> {
  private final MembersInjector<VideoTypeModel> membersInjector;

  public VideoTypeModelFactory(MembersInjector<VideoTypeModel> membersInjector) {
    // This check only runs with assertions enabled. Without them a null injector fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public VideoTypeModel get() {
    // Nothing is cached here, so every get creates another model.
    VideoTypeModel model = new VideoTypeModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<VideoTypeModel> create(MembersInjector<VideoTypeModel> membersInjector) {
    return new VideoTypeModelFactory(membersInjector);
  }
}
