/*
 * Connects the app's activities to their presenters, and the presenters to their models, through
 * Dagger providers and members injectors. Model providers feed presenter factories or presenter
 * field injectors, and each presenter provider feeds the injector of one activity. Each inject
 * overload passes its activity to the matching injector, which sets the activity's injected
 * fields. initialize builds this whole graph once per instance, and several model providers are
 * shared by more than one presenter, so every field must be assigned before a later line reads it.
 * Instances come only from Builder.build or create, because the constructor is private.
 */
package com.evsatix.player.di.component;

import com.evsatix.player.MainActivity;
import com.evsatix.player.MainActivityMembersInjector;
import com.evsatix.player.account.models.impl.MainModel;
import com.evsatix.player.account.models.impl.MainModelFactory;
import com.evsatix.player.account.presenters.impl.MainPresenter;
import com.evsatix.player.account.presenters.impl.MainPresenterFactory;
import com.evsatix.player.account.presenters.impl.MainPresenterMembersInjector;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.mvp.presenter.LinkPresenter;
import com.evsatix.player.base.mvp.presenter.LinkPresenterMembersInjector;
import com.evsatix.player.di.module.ActivityModule;
import com.evsatix.player.di.module.ApplicationModule;
import com.evsatix.player.own.models.IDownloadTaskModel;
import com.evsatix.player.own.models.impl.CommonModel;
import com.evsatix.player.own.models.impl.CommonModelFactory;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.own.models.impl.DownloadModelFactory;
import com.evsatix.player.own.models.impl.DownloadSettingModel;
import com.evsatix.player.own.models.impl.DownloadSettingModelFactory;
import com.evsatix.player.own.models.impl.DownloadTaskModel;
import com.evsatix.player.own.models.impl.DownloadTaskModelFactory;
import com.evsatix.player.own.models.impl.PrivateScopeModel;
import com.evsatix.player.own.models.impl.PrivateScopeModelFactory;
import com.evsatix.player.own.models.impl.PrivateScopeSettingModel;
import com.evsatix.player.own.models.impl.PrivateScopeSettingModelFactory;
import com.evsatix.player.own.models.impl.SettingMainModel;
import com.evsatix.player.own.models.impl.SettingMainModelFactory;
import com.evsatix.player.own.presenters.impl.DownLoadDeleteTaskPresenter;
import com.evsatix.player.own.presenters.impl.DownLoadDeleteTaskPresenterFactory;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenter;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenterFactory;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenterMembersInjector;
import com.evsatix.player.own.presenters.impl.DownloadSettingPresenter;
import com.evsatix.player.own.presenters.impl.DownloadSettingPresenterFactory;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenter;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenterFactory;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenterMembersInjector;
import com.evsatix.player.own.presenters.impl.PrivateScopeSettingPresenter;
import com.evsatix.player.own.presenters.impl.PrivateScopeSettingPresenterFactory;
import com.evsatix.player.own.presenters.impl.SettingMainPresenter;
import com.evsatix.player.own.presenters.impl.SettingMainPresenterFactory;
import com.evsatix.player.own.views.IDownLoadDeleteTaskView;
import com.evsatix.player.own.views.impl.activity.DownLoadDeleteTaskActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadDeleteTaskActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.DownloadSettingActivity;
import com.evsatix.player.own.views.impl.activity.DownloadSettingActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.LanguageSettingActivity;
import com.evsatix.player.own.views.impl.activity.NotifiSettingActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.StorageSettingActivity;
import com.evsatix.player.own.views.impl.activity.TransferSettingActivity;
import com.evsatix.player.player.models.data.VideoListModel;
import com.evsatix.player.player.models.impl.VideoListModelFactory;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.DataModuleFactory;
import com.evsatix.player.player.models.data.PlayFolderPresenterModel;
import com.evsatix.player.player.models.data.PlayFolderPresenterModelFactory;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.player.models.impl.VideoPlayModelFactory;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.models.data.FolderQueryModelFactory;
import com.evsatix.player.player.models.data.FolderQueryModelMembersInjector;
import com.evsatix.player.player.models.impl.PlayTimeModelImpl;
import com.evsatix.player.player.models.impl.PlayTimeModelImplFactory;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.models.impl.VideoTypeModelFactory;
import com.evsatix.player.player.models.data.SplashScreenModel;
import com.evsatix.player.player.models.data.SplashScreenModelFactory;
import com.evsatix.player.player.presenter.PlayFolderPresenter;
import com.evsatix.player.player.presenter.PlayFolderPresenterFactory;
import com.evsatix.player.player.presenter.PlayFolderPresenterMembersInjector;
import com.evsatix.player.player.presenter.PlayLinkLoadingPresenter;
import com.evsatix.player.player.presenter.PlayLinkLoadingPresenterFactory;
import com.evsatix.player.player.presenter.impl.PlayListDetailPresenterImpl;
import com.evsatix.player.player.presenter.impl.PlayListDetailPresenterProviderFactory;
import com.evsatix.player.player.presenter.impl.PlayListDetailPresenterMembersInjector;
import com.evsatix.player.player.presenter.impl.PlayListPresenterProviderFactory;
import com.evsatix.player.player.presenter.PlayListPresenterImpl;
import com.evsatix.player.player.presenter.PlayTimePresenter;
import com.evsatix.player.player.presenter.PlayTimePresenterFactory;
import com.evsatix.player.player.presenter.VideoDetailsPresenter;
import com.evsatix.player.player.presenter.VideoDetailsPresenterFactory;
import com.evsatix.player.player.presenter.VideoTypePresenter;
import com.evsatix.player.player.presenter.VideoTypePresenterFactory;
import com.evsatix.player.player.presenter.SplashPresenter;
import com.evsatix.player.player.presenter.SplashPresenterFactory;
import com.evsatix.player.player.presenter.SplashPresenterMembersInjector;
import com.evsatix.player.player.views.impl.activity.GuideActivity;
import com.evsatix.player.player.views.impl.activity.MoveActivity;
import com.evsatix.player.player.views.impl.activity.MoveActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PlayLinkLoadingActivity;
import com.evsatix.player.player.views.impl.activity.PlayLinkLoadingActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PlayListActivity;
import com.evsatix.player.player.views.impl.activity.PlayListActivityInjector;
import com.evsatix.player.player.views.impl.activity.PlayListDetailActivity;
import com.evsatix.player.player.views.impl.activity.PlayListDetailActivityInjector;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivity;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivityInjector;
import com.evsatix.player.player.views.impl.activity.PremissionSettingActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivityInjector;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivity;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivityInjector;
import com.evsatix.player.player.views.impl.activity.WelcomeActivity;
import com.evsatix.player.player.views.impl.activity.WelcomeActivityInjector;
import com.evsatix.player.resource.models.impl.SearchHistoryModel;
import com.evsatix.player.resource.models.impl.SearchHistoryModelFactory;
import com.evsatix.player.player.models.SearchModel;
import com.evsatix.player.resource.models.impl.SearchModelFactory;
import com.evsatix.player.resource.presenter.impl.SearchResultPresenterImpl;
import com.evsatix.player.resource.presenter.impl.SearchResultPresenterFactory;
import com.evsatix.player.resource.presenter.impl.SearchResultPresenterMembersInjector;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivity;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements one inject overload per activity type in ActivityComponent. Each overload runs an
 * injector prepared in initialize, except six that use Dagger's no-op injector and so set nothing
 * on their activity.
 */
public final class AppComponent implements ActivityComponent
{
    /**
     * Sets PrivateScopePresenter's injected field from the shared FolderQueryModel provider. It is
     * passed to the presenter factory, so each presenter that provider builds gets this field on
     * top of the PrivateScopeModel passed to its constructor.
     */
    private MembersInjector<PrivateScopePresenter> privateScopePresenterMembersInjector;

    private Provider<PrivateScopeModel> privateScopeModelProvider;

    private Provider<PrivateScopePresenter> privateScopePresenterProvider;

    private MembersInjector<PlayerMainActivity> playerMainActivityMembersInjector;

    private Provider<DownloadSettingModel> downloadSettingModelProvider;

    private Provider<DownloadSettingPresenter> downloadSettingPresenterProvider;

    private MembersInjector<DownloadSettingActivity> downloadSettingActivityMembersInjector;

    private Provider<PrivateScopeSettingModel> privateScopeSettingModelProvider;

    private Provider<PrivateScopeSettingPresenter> privateScopeSettingPresenterProvider;

    private MembersInjector<PrivateScopeSettingActivity> privateScopeSettingActivityMembersInjector;

    /**
     * Read by two injectors: the MainPresenter field injector and the LinkPresenter injector used
     * for the delete-task presenter.
     */
    private Provider<CommonModel> commonModelProvider;

    private MembersInjector<MainPresenter> mainPresenterMembersInjector;

    private Provider<MainModel> mainModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<VideoListModel> videoListModelProvider;

    private Provider<VideoTypeModel> videoTypeModelProvider;

    /**
     * Holds the VideoPlayModel provider that four wirings read: the SplashPresenter injector, the
     * LinkPresenter injector, and the VideoDetails and PlayLinkLoading presenter factories.
     */
    private Provider<VideoPlayModel> playLinkModelProvider;

    private MembersInjector<SplashPresenter> welcomePresenterMembersInjector;

    private MembersInjector<PlayFolderPresenter> movePresenterMembersInjector;

    private Provider<PlayFolderPresenterModel> moveModelProvider;

    private Provider<PlayFolderPresenter> movePresenterProvider;

    private MembersInjector<MoveActivity> moveActivityMembersInjector;

    private MembersInjector<PlayListDetailPresenterImpl> playListDetailPresenterMembersInjector;

    private Provider<PlayListDetailPresenterImpl> playListDetailPresenterProvider;

    private MembersInjector<PlayListDetailActivity> playListDetailActivityMembersInjector;

    private Provider<SearchModel> searchModelProvider;

    private Provider<SearchHistoryModel> searchHistoryModelProvider;

    private MembersInjector<SearchResultPresenterImpl> searchResultPresenterMembersInjector;

    private Provider<SearchResultPresenterImpl> searchResultPresenterProvider;

    private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

    /**
     * Declared against LinkPresenter with the delete-task view and task model interfaces so that
     * MembersInjectors.delegatingTo can reuse it as DownLoadDeleteTaskPresenter's injector.
     */
    private MembersInjector<LinkPresenter<IDownLoadDeleteTaskView, IDownloadTaskModel>> basePresenterMembersInjector;

    private Provider<SplashScreenModel> welcomeModelProvider;

    private Provider<SplashPresenter> welcomePresenterProvider;

    private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

    private MembersInjector<DownLoadDeleteTaskPresenter> downLoadDeleteTaskPresenterMembersInjector;

    private Provider<DownLoadDeleteTaskPresenter> downLoadDeleteTaskPresenterProvider;

    private MembersInjector<DownLoadDeleteTaskActivity> downLoadDeleteTaskActivityMembersInjector;

    private Provider<VideoTypePresenter> videoTypePresenterProvider;

    private MembersInjector<VideoTypeActivity> videoTypeActivityMembersInjector;

    private Provider<VideoDetailsPresenter> videoDetailsPresenterProvider;

    private MembersInjector<VideoDetailsActivity> videoDetailsActivityMembersInjector;

    private Provider<PlayLinkLoadingPresenter> playLinkLoadingPresenterProvider;

    private MembersInjector<PlayLinkLoadingActivity> playLinkLoadingActivityMembersInjector;

    /**
     * Provides DataModule. Three wirings read it: the FolderQueryModel injector, the
     * PlayFolderPresenter injector and the PlayListDetailPresenter factory. For that reason it is
     * the first field initialize assigns.
     */
    private Provider<DataModule> localVideoModelProvider;

    private MembersInjector<FolderQueryModel> playListModelMembersInjector;

    /**
     * Its factory receives the FolderQueryModel injector, so each model it supplies already has
     * its DataModule field set. Four presenter wirings share it.
     */
    private Provider<FolderQueryModel> playListModelProvider;

    private Provider<PlayListPresenterImpl> playListPresenterProvider;

    private MembersInjector<PlayListActivity> playListActivityMembersInjector;

    /**
     * Reaches two presenters in different ways: DownLoadMainPresenter gets it as an injected
     * field, and DownLoadDeleteTaskPresenter gets it as a constructor argument.
     */
    private Provider<DownloadTaskModel> downloadTaskModelProvider;

    private MembersInjector<DownLoadMainPresenter> downLoadMainPresenterMembersInjector;

    /**
     * Shared by the DownLoadMainPresenter constructor and the SearchResultPresenterImpl field
     * injector.
     */
    private Provider<DownloadModel> downloadModelProvider;

    private Provider<DownLoadMainPresenter> downLoadMainPresenterProvider;

    private MembersInjector<DownLoadMainActivity> downLoadMainActivityMembersInjector;

    private Provider<SettingMainModel> settingMainModelProvider;

    private Provider<SettingMainPresenter> settingMainPresenterProvider;

    private MembersInjector<SettingMainActivity> settingMainActivityMembersInjector;

    /**
     * Gives PlayTimePresenter its constructor model. That presenter is one of the two that
     * PlayerMainActivity receives.
     */
    private Provider<PlayTimeModelImpl> playerMainModelProvider;

    private Provider<PlayTimePresenter> playerMainPresenterProvider;

    /**
     * Private, so the only way to get an instance is Builder.build. The whole graph is wired here
     * before the instance is returned, so the inject methods never see unassigned fields.
     */
    private AppComponent(Builder builder)
    {
        // The check runs only when the JVM has assertions enabled. build always passes itself, so
        // it does not fire on that path.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new Builder whose two module fields start as null. build fills any module that is
     * still unset.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Same as builder().build() with both modules left at their defaults. The result is typed as
     * the interface, so callers see only the inject methods.
     */
    public static ActivityComponent create()
    {
        return builder().build();
    }

    /**
     * Assigns every provider and injector in dependency order. A field's current value is read at
     * the moment it is passed as an argument. For example, if the PlayListPresenter line ran
     * before the FolderQueryModel line, the factory would capture null, and the failure would
     * appear only when an activity is injected.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        // Gets a no-op injector, so this provider only constructs DataModule and sets no fields on
        // it.
        this.localVideoModelProvider = DataModuleFactory.create(MembersInjectors.noOp());
        // The first argument covers inherited members and does nothing here. The DataModule
        // provider supplies FolderQueryModel's own injected field.
        this.playListModelMembersInjector = FolderQueryModelMembersInjector.create(MembersInjectors.noOp(), localVideoModelProvider);
        // This is one of the few factories that receives a real injector. Every FolderQueryModel
        // it creates is passed through that injector before being handed out.
        this.playListModelProvider = FolderQueryModelFactory.create(playListModelMembersInjector);
        // The play list presenter takes FolderQueryModel only through its constructor. The no-op
        // first argument means nothing else is set on it.
        this.playListPresenterProvider = PlayListPresenterProviderFactory.create(MembersInjectors.noOp(), playListModelProvider);
        // Each activity injector in this method has the same shape: a no-op for inherited members,
        // then the presenter provider asked for a value each time inject runs. This class adds no
        // caching on top of those providers.
        this.playListActivityMembersInjector = PlayListActivityInjector.create(MembersInjectors.noOp(), playListPresenterProvider);
        this.downloadTaskModelProvider = DownloadTaskModelFactory.create(MembersInjectors.noOp());
        // This injector carries DownloadTaskModel into a field. The factory below supplies
        // DownloadModel through the constructor, so each DownLoadMainPresenter gets both models.
        this.downLoadMainPresenterMembersInjector = DownLoadMainPresenterMembersInjector.create(MembersInjectors.noOp(), downloadTaskModelProvider);
        this.downloadModelProvider = DownloadModelFactory.create(MembersInjectors.noOp());
        // Receives the field injector built just above instead of a no-op, so presenters from this
        // provider are field-injected right after construction.
        this.downLoadMainPresenterProvider = DownLoadMainPresenterFactory.create(downLoadMainPresenterMembersInjector, downloadModelProvider);
        this.downLoadMainActivityMembersInjector = DownLoadMainActivityMembersInjector.create(MembersInjectors.noOp(), downLoadMainPresenterProvider);
        // The settings chain follows the plain three-step pattern: model provider, then presenter
        // factory, then activity injector. No presenter field injection is involved.
        this.settingMainModelProvider = SettingMainModelFactory.create(MembersInjectors.noOp());
        this.settingMainPresenterProvider = SettingMainPresenterFactory.create(MembersInjectors.noOp(), settingMainModelProvider);
        this.settingMainActivityMembersInjector = SettingMainActivityMembersInjector.create(MembersInjectors.noOp(), settingMainPresenterProvider);
        // Supplies PlayTimeModelImpl to PlayTimePresenter's constructor on the next line.
        this.playerMainModelProvider = PlayTimeModelImplFactory.create(MembersInjectors.noOp());
        this.playerMainPresenterProvider = PlayTimePresenterFactory.create(MembersInjectors.noOp(), playerMainModelProvider);
        // Reuses the FolderQueryModel provider that was already built for the play list screen,
        // instead of creating a second one.
        this.privateScopePresenterMembersInjector = PrivateScopePresenterMembersInjector.create(MembersInjectors.noOp(), playListModelProvider);
        this.privateScopeModelProvider = PrivateScopeModelFactory.create(MembersInjectors.noOp());
        // Same pattern as DownLoadMainPresenter: the field injector goes first, then the
        // constructor model provider.
        this.privateScopePresenterProvider = PrivateScopePresenterFactory.create(privateScopePresenterMembersInjector, privateScopeModelProvider);
        // PlayerMainActivity is the one activity here that needs two presenters. The order of the
        // two provider arguments must match PlayerMainActivityInjector.create's parameters.
        this.playerMainActivityMembersInjector = PlayerMainActivityInjector.create(MembersInjectors.noOp(), playerMainPresenterProvider,
                privateScopePresenterProvider);
        // The download settings chain has no shared providers. Its three lines only need to stay
        // in this relative order.
        this.downloadSettingModelProvider = DownloadSettingModelFactory.create(MembersInjectors.noOp());
        this.downloadSettingPresenterProvider = DownloadSettingPresenterFactory.create(MembersInjectors.noOp(), downloadSettingModelProvider);
        this.downloadSettingActivityMembersInjector = DownloadSettingActivityMembersInjector.create(MembersInjectors.noOp(), downloadSettingPresenterProvider);
        // The private scope settings chain is independent of PrivateScopePresenter and uses its
        // own model provider.
        this.privateScopeSettingModelProvider = PrivateScopeSettingModelFactory.create(MembersInjectors.noOp());
        this.privateScopeSettingPresenterProvider = PrivateScopeSettingPresenterFactory.create(MembersInjectors.noOp(), privateScopeSettingModelProvider);
        this.privateScopeSettingActivityMembersInjector = PrivateScopeSettingActivityMembersInjector.create(MembersInjectors.noOp(),
                privateScopeSettingPresenterProvider);
        // Created before both of its readers: the MainPresenter injector on the next line and the
        // LinkPresenter injector further down.
        this.commonModelProvider = CommonModelFactory.create(MembersInjectors.noOp());
        this.mainPresenterMembersInjector = MainPresenterMembersInjector.create(MembersInjectors.noOp(), commonModelProvider);
        // MainPresenter ends up with two models: MainModel through its constructor and CommonModel
        // through the injector passed to its factory.
        this.mainModelProvider = MainModelFactory.create(MembersInjectors.noOp());
        this.mainPresenterProvider = MainPresenterFactory.create(mainPresenterMembersInjector, mainModelProvider);
        // MainActivity's injector obtains a MainPresenter from the provider each time it runs.
        this.mainActivityMembersInjector = MainActivityMembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);
        // Feeds only the SplashPresenter injector.
        this.videoListModelProvider = VideoListModelFactory.create(MembersInjectors.noOp());
        // Feeds the SplashPresenter field and, later, the VideoTypePresenter constructor.
        this.videoTypeModelProvider = VideoTypeModelFactory.create(MembersInjectors.noOp());
        this.playLinkModelProvider = VideoPlayModelFactory.create(MembersInjectors.noOp());
        // SplashPresenter's fields take three models from three different feature areas.
        // playLinkModelProvider, created on the line above, is also read later by the
        // BasePresenter, VideoDetails and PlayLinkLoading wiring.
        this.welcomePresenterMembersInjector = SplashPresenterMembersInjector.create(MembersInjectors.noOp(), videoListModelProvider,
                videoTypeModelProvider, playLinkModelProvider);
        // Supplies the constructor argument for SplashPresenter. The other three models arrive
        // through field injection.
        this.welcomeModelProvider = SplashScreenModelFactory.create(MembersInjectors.noOp());
        // The SplashScreenModel goes to the constructor. The three models above reach the presenter
        // only through the injector passed first.
        this.welcomePresenterProvider = SplashPresenterFactory.create(welcomePresenterMembersInjector, welcomeModelProvider);
        // WelcomeActivity's presenter field is filled from the SplashPresenter provider.
        this.welcomeActivityMembersInjector = WelcomeActivityInjector.create(MembersInjectors.noOp(), welcomePresenterProvider);
        // PlayFolderPresenter takes both the play list and local video models as fields, and MoveModel
        // through its constructor.
        this.movePresenterMembersInjector = PlayFolderPresenterMembersInjector.create(MembersInjectors.noOp(), playListModelProvider, localVideoModelProvider);
        // Supplies PlayFolderPresenter's constructor model. It is used only by the factory below.
        this.moveModelProvider = PlayFolderPresenterModelFactory.create(MembersInjectors.noOp());
        this.movePresenterProvider = PlayFolderPresenterFactory.create(movePresenterMembersInjector, moveModelProvider);
        // MoveActivity receives a PlayFolderPresenter through this injector.
        this.moveActivityMembersInjector = MoveActivityMembersInjector.create(MembersInjectors.noOp(), movePresenterProvider);
        // Sets the detail presenter's field from the shared FolderQueryModel provider.
        this.playListDetailPresenterMembersInjector = PlayListDetailPresenterMembersInjector.create(MembersInjectors.noOp(), playListModelProvider);
        // The constructor takes the local video model, not a play-list-detail model. The provider
        // passed here must match the constructor parameter in PlayListDetailPresenterImpl.
        this.playListDetailPresenterProvider = PlayListDetailPresenterProviderFactory.create(playListDetailPresenterMembersInjector, localVideoModelProvider);
        // PlayListDetailActivity gets its presenter from the provider built just above.
        this.playListDetailActivityMembersInjector = PlayListDetailActivityInjector.create(MembersInjectors.noOp(), playListDetailPresenterProvider);
        // Used only as an injected field of the search result presenter.
        this.searchModelProvider = SearchModelFactory.create(MembersInjectors.noOp());
        // Used twice for SearchResultPresenterImpl: as an injected field and as the constructor
        // argument.
        this.searchHistoryModelProvider = SearchHistoryModelFactory.create(MembersInjectors.noOp());
        // The second provider is the DownloadModel provider built for the download screen, so the
        // search screen and the download screen read the same provider object.
        this.searchResultPresenterMembersInjector = SearchResultPresenterMembersInjector.create(MembersInjectors.noOp(), searchModelProvider,
                downloadModelProvider, searchHistoryModelProvider);
        // The search history provider goes to both the constructor and the field injector, so the
        // presenter asks it for a value twice.
        this.searchResultPresenterProvider = SearchResultPresenterFactory.create(searchResultPresenterMembersInjector, searchHistoryModelProvider);
        // SearchResultActivity gets its presenter from this provider on each inject call.
        this.searchResultActivityMembersInjector = SearchResultActivityMembersInjector.create(MembersInjectors.noOp(), searchResultPresenterProvider);
        // Carries the CommonModel and VideoPlayModel providers. It is the only injector here built
        // for a generic base presenter type.
        this.basePresenterMembersInjector = LinkPresenterMembersInjector.create(MembersInjectors.noOp(), commonModelProvider, playLinkModelProvider);
        // delegatingTo returns the LinkPresenter injector typed for DownLoadDeleteTaskPresenter.
        // Injecting that presenter therefore sets the fields declared at the LinkPresenter level.
        this.downLoadDeleteTaskPresenterMembersInjector = MembersInjectors.delegatingTo(basePresenterMembersInjector);
        // The constructor gets the DownloadTaskModel provider, the same one DownLoadMainPresenter
        // uses for a field.
        this.downLoadDeleteTaskPresenterProvider = DownLoadDeleteTaskPresenterFactory.create(downLoadDeleteTaskPresenterMembersInjector,
                downloadTaskModelProvider);
        // Connects the delete-task activity to the presenter provider above.
        this.downLoadDeleteTaskActivityMembersInjector = DownLoadDeleteTaskActivityMembersInjector.create(MembersInjectors.noOp(),
                downLoadDeleteTaskPresenterProvider);
        // VideoTypeModel was created earlier for SplashPresenter and is reused here as a
        // constructor dependency.
        this.videoTypePresenterProvider = VideoTypePresenterFactory.create(MembersInjectors.noOp(), videoTypeModelProvider);
        // VideoTypeActivity's injector asks the VideoTypePresenter provider for each presenter it
        // sets.
        this.videoTypeActivityMembersInjector = VideoTypeActivityInjector.create(MembersInjectors.noOp(), videoTypePresenterProvider);
        // VideoDetailsPresenter takes the shared VideoPlayModel provider through its constructor
        // only.
        this.videoDetailsPresenterProvider = VideoDetailsPresenterFactory.create(MembersInjectors.noOp(), playLinkModelProvider);
        this.videoDetailsActivityMembersInjector = VideoDetailsActivityInjector.create(MembersInjectors.noOp(), videoDetailsPresenterProvider);
        // PlayLinkLoadingPresenter gets VideoPlayModel the same way, so three presenters in this
        // method take it through their constructors or fields.
        this.playLinkLoadingPresenterProvider = PlayLinkLoadingPresenterFactory.create(MembersInjectors.noOp(), playLinkModelProvider);
        // This is the last assignment. Every field read by an inject method is set before the
        // constructor returns.
        this.playLinkLoadingActivityMembersInjector = PlayLinkLoadingActivityMembersInjector.create(MembersInjectors.noOp(),
                playLinkLoadingPresenterProvider);
    }

    @Override
    public void inject(PlayListActivity activity)
    {
        // Sets the activity's presenter field with a value from playListPresenterProvider. Each
        // call asks the provider again, so injecting twice may set a different presenter.
        playListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownLoadMainActivity activity)
    {
        // The DownLoadMainPresenter that gets set has been built with DownloadModel and then
        // field-injected with DownloadTaskModel.
        downLoadMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SettingMainActivity activity)
    {
        // Sets the SettingMainPresenter that the settings provider supplies.
        settingMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayerMainActivity activity)
    {
        // Sets two presenters at once: the PlayTime presenter and the PrivateScope presenter, in
        // the order their providers were given.
        playerMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownloadSettingActivity activity)
    {
        downloadSettingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PrivateScopeSettingActivity activity)
    {
        privateScopeSettingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MainActivity activity)
    {
        // The MainPresenter it sets already has its CommonModel field filled.
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WelcomeActivity activity)
    {
        // Sets a SplashPresenter whose three injected models were filled after construction.
        welcomeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MoveActivity activity)
    {
        // Sets a PlayFolderPresenter built with its constructor model and then field-injected.
        moveActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayListDetailActivity activity)
    {
        playListDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchResultActivity activity)
    {
        // The presenter set here holds search, download and history models.
        searchResultActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownLoadDeleteTaskActivity activity)
    {
        // Sets a DownLoadDeleteTaskPresenter whose LinkPresenter-level fields have been set
        // through the delegating injector.
        downLoadDeleteTaskActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NotifiSettingActivity activity)
    {
        // The no-op injector returns without touching the activity, so any field marked for
        // injection on it stays as it is.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(TransferSettingActivity activity)
    {
        // Has no effect on the activity, like the other no-op overloads.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(LanguageSettingActivity activity)
    {
        // No providers are involved, so this call cannot fail because of graph wiring.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(StorageSettingActivity activity)
    {
        // No-op: nothing on the activity changes.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(GuideActivity activity)
    {
        // No-op: nothing on the activity changes.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(PremissionSettingActivity activity)
    {
        // No-op: nothing on the activity changes.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(VideoTypeActivity activity)
    {
        // Sets the VideoTypePresenter, whose constructor model is shared with SplashPresenter's
        // field.
        videoTypeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VideoDetailsActivity activity)
    {
        // Sets a VideoDetailsPresenter built on the shared VideoPlayModel provider.
        videoDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayLinkLoadingActivity activity)
    {
        // Sets a PlayLinkLoadingPresenter built on the same VideoPlayModel provider.
        playLinkLoadingActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects optional module instances and then creates the component. Setters return the
     * builder so that calls can be chained.
     */
    public static final class Builder
    {
        /**
         * Stays null until a setter assigns it or build fills in a default.
         */
        private ActivityModule activityModule;

        private ApplicationModule applicationModule;

        /**
         * Private, so a Builder comes only from AppComponent.builder.
         */
        private Builder()
        {
        }

        /**
         * Fills in each module that is still null, then constructs a component. Calling build
         * twice returns two components with fully separate providers, because initialize creates
         * every provider again each time.
         */
        public ActivityComponent build()
        {
            // The null check means that a module set earlier through a setter is kept, not
            // replaced.
            if (activityModule == null)
            {
                this.activityModule = new ActivityModule();
            }
            if (applicationModule == null)
            {
                this.applicationModule = new ApplicationModule();
            }
            // Passes this builder to the private constructor, which wires the whole graph right
            // away.
            return new AppComponent(this);
        }

        public Builder setActivityModule(ActivityModule activityModule)
        {
            // A null argument is refused at once with NullPointerException("activityModule")
            // instead of being left for build to replace with a default.
            if (activityModule == null)
            {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            // Returns the same builder so that more setters or build can be chained.
            return this;
        }

        public Builder setApplicationModule(ApplicationModule applicationModule)
        {
            // Behaves like the other setter: null throws
            // NullPointerException("applicationModule"), and any other value replaces the current
            // module.
            if (applicationModule == null)
            {
                throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            // Returns the same builder for chaining.
            return this;
        }
    }
}
