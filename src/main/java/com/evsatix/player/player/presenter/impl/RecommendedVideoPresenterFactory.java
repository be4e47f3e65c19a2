/*
 * Provides RecommendedVideoPresenter by passing a VideoListModel to its constructor and then
 * filling its injected fields through the given injector. No instance is kept between calls, and
 * the two providers are asked once each per get.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.presenter.RecommendedVideoPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new RecommendedVideoPresenter with a model from the provider,
 * then injects its fields.
 */
public final class RecommendedVideoPresenterFactory implements Factory<RecommendedVideoPresenter> {
  private final MembersInjector<RecommendedVideoPresenter> membersInjector;

  private final Provider<VideoListModel> modelProvider;

  public RecommendedVideoPresenterFactory(
      MembersInjector<RecommendedVideoPresenter> membersInjector,
      Provider<VideoListModel> modelProvider) {
    // These asserts run only when assertions are enabled; without them a null is noticed only on
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecommendedVideoPresenter get() {
    // Constructor first, fields second: resourceManager and any inherited injected fields are
    // unset while the constructor runs.
    RecommendedVideoPresenter instance = new RecommendedVideoPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * This is an equivalent of the constructor, kept static so generated component code can wire the
   * factory.
   */
  public static Factory<RecommendedVideoPresenter> create(
      MembersInjector<RecommendedVideoPresenter> membersInjector,
      Provider<VideoListModel> modelProvider) {
    return new RecommendedVideoPresenterFactory(membersInjector, modelProvider);
  }
}
