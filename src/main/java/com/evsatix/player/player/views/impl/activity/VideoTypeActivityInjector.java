/*
 * Dagger members injector for VideoTypeActivity, reachable through create or the constructor.
 * injectMembers casts any target to VideoTypeActivity and hands it to injectActivity, so a wrong
 * type throws ClassCastException.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.VideoTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a VideoTypeActivity. Base-class members come first, then videoTypeLoader gets a
 * VideoTypePresenter from the provider, once per injection.
 */
public final class VideoTypeActivityInjector implements MembersInjector {

  private final MembersInjector<BaseActivity<VideoTypePresenter>> baseInjector;

  private final Provider<VideoTypePresenter> presenterProvider;

  @Override
  public void injectMembers(Object activity) {
    injectActivity((VideoTypeActivity) activity);
  }

  public VideoTypeActivityInjector(MembersInjector<BaseActivity<VideoTypePresenter>> injector,
                                   Provider<VideoTypePresenter> provider) {
    // These null checks run only when assertions are enabled.
    assert injector != null;
    this.baseInjector = injector;
    assert provider != null;
    this.presenterProvider = provider;
  }

  public void injectActivity(VideoTypeActivity activity) {
    // Explicit check, so a null activity fails with a message even without assertions.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // Unlike the other injectors here, the base class is parameterised on the same
    // VideoTypePresenter type that the provider returns.
    activity.videoTypeLoader = presenterProvider.get();
  }

  public static MembersInjector<VideoTypeActivity> create(MembersInjector<BaseActivity<VideoTypePresenter>> baseInjector,
                                                          Provider<VideoTypePresenter> presenterProvider) {
    return new VideoTypeActivityInjector(baseInjector, presenterProvider);
  }

}
