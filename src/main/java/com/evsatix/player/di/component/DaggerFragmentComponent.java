/*
 * Implements FragmentComponent: the constructor wires a graph of providers and members-injectors
 * once, and each inject method passes a fragment to the matching members-injector, which gives it
 * a presenter from a presenter provider. Presenter providers come from factories that take a
 * members-injector for the presenter and a model provider. The three download presenters follow
 * one pattern, a LinkPresenter injector built from the signed-url and video-play model providers
 * and retyped with delegatingTo, while the VideoFragment, HotVideoFragment and TdVideoFragment
 * chains use their own injectors. Instances come only from Builder, which fills in default
 * modules.
 */
package com.evsatix.player.di.component;

import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.base.mvp.presenter.LinkPresenterMembersInjector;
import com.evsatix.player.di.module.ApplicationModule;
import com.evsatix.player.di.module.FragmentModule;
import com.evsatix.player.own.models.DownloadAllListModel;
import com.evsatix.player.own.models.DownloadListModel;
import com.evsatix.player.own.models.UserInfoModel;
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
import com.evsatix.player.own.presenter.impl.DownloadAllPresenter;
import com.evsatix.player.own.presenter.impl.DownloadAllPresenterFactory;
import com.evsatix.player.own.presenter.impl.DownloadPresenter;
import com.evsatix.player.own.presenter.impl.DownloadPresenterFactory;
import com.evsatix.player.own.presenter.impl.DownloadingPresenter;
import com.evsatix.player.own.presenter.impl.DownloadingPresenterFactory;
import com.evsatix.player.own.views.DownloadAllView;
import com.evsatix.player.own.views.DownloadView;
import com.evsatix.player.own.views.UserInfoView;
import com.evsatix.player.own.views.impl.fragment.DownLoadAllFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadAllFragment_MembersInjector;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment_MembersInjector;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment_MembersInjector;
import com.evsatix.player.player.models.data.SearchVideoModel;
import com.evsatix.player.player.models.impl.SearchVideoModelFactory;
import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.models.impl.VideoListModelFactory;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.models.impl.VideoPlayModelFactory;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.models.impl.VideoTypeModelFactory;
import com.evsatix.player.player.presenter.ChannelPresenter;
import com.evsatix.player.player.presenter.ChannelPresenterFactory;
import com.evsatix.player.player.presenter.RecommendedVideoPresenter;
import com.evsatix.player.player.presenter.impl.RecommendedVideoPresenterFactory;
import com.evsatix.player.player.presenter.impl.RecommendedVideoPresenterMembersInjector;
import com.evsatix.player.player.presenter.SearchPresenter;
import com.evsatix.player.player.presenter.SearchPresenterFactory;
import com.evsatix.player.player.presenter.SearchPresenterMembersInjector;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment_MembersInjector;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment_MembersInjector;
import com.evsatix.player.player.views.impl.fragment.VideoFragment;
import com.evsatix.player.player.views.impl.fragment.VideoFragment_MembersInjector;
import com.evsatix.player.resource.models.impl.ResourceManager;
import com.evsatix.player.resource.models.impl.ResourceManagerFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {

  /**
   * Shared with signedUrlModelProvider by all three LinkPresenter injectors, so every download
   * presenter draws its video-play model from this one provider.
   */
  private Provider<VideoPlayModel> seedLinkModelProvider;

  private Provider<SearchVideoModel> tdVideoModelProvider;

  private MembersInjector<SearchPresenter> tdVideoPresenterInjector;

  private Provider<SearchPresenter> tdVideoPresenterProvider;

  private Provider<VideoListModel> playerRepositoryProvider;

  private MembersInjector<RecommendedVideoPresenter> playerPresenterInjector;

  private Provider<RecommendedVideoPresenter> playerPresenterProvider;

  private Provider<SignedUrlModel> signedUrlModelProvider;

  /**
   * Field names do not always match their types, e.g. this holds a ResourceManager provider and
   * tdVideoPresenterProvider holds SearchPresenter, so go by the declared type.
   */
  private Provider<ResourceManager> networkServiceProvider;

  /**
   * Three LinkPresenter injectors are kept in separate fields because each is parameterized with a
   * different view and model pair.
   */
  private MembersInjector<LinkPresenter<UserInfoView, UserInfoModel>>
      downloadPresenterInjector;

  private MembersInjector<DownloadPresenter> downloadPresenterDelegate;

  private Provider<DownloadModel> downloadModelProvider;

  private Provider<DownloadPresenter> downloadPresenterProvider;

  private MembersInjector<LinkPresenter<DownloadView, DownloadListModel>>
      downloadingPresenterInjector;

  private MembersInjector<DownloadingPresenter> downloadingPresenterDelegate;

  private Provider<DownloadingModel> downloadingModelProvider;

  private Provider<DownloadingPresenter> downloadingPresenterProvider;

  private MembersInjector<LinkPresenter<DownloadAllView, DownloadAllListModel>>
      downloadAllPresenterInjector;

  private MembersInjector<DownloadAllPresenter> downloadAllPresenterDelegate;

  private Provider<DownloadAllModel> downloadAllModelProvider;

  private Provider<DownloadAllPresenter> downloadAllPresenterProvider;

  private Provider<OwnModel> ownModelProvider;

  private MembersInjector<DownLoadedFragment> downloadedInjector;

  private MembersInjector<DownLoadingFragment> downloadingInjector;

  private MembersInjector<DownLoadAllFragment> downloadAllInjector;

  private MembersInjector<HotVideoFragment> hotVideoInjector;

  private MembersInjector<TdVideoFragment> tdVideoInjector;

  private Provider<VideoTypeModel> videoModelProvider;

  private Provider<ChannelPresenter> videoPresenterProvider;

  private MembersInjector<VideoFragment> videoInjector;

  /**
   * initialize wires the download, hot-video and TdVideoFragment chains, then initialize2 wires
   * VideoFragment. The assert only runs when assertions are enabled; build() always passes this,
   * so the builder is never null here.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(): both modules stay null, and build() replaces them with new default
   * instances.
   */
  public static FragmentComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each factory receives the field's current value, so a provider must be
    // assigned before any factory that takes it; moving this below the LinkPresenter injectors
    // would hand them null.
    this.signedUrlModelProvider =
        SignedUrlModelFactory.create(MembersInjectors.<SignedUrlModel>noOp());
    this.seedLinkModelProvider =
        VideoPlayModelFactory.create(MembersInjectors.<VideoPlayModel>noOp());
    // Builds the LinkPresenter injector for the DownloadPresenter chain: noOp for the supertype's
    // members, then the signed-url and video-play providers for LinkPresenter's own members.
    this.downloadPresenterInjector =
        LinkPresenterMembersInjector.create(
            MembersInjectors.noOp(),
            signedUrlModelProvider,
            seedLinkModelProvider);
    // delegatingTo retypes the LinkPresenter injector as a DownloadPresenter injector; this
    // compiles only because DownloadPresenter is a subtype of LinkPresenter<UserInfoView,
    // UserInfoModel>.
    this.downloadPresenterDelegate = MembersInjectors.delegatingTo(downloadPresenterInjector);
    this.downloadModelProvider =
        DownloadModelFactory.create(MembersInjectors.<DownloadModel>noOp());
    // No caching wrapper is put around this provider, so whether fragments share a presenter
    // depends only on the factory.
    this.downloadPresenterProvider =
        DownloadPresenterFactory.create(downloadPresenterDelegate, downloadModelProvider);
    // The DownLoadedFragment injector takes its presenter from downloadPresenterProvider; noOp
    // stands in for the fragment's supertype, which gets no members injected here.
    this.downloadedInjector =
        DownLoadedFragment_MembersInjector.create(
            MembersInjectors.<DownLoadedFragment>noOp(), downloadPresenterProvider);
    // A second LinkPresenter injector from the same two model providers, typed for the
    // DownloadView and DownloadListModel pair that DownloadingPresenter extends.
    this.downloadingPresenterInjector =
        LinkPresenterMembersInjector.create(
            MembersInjectors.noOp(),
            signedUrlModelProvider,
            seedLinkModelProvider);
    this.downloadingPresenterDelegate =
        MembersInjectors.delegatingTo(downloadingPresenterInjector);
    this.downloadingModelProvider =
        DownloadingModelFactory.create(MembersInjectors.<DownloadingModel>noOp());
    this.downloadingPresenterProvider =
        DownloadingPresenterFactory.create(
            downloadingPresenterDelegate, downloadingModelProvider);
    this.downloadingInjector =
        DownLoadingFragment_MembersInjector.create(
            MembersInjectors.<DownLoadingFragment>noOp(), downloadingPresenterProvider);
    // Third copy of the same wiring, for DownloadAllView and DownloadAllListModel; the three
    // chains differ only in types, model factories and target fragments.
    this.downloadAllPresenterInjector =
        LinkPresenterMembersInjector.create(
            MembersInjectors.noOp(),
            signedUrlModelProvider,
            seedLinkModelProvider);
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
    // RecommendedVideoPresenter gets a ResourceManager through its members-injector and a
    // VideoListModel through its factory, unlike the download presenters, which go through a
    // LinkPresenter injector.
    this.networkServiceProvider = ResourceManagerFactory.create(MembersInjectors.<ResourceManager>noOp());
    this.playerPresenterInjector =
        RecommendedVideoPresenterMembersInjector.create(
            MembersInjectors.<RecommendedVideoPresenter>noOp(), networkServiceProvider);
    this.playerRepositoryProvider = VideoListModelFactory.create(MembersInjectors.<VideoListModel>noOp());
    this.playerPresenterProvider =
        RecommendedVideoPresenterFactory.create(
            playerPresenterInjector, playerRepositoryProvider);
    this.hotVideoInjector =
        HotVideoFragment_MembersInjector.create(
            MembersInjectors.noOp(), playerPresenterProvider);
    // SearchPresenter, used by TdVideoFragment, receives an OwnModel through its members-injector
    // and a SearchVideoModel through its factory, so ownModelProvider must be set before that
    // injector is created.
    this.ownModelProvider = OwnModelFactory.create(MembersInjectors.<OwnModel>noOp());
    this.tdVideoPresenterInjector =
        SearchPresenterMembersInjector.create(
            MembersInjectors.noOp(), ownModelProvider);
    this.tdVideoModelProvider =
        SearchVideoModelFactory.create(MembersInjectors.<SearchVideoModel>noOp());
    this.tdVideoPresenterProvider =
        SearchPresenterFactory.create(
            tdVideoPresenterInjector, tdVideoModelProvider);
    this.tdVideoInjector =
        TdVideoFragment_MembersInjector.create(
            MembersInjectors.noOp(), tdVideoPresenterProvider);
  }

  /**
   * Wires VideoFragment to ChannelPresenter; the presenter's factory gets a noOp injector, so
   * ChannelPresenter's only injected input is the VideoTypeModel from videoModelProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    this.videoModelProvider = VideoTypeModelFactory.create(MembersInjectors.<VideoTypeModel>noOp());
    this.videoPresenterProvider =
        ChannelPresenterFactory.create(
            MembersInjectors.<ChannelPresenter>noOp(), videoModelProvider);
    this.videoInjector =
        VideoFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            videoPresenterProvider);
  }

  /**
   * Each inject method only forwards to one prepared injector, so calling it again on the same
   * fragment injects it again with values taken from the providers once more.
   */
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
  public void injectHotVideoFragment(HotVideoFragment fragment) {
    hotVideoInjector.injectMembers(fragment);
  }

  @Override
  public void injectTdVideoFragment(TdVideoFragment fragment) {
    tdVideoInjector.injectMembers(fragment);
  }

  @Override
  public void injectVideoFragment(VideoFragment fragment) {
    videoInjector.injectMembers(fragment);
  }

  /**
   * Holds optional module instances; build() fills any still null with new defaults, so a setter
   * is only needed to supply a configured instance.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    public FragmentComponent build() {
      if (fragmentModule == null) {
        this.fragmentModule = new FragmentModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Sets the value for the {@code fragmentModule} of this builder.
     *
     * @param fragmentModule fragment 模块
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null at once with a NullPointerException naming the parameter, so a null never
      // reaches build(), where it would be replaced by a default.
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same null rule as fragmentModule; returning this lets setter calls be chained before
     * build().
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
