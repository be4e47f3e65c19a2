package com.evsatix.player.di.component;

import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.base.mvp.presenter.LinkPresenterMembersInjector;
import com.evsatix.player.di.module.ApplicationModule;
import com.evsatix.player.di.module.FragmentModule;
import com.evsatix.player.own.models.DownloadAllListModel;
import com.evsatix.player.own.models.DownloadListModel;
import com.evsatix.player.own.models.UserInfoModel;
import com.evsatix.player.own.models.impl.CenterModel;
import com.evsatix.player.own.models.impl.CenterModelFactory;
import com.evsatix.player.own.models.impl.DownloadAllModel;
import com.evsatix.player.own.models.impl.DownloadAllModelFactory;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.own.models.impl.DownloadModelFactory;
import com.evsatix.player.own.models.impl.DownloadingModel;
import com.evsatix.player.own.models.impl.DownloadingModelFactory;
import com.evsatix.player.own.models.impl.OwnModel;
import com.evsatix.player.own.models.impl.OwnModelFactory;
import com.evsatix.player.own.models.impl.SignedUrlModel;
import com.evsatix.player.own.models.impl.SignedUrlModelFactory;
import com.evsatix.player.own.presenter.impl.CenterPresenter;
import com.evsatix.player.own.presenter.impl.CenterPresenterFactory;
import com.evsatix.player.own.presenter.impl.DownloadAllPresenter;
import com.evsatix.player.own.presenter.impl.DownloadAllPresenterFactory;
import com.evsatix.player.own.presenter.impl.DownloadPresenter;
import com.evsatix.player.own.presenter.impl.DownloadPresenterFactory;
import com.evsatix.player.own.presenter.impl.DownloadingPresenter;
import com.evsatix.player.own.presenter.impl.DownloadingPresenterFactory;
import com.evsatix.player.own.views.DownloadAllView;
import com.evsatix.player.own.views.DownloadView;
import com.evsatix.player.own.views.UserInfoView;
import com.evsatix.player.own.views.impl.fragment.CenterFragment;
import com.evsatix.player.own.views.impl.fragment.CenterFragment_MembersInjector;
import com.evsatix.player.own.views.impl.fragment.DownLoadAllFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadAllFragment_MembersInjector;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment_MembersInjector;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment_MembersInjector;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.data.ModelFactory;
import com.evsatix.player.player.models.data.PlayerModelHolder;
import com.evsatix.player.player.models.data.PlayerModelProvider;
import com.evsatix.player.player.models.data.SearchVideoModel;
import com.evsatix.player.player.models.impl.SearchVideoModelFactory;
import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.models.impl.VideoListModelFactory;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.models.impl.VideoPlayModelFactory;
import com.evsatix.player.player.models.data.VideoSourceModelImpl;
import com.evsatix.player.player.models.impl.VideoSourceModelImplFactory;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.models.impl.VideoTypeModelFactory;
import com.evsatix.player.player.presenter.ChannelPresenter;
import com.evsatix.player.player.presenter.ChannelPresenterFactory;
import com.evsatix.player.player.presenter.PlayListPresenterFactory;
import com.evsatix.player.player.presenter.impl.PlayListPresenterProviderFactory;
import com.evsatix.player.player.presenter.RecommendedVideoPresenter;
import com.evsatix.player.player.presenter.impl.RecommendedVideoPresenterFactory;
import com.evsatix.player.player.presenter.impl.RecommendedVideoPresenterMembersInjector;
import com.evsatix.player.player.presenter.SearchPresenter;
import com.evsatix.player.player.presenter.SearchPresenterFactory;
import com.evsatix.player.player.presenter.SearchPresenterMembersInjector;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment_MembersInjector;
import com.evsatix.player.player.views.impl.fragment.MainFragment;
import com.evsatix.player.player.views.impl.fragment.PlayListFragment;
import com.evsatix.player.player.views.impl.fragment.PlayListFragment_MembersInjector;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment_MembersInjector;
import com.evsatix.player.player.views.impl.fragment.VideoFragment;
import com.evsatix.player.player.views.impl.fragment.VideoFragment_MembersInjector;
import com.evsatix.player.resource.models.impl.DataSource;
import com.evsatix.player.resource.models.impl.DataSourceFactory;
import com.evsatix.player.resource.models.impl.ResourceManager;
import com.evsatix.player.resource.models.impl.ResourceManagerFactory;
import com.evsatix.player.resource.models.impl.ResourceRepository;
import com.evsatix.player.resource.models.impl.ResourceRepositoryFactory;
import com.evsatix.player.resource.models.impl.SearchApi;
import com.evsatix.player.resource.models.impl.SearchApiFactory;
import com.evsatix.player.resource.models.impl.SearchRepository;
import com.evsatix.player.resource.models.impl.SearchRepositoryFactory;
import com.evsatix.player.resource.models.impl.StationApi;
import com.evsatix.player.resource.models.impl.StationApiFactory;
import com.evsatix.player.resource.models.impl.StationRepository;
import com.evsatix.player.resource.models.impl.StationRepositoryFactory;
import com.evsatix.player.resource.presenter.impl.Resource;
import com.evsatix.player.resource.presenter.impl.ResourceCollector;
import com.evsatix.player.resource.presenter.impl.ResourceCollectorFactory;
import com.evsatix.player.resource.presenter.impl.ResourceFactory;
import com.evsatix.player.resource.presenter.impl.ResourceMembersInjector;
import com.evsatix.player.resource.presenter.impl.ResourceSearchPresenter;
import com.evsatix.player.resource.presenter.impl.ResourceSearchPresenterFactory;
import com.evsatix.player.resource.presenter.impl.ResourceSearchPresenterMembersInjector;
import com.evsatix.player.resource.presenter.impl.StationPresenter;
import com.evsatix.player.resource.presenter.impl.StationPresenterFactory;
import com.evsatix.player.resource.presenter.impl.StationPresenterMembersInjector;
import com.evsatix.player.resource.views.impl.fragment.HotUserFragment;
import com.evsatix.player.resource.views.impl.fragment.HotUserFragment_MembersInjector;
import com.evsatix.player.resource.views.impl.fragment.SearchFragment;
import com.evsatix.player.resource.views.impl.fragment.SearchFragment_MembersInjector;
import com.evsatix.player.resource.views.impl.fragment.UserStationFragment;
import com.evsatix.player.resource.views.impl.fragment.UserStationFragment_MembersInjector;
import com.evsatix.player.resource.views.impl.fragment.WebNaviFragment;
import com.evsatix.player.resource.views.impl.fragment.WebNaviFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Fragment-scoped graph that hands presenters and models to fragments by filling their injected
 * members. All wiring is built once in the constructor, and each inject method only runs an
 * injector that already exists.
 */
public final class DaggerFragmentComponent2 implements FragmentComponent2 {
  private Provider<ResourceRepository> resourceRepositoryProvider;

  private Provider<StationApi> stationApiProvider;

  private Provider<StationRepository> stationRepositoryProvider;

  private Provider<StationPresenter> stationPresenterProvider;

  private MembersInjector<StationPresenter> stationPresenterInjector;

  private Provider<VideoPlayModel> seedLinkModelProvider;

  private Provider<SearchVideoModel> tdVideoModelProvider;

  private MembersInjector<SearchPresenter> tdVideoPresenterInjector;

  private Provider<SearchPresenter> tdVideoPresenterProvider;

  private Provider<VideoListModel> playerRepositoryProvider;

  private MembersInjector<RecommendedVideoPresenter> playerPresenterInjector;

  private Provider<RecommendedVideoPresenter> playerPresenterProvider;

  private Provider<PlayListPresenterFactory> playListPresenterProvider;

  private MembersInjector<FolderQueryModel> playListModelInjector;

  private Provider<FolderQueryModel> playListModelProvider;

  private Provider<DataModule> playerModelProvider;

  private Provider<SignedUrlModel> signedUrlModelProvider;

  private Provider<ResourceManager> networkServiceProvider;

  private MembersInjector<LinkPresenter<UserInfoView, UserInfoModel>>
      userInfoPresenterInjector;

  private MembersInjector<DownloadPresenter> userInfoPresenterDelegate;

  private Provider<DownloadModel> downloadModelProvider;

  private Provider<DownloadPresenter> downloadPresenterProvider;

  private MembersInjector<LinkPresenter<DownloadView, DownloadListModel>>
      downloadPresenterInjector;

  private MembersInjector<DownloadingPresenter> downloadingPresenterDelegate;

  private Provider<DownloadingModel> downloadingModelProvider;

  private Provider<DownloadingPresenter> downloadingPresenterProvider;

  private MembersInjector<LinkPresenter<DownloadAllView, DownloadAllListModel>>
      downloadAllPresenterInjector;

  private MembersInjector<DownloadAllPresenter> downloadAllPresenterDelegate;

  private Provider<DownloadAllModel> downloadAllModelProvider;

  private Provider<DownloadAllPresenter> downloadAllPresenterProvider;

  private Provider<SearchApi> searchApiProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private MembersInjector<ResourceSearchPresenter> searchPresenterInjector;

  private Provider<ResourceSearchPresenter> searchPresenterProvider;

  private Provider<OwnModel> ownModelProvider;

  private Provider<CenterModel> centerModelProvider;

  private Provider<CenterPresenter> centerPresenterProvider;

  private MembersInjector<DownLoadedFragment> downloadedInjector;

  private MembersInjector<DownLoadingFragment> downloadingInjector;

  private MembersInjector<DownLoadAllFragment> downloadAllInjector;

  private MembersInjector<UserStationFragment> userStationInjector;

  private MembersInjector<PlayListFragment> playListInjector;

  private MembersInjector<HotVideoFragment> hotVideoInjector;

  private MembersInjector<TdVideoFragment> tdVideoInjector;

  private MembersInjector<HotUserFragment> hotUserInjector;

  private Provider<DataSource> dataSourceProvider;

  private Provider<ResourceCollector> resourceCollectorProvider;

  private MembersInjector<WebNaviFragment> webNaviInjector;

  private MembersInjector<Resource> resourceCacheInjector;

  private Provider<Resource> resourceProvider;

  private Provider<VideoTypeModel> videoModelProvider;

  private Provider<VideoSourceModelImpl> stationModelProvider;

  private Provider<ChannelPresenter> videoPresenterProvider;

  private MembersInjector<VideoFragment> videoInjector;

  private MembersInjector<SearchFragment> searchInjector;

  private MembersInjector<CenterFragment> centerInjector;

  /**
   * initialize must run before initialize2, because initialize2 reads stationPresenterInjector and
   * stationRepositoryProvider, which are assigned at the end of initialize. A null builder only
   * trips the assert when assertions are enabled.
   */
  private DaggerFragmentComponent2(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Use this when a module instance has to be supplied. Any module left unset is created with its
   * no-argument constructor in build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so both modules are fresh default instances.
   */
  public static FragmentComponent2 create() {
    return builder().build();
  }

  /**
   * Each factory receives the provider or injector object held in the field at the moment it is
   * called, not the field itself. A field must therefore be assigned before any line that passes
   * it on, or the factory captures null. The unchecked warning comes from the generic
   * LinkPresenter injectors being narrowed to concrete presenters through delegatingTo.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both search providers must exist before the presenter injector below, which needs them for
    // member fields. The API provider is used a second time as a constructor argument.
    this.searchRepositoryProvider = SearchRepositoryFactory.create(MembersInjectors.<SearchRepository>noOp());
    this.searchApiProvider = SearchApiFactory.create(MembersInjectors.<SearchApi>noOp());
    // A noOp first argument means no supertype members are injected before this class's own
    // fields.
    this.searchPresenterInjector =
        ResourceSearchPresenterMembersInjector.create(
            MembersInjectors.<ResourceSearchPresenter>noOp(),
            searchRepositoryProvider,
            searchApiProvider);
    this.searchPresenterProvider =
        ResourceSearchPresenterFactory.create(
            searchPresenterInjector, searchApiProvider);
    this.searchInjector =
        SearchFragment_MembersInjector.create(
            MembersInjectors.<SearchFragment>noOp(), searchPresenterProvider);
    this.centerModelProvider = CenterModelFactory.create(MembersInjectors.<CenterModel>noOp());
    this.centerPresenterProvider =
        CenterPresenterFactory.create(
            MembersInjectors.<CenterPresenter>noOp(), centerModelProvider);
    this.centerInjector =
        CenterFragment_MembersInjector.create(
            MembersInjectors.<CenterFragment>noOp(), centerPresenterProvider);
    this.signedUrlModelProvider =
        SignedUrlModelFactory.create(MembersInjectors.<SignedUrlModel>noOp());
    this.seedLinkModelProvider =
        VideoPlayModelFactory.create(MembersInjectors.<VideoPlayModel>noOp());
    // The three LinkPresenter injectors all share the same signed-URL and video-play model
    // providers. Reordering means moving these two providers along with them.
    this.userInfoPresenterInjector =
        LinkPresenterMembersInjector.create(
            MembersInjectors.<LinkPresenter<UserInfoView, UserInfoModel>>noOp(),
            signedUrlModelProvider,
            seedLinkModelProvider);
    // delegatingTo lets the LinkPresenter injector act as the supertype injector for
    // DownloadPresenter, so the inherited fields are filled when the factory builds it.
    this.userInfoPresenterDelegate = MembersInjectors.delegatingTo(userInfoPresenterInjector);
    this.downloadModelProvider =
        DownloadModelFactory.create(MembersInjectors.<DownloadModel>noOp());
    // The presenter is built with the model as a constructor argument, and then the delegated
    // LinkPresenter members are injected.
    this.downloadPresenterProvider =
        DownloadPresenterFactory.create(userInfoPresenterDelegate, downloadModelProvider);
    this.downloadedInjector =
        DownLoadedFragment_MembersInjector.create(
            MembersInjectors.<DownLoadedFragment>noOp(), downloadPresenterProvider);
    // This is a separate LinkPresenter injector with the same inputs, typed for the download view
    // and list model. It is used only through the delegate below.
    this.downloadPresenterInjector =
        LinkPresenterMembersInjector.create(
            MembersInjectors.<LinkPresenter<DownloadView, DownloadListModel>>noOp(),
            signedUrlModelProvider,
            seedLinkModelProvider);
    // This delegate feeds DownloadingPresenterFactory, so the downloading presenter receives its
    // inherited LinkPresenter members from this injector.
    this.downloadingPresenterDelegate =
        MembersInjectors.delegatingTo(downloadPresenterInjector);
    this.downloadingModelProvider =
        DownloadingModelFactory.create(MembersInjectors.<DownloadingModel>noOp());
    this.downloadingPresenterProvider =
        DownloadingPresenterFactory.create(
            downloadingPresenterDelegate, downloadingModelProvider);
    this.downloadingInjector =
        DownLoadingFragment_MembersInjector.create(
            MembersInjectors.<DownLoadingFragment>noOp(), downloadingPresenterProvider);
    this.downloadAllPresenterInjector =
        LinkPresenterMembersInjector.create(
            MembersInjectors.<LinkPresenter<DownloadAllView, DownloadAllListModel>>noOp(),
            signedUrlModelProvider,
            seedLinkModelProvider);
    // This delegate feeds DownloadAllPresenterFactory, in the same way as the two download
    // presenters above.
    this.downloadAllPresenterDelegate =
        MembersInjectors.delegatingTo(downloadAllPresenterInjector);
    this.downloadAllModelProvider =
        DownloadAllModelFactory.create(MembersInjectors.<DownloadAllModel>noOp());
    this.downloadAllPresenterProvider =
        DownloadAllPresenterFactory.create(
            downloadAllPresenterDelegate, downloadAllModelProvider);
    this.downloadAllInjector =
        DownLoadAllFragment_MembersInjector.create(
            MembersInjectors.<DownLoadAllFragment>noOp(), downloadAllPresenterProvider);
    // The data source has to exist before the collector, which is its only consumer here.
    this.dataSourceProvider = DataSourceFactory.create(MembersInjectors.<DataSource>noOp());
    this.resourceCollectorProvider = ResourceCollectorFactory.create(MembersInjectors.<ResourceCollector>noOp(), dataSourceProvider);
    this.webNaviInjector =
        WebNaviFragment_MembersInjector.create(
            MembersInjectors.<WebNaviFragment>noOp(), resourceCollectorProvider);
    // The same provider object is reused by the Resource injector, the recommended-video presenter
    // injector and the station presenter injector. It must stay above all three.
    this.networkServiceProvider = ResourceManagerFactory.create(MembersInjectors.<ResourceManager>noOp());
    this.resourceCacheInjector = ResourceMembersInjector.create(MembersInjectors.<Resource>noOp(), networkServiceProvider);
    this.resourceRepositoryProvider = ResourceRepositoryFactory.create(MembersInjectors.<ResourceRepository>noOp());
    this.resourceProvider = ResourceFactory.create(resourceCacheInjector, resourceRepositoryProvider);
    this.hotUserInjector =
        HotUserFragment_MembersInjector.create(
            MembersInjectors.<HotUserFragment>noOp(), resourceProvider);
    // This is a three-step chain: a DataModule provider, then an injector for FolderQueryModel
    // that uses it, then a FolderQueryModel provider that takes only that injector.
    this.playerModelProvider = ModelFactory.create(MembersInjectors.<DataModule>noOp());
    this.playListModelInjector =
        PlayerModelHolder.create(MembersInjectors.<FolderQueryModel>noOp(), playerModelProvider);
    this.playListModelProvider = PlayerModelProvider.create(playListModelInjector);
    this.playListPresenterProvider =
        PlayListPresenterProviderFactory.create(
            MembersInjectors.<PlayListPresenterFactory>noOp(), playListModelProvider);
    this.playListInjector =
        PlayListFragment_MembersInjector.create(
            MembersInjectors.<PlayListFragment>noOp(), playListPresenterProvider);
    // This injector fills the presenter's fields with the shared networkServiceProvider. The list
    // model arrives separately through the factory below.
    this.playerPresenterInjector =
        RecommendedVideoPresenterMembersInjector.create(
            MembersInjectors.<RecommendedVideoPresenter>noOp(), networkServiceProvider);
    this.playerRepositoryProvider = VideoListModelFactory.create(MembersInjectors.<VideoListModel>noOp());
    this.playerPresenterProvider =
        RecommendedVideoPresenterFactory.create(
            playerPresenterInjector, playerRepositoryProvider);
    this.hotVideoInjector =
        HotVideoFragment_MembersInjector.create(
            MembersInjectors.<HotVideoFragment>noOp(), playerPresenterProvider);
    this.ownModelProvider = OwnModelFactory.create(MembersInjectors.<OwnModel>noOp());
    // The presenter's own injected field comes from ownModelProvider, while its constructor takes
    // the search video model.
    this.tdVideoPresenterInjector =
        SearchPresenterMembersInjector.create(
            MembersInjectors.<SearchPresenter>noOp(), ownModelProvider);
    this.tdVideoModelProvider =
        SearchVideoModelFactory.create(MembersInjectors.<SearchVideoModel>noOp());
    this.tdVideoPresenterProvider =
        SearchPresenterFactory.create(
            tdVideoPresenterInjector, tdVideoModelProvider);
    this.tdVideoInjector =
        TdVideoFragment_MembersInjector.create(
            MembersInjectors.<TdVideoFragment>noOp(), tdVideoPresenterProvider);
    this.stationRepositoryProvider = StationRepositoryFactory.create(MembersInjectors.<StationRepository>noOp());
    this.stationApiProvider = StationApiFactory.create(MembersInjectors.<StationApi>noOp());
    this.stationModelProvider =
        VideoSourceModelImplFactory.create(MembersInjectors.<VideoSourceModelImpl>noOp());
    // This is built last in initialize because initialize2 hands it to StationPresenterFactory. It
    // draws on four providers that are all assigned earlier in this method.
    this.stationPresenterInjector =
        StationPresenterMembersInjector.create(
            MembersInjectors.<StationPresenter>noOp(),
            stationRepositoryProvider,
            stationApiProvider,
            networkServiceProvider,
            stationModelProvider);
  }

  /**
   * Everything here depends on fields set in initialize, so it must always run second.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // The station repository provider goes to both the constructor and the member injector, so one
    // StationPresenter receives repository instances from the same provider twice.
    this.stationPresenterProvider =
        StationPresenterFactory.create(
            stationPresenterInjector, stationRepositoryProvider);
    this.userStationInjector =
        UserStationFragment_MembersInjector.create(
            MembersInjectors.<UserStationFragment>noOp(), stationPresenterProvider);
    this.videoModelProvider = VideoTypeModelFactory.create(MembersInjectors.<VideoTypeModel>noOp());
    this.videoPresenterProvider =
        ChannelPresenterFactory.create(
            MembersInjectors.<ChannelPresenter>noOp(), videoModelProvider);
    this.videoInjector =
        VideoFragment_MembersInjector.create(
            MembersInjectors.<VideoFragment>noOp(),
            videoPresenterProvider);
  }

  /**
   * MainFragment gets a no-op injector, so this call leaves the fragment unchanged. It exists only
   * to satisfy the interface.
   */
  @Override
  public void injectMainFragment(MainFragment fragment) {
    MembersInjectors.<MainFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectSearchFragment(SearchFragment fragment) {
    searchInjector.injectMembers(fragment);
  }

  @Override
  public void injectCenterFragment(CenterFragment fragment) {
    centerInjector.injectMembers(fragment);
  }

  @Override
  public void injectDownLoadedFragment(DownLoadedFragment fragment) {
    downloadedInjector.injectMembers(fragment);
  }

  @Override
  public void injectDownLoadingFragment(DownLoadingFragment fragment) {
    downloadingInjector.injectMembers(fragment);
  }

  @Override
  public void injectDownLoadAllFragment(DownLoadAllFragment fragment) {
    downloadAllInjector.injectMembers(fragment);
  }

  @Override
  public void injectWebNaviFragment(WebNaviFragment fragment) {
    webNaviInjector.injectMembers(fragment);
  }

  @Override
  public void injectHotUserFragment(HotUserFragment fragment) {
    hotUserInjector.injectMembers(fragment);
  }

  @Override
  public void injectPlayListFragment(PlayListFragment fragment) {
    playListInjector.injectMembers(fragment);
  }

  @Override
  public void injectHotVideoFragment(HotVideoFragment fragment) {
    hotVideoInjector.injectMembers(fragment);
  }

  @Override
  public void injectTdVideoFragment(TdVideoFragment fragment) {
    tdVideoInjector.injectMembers(fragment);
  }

  @Override
  public void injectUserStationFragment(UserStationFragment fragment) {
    userStationInjector.injectMembers(fragment);
  }

  @Override
  public void injectVideoFragment(VideoFragment fragment) {
    videoInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null immediately. Calling a setter twice keeps the last value, and build()
   * fills whatever is still unset.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Defaults are only created for modules that were not set explicitly, so a module passed to a
     * setter is never replaced.
     */
    public FragmentComponent2 build() {
      if (fragmentModule == null) {
        this.fragmentModule = new FragmentModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerFragmentComponent2(this);
    }

    /**
     * Sets the value for the {@code fragmentModule} of this builder.
     *
     * @param fragmentModule fragment 模块
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The exception message names the parameter, so a null is reported at the call site instead
      // of later during graph construction.
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same null rule as fragmentModule. A null here fails at once instead of being replaced by a
     * default.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
