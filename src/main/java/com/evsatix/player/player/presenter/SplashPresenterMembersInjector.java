/*
 * Fills the model fields of SplashPresenter after construction: first the BasePresenter injector
 * fills inherited members, then homeModel, channelModel and videoDetailsModel are taken from three
 * providers. These are separate from the SplashScreenModel that SplashPresenterFactory gives the
 * constructor. injectMembers only forwards to injectFields.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.models.data.SplashScreenModel;
import com.evsatix.player.player.views.SplashView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
  private final MembersInjector<BasePresenter<SplashView, SplashScreenModel>>
      superMembersInjector;

  /**
   * Feeds homeModel. The provider and field names differ, so injectFields is where each provider
   * is matched to its field.
   */
  private final Provider<VideoListModel> modelProvider;

  /**
   * Feeds channelModel.
   */
  private final Provider<VideoTypeModel> typeModelProvider;

  /**
   * Feeds videoDetailsModel.
   */
  private final Provider<VideoPlayModel> playModelProvider;

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectFields(instance);
  }

  /**
   * The asserts reject null providers only when Java assertions are enabled.
   */
  public SplashPresenterMembersInjector(
      MembersInjector<BasePresenter<SplashView, SplashScreenModel>> superMembersInjector,
      Provider<VideoListModel> modelProvider,
      Provider<VideoTypeModel> typeModelProvider,
      Provider<VideoPlayModel> playModelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert typeModelProvider != null;
    this.typeModelProvider = typeModelProvider;
    assert playModelProvider != null;
    this.playModelProvider = playModelProvider;
  }

  /**
   * A null instance is rejected before any provider is called. Superclass members are injected
   * first, then the three subclass fields in order.
   */
  public void injectFields(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    instance.homeModel = modelProvider.get();
    instance.channelModel = typeModelProvider.get();
    instance.videoDetailsModel = playModelProvider.get();
  }

  /**
   * Static factory with the same four arguments as the constructor.
   */
  public static MembersInjector<SplashPresenter> create(
      MembersInjector<BasePresenter<SplashView, SplashScreenModel>> superMembersInjector,
      Provider<VideoListModel> modelProvider,
      Provider<VideoTypeModel> typeModelProvider,
      Provider<VideoPlayModel> playModelProvider) {
    return new SplashPresenterMembersInjector(
        superMembersInjector, modelProvider, typeModelProvider, playModelProvider);
  }
}
