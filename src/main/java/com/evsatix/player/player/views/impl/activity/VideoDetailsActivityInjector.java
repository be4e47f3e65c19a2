/*
 * Dagger members injector for VideoDetailsActivity: injectActivity rejects null, runs the
 * base-class injector, then sets presenter from the provider. injectMembers casts its argument and
 * forwards it, so a target that is not a VideoDetailsActivity throws ClassCastException; create
 * wraps the constructor.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.IVideoDetailsPresenter;
import com.evsatix.player.player.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsActivityInjector implements MembersInjector {

  /**
   * Typed on the IVideoDetailsPresenter interface, while the provider hands out the concrete
   * VideoDetailsPresenter.
   */
  private final MembersInjector<BaseActivity<IVideoDetailsPresenter>> baseInjector;

  private final Provider<VideoDetailsPresenter> presenterProvider;

  @Override
  public void injectMembers(Object activity) {
    injectActivity((VideoDetailsActivity) activity);
  }

  public VideoDetailsActivityInjector(MembersInjector<BaseActivity<IVideoDetailsPresenter>> injector,
                                      Provider<VideoDetailsPresenter> provider) {
    assert injector != null;
    this.baseInjector = injector;
    // Asserts only; with assertions disabled a null provider fails later, at injection.
    assert provider != null;
    this.presenterProvider = provider;
  }

  public void injectActivity(VideoDetailsActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // A fresh get on each injection; sharing depends on the provider's binding.
    activity.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideoDetailsActivity> create(MembersInjector<BaseActivity<IVideoDetailsPresenter>> baseInjector,
                                                             Provider<VideoDetailsPresenter> presenterProvider) {
    return new VideoDetailsActivityInjector(baseInjector, presenterProvider);
  }

}
