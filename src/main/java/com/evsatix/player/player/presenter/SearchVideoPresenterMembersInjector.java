package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.own.models.data.OwnDataModel;
import com.evsatix.player.player.models.data.VideoSourceModelImpl;
import com.evsatix.player.player.views.SearchVideoView;
import com.evsatix.player.resource.models.data.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for SearchVideoPresenter; it only fills fields on an existing instance and never
 * creates one.
 */
public final class SearchVideoPresenterMembersInjector implements MembersInjector<SearchVideoPresenter> {
  private final MembersInjector<BasePresenter<SearchVideoView, VideoSourceModelImpl>>
      supertypeInjector;

  private final Provider<VideoSourceModelImpl> sourceModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<OwnDataModel> ownDataModelProvider;

  @Override
  public void injectMembers(SearchVideoPresenter instance) {
    injectFields(instance);
  }

  public SearchVideoPresenterMembersInjector(
      MembersInjector<BasePresenter<SearchVideoView, VideoSourceModelImpl>> supertypeInjector,
      Provider<VideoSourceModelImpl> sourceModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<OwnDataModel> ownDataModelProvider) {
    // Assertions only fire when the JVM enables them, so a null provider normally gets past here
    // and fails at injection time instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceModelProvider != null;
    this.sourceModelProvider = sourceModelProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert ownDataModelProvider != null;
    this.ownDataModelProvider = ownDataModelProvider;
  }

  public void injectFields(SearchVideoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members come first so BasePresenter fields are ready before the subclass fields.
    // The three assignments below are independent of each other, so their order carries no
    // meaning.
    supertypeInjector.injectMembers(instance);
    instance.videoSourceModel = sourceModelProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.ownDataModel = ownDataModelProvider.get();
  }

  public static MembersInjector<SearchVideoPresenter> create(
      MembersInjector<BasePresenter<SearchVideoView, VideoSourceModelImpl>> supertypeInjector,
      Provider<VideoSourceModelImpl> sourceModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<OwnDataModel> ownDataModelProvider) {
    return new SearchVideoPresenterMembersInjector(
        supertypeInjector, sourceModelProvider, resourceManagerProvider, ownDataModelProvider);
  }
}
