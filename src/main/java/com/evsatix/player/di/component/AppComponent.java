package com.evsatix.player.di.component;

import com.evsatix.player.MainActivity;
import com.evsatix.player.MainActivityMembersInjector;
import com.evsatix.player.account.models.impl.ChangeNickModel;
import com.evsatix.player.account.models.impl.ChangeNickModelFactory;
import com.evsatix.player.account.models.impl.ChoiceAreaCodeModel;
import com.evsatix.player.account.models.impl.ChoiceAreaCodeModelFactory;
import com.evsatix.player.account.models.impl.FeedBackModel;
import com.evsatix.player.account.models.impl.FeedBackModelFactory;
import com.evsatix.player.account.models.impl.ForgetPasswordCodeModel;
import com.evsatix.player.account.models.impl.ForgetPasswordCodeModelFactory;
import com.evsatix.player.account.models.impl.ForgetPasswordModel;
import com.evsatix.player.account.models.impl.ForgetPasswordModelFactory;
import com.evsatix.player.account.models.impl.InternalLoginModel;
import com.evsatix.player.account.models.impl.InternalLoginModelFactory;
import com.evsatix.player.account.models.impl.LoginMainModel;
import com.evsatix.player.account.models.impl.LoginMainModelFactory;
import com.evsatix.player.account.models.impl.MainModel;
import com.evsatix.player.account.models.impl.MainModelFactory;
import com.evsatix.player.account.models.impl.PhoneChangeModel;
import com.evsatix.player.account.models.impl.PhoneChangeModelFactory;
import com.evsatix.player.account.models.impl.PhoneLoginModel;
import com.evsatix.player.account.models.impl.PhoneLoginModelFactory;
import com.evsatix.player.account.models.impl.PhoneRegisterModel;
import com.evsatix.player.account.models.impl.PhoneRegisterModelFactory;
import com.evsatix.player.account.models.impl.RegisterCodeModel;
import com.evsatix.player.account.models.impl.RegisterCodeModelFactory;
import com.evsatix.player.player.models.SplashModel;
import com.evsatix.player.account.models.impl.SplashModelFactory;
import com.evsatix.player.account.models.impl.UserBasicInfoModel;
import com.evsatix.player.account.models.impl.UserBasicInfoModelFactory;
import com.evsatix.player.account.presenters.impl.ChangeNickPresenter;
import com.evsatix.player.account.presenters.impl.ChangeNickPresenterFactory;
import com.evsatix.player.account.presenters.impl.ChoiceAreaCodePresenter;
import com.evsatix.player.account.presenters.impl.ChoiceAreaCodePresenterFactory;
import com.evsatix.player.account.presenters.impl.FeedBackPresenter;
import com.evsatix.player.account.presenters.impl.FeedBackPresenterFactory;
import com.evsatix.player.account.presenters.impl.ForgetPasswordCodePresenter;
import com.evsatix.player.account.presenters.impl.ForgetPasswordCodePresenterFactory;
import com.evsatix.player.account.presenters.impl.ForgetPasswordPresenter;
import com.evsatix.player.account.presenters.impl.ForgetPasswordPresenterFactory;
import com.evsatix.player.account.presenters.impl.InternalLoginPresenter;
import com.evsatix.player.account.presenters.impl.InternalLoginPresenterFactory;
import com.evsatix.player.account.presenters.impl.LoginMainPresenter;
import com.evsatix.player.account.presenters.impl.LoginMainPresenterFactory;
import com.evsatix.player.account.presenters.impl.MainPresenter;
import com.evsatix.player.account.presenters.impl.MainPresenterFactory;
import com.evsatix.player.account.presenters.impl.MainPresenterMembersInjector;
import com.evsatix.player.account.presenters.impl.PhoneChangePresenter;
import com.evsatix.player.account.presenters.impl.PhoneChangePresenterFactory;
import com.evsatix.player.account.presenters.impl.PhoneLoginPresenter;
import com.evsatix.player.account.presenters.impl.PhoneLoginPresenterFactory;
import com.evsatix.player.account.presenters.impl.PhoneRegisterPresenter;
import com.evsatix.player.account.presenters.impl.PhoneRegisterPresenterFactory;
import com.evsatix.player.account.presenters.impl.RegisterCodePresenter;
import com.evsatix.player.account.presenters.impl.RegisterCodePresenterFactory;
import com.evsatix.player.player.presenter.SplashPresenter;
import com.evsatix.player.account.presenters.impl.SplashPresenterFactory;
import com.evsatix.player.account.presenters.impl.UserBasicInfoPresenter;
import com.evsatix.player.account.presenters.impl.UserBasicInfoPresenterFactory;
import com.evsatix.player.account.views.impl.activity.ChangeNickActivity;
import com.evsatix.player.account.views.impl.activity.ChangeNickActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.ChoiceAreaCodeActivity;
import com.evsatix.player.account.views.impl.activity.ChoiceAreaCodeActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.FeedBackActivity;
import com.evsatix.player.account.views.impl.activity.FeedBackActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.ForgetPasswordActivity;
import com.evsatix.player.account.views.impl.activity.ForgetPasswordActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.ForgetPasswordCodeActivity;
import com.evsatix.player.account.views.impl.activity.ForgetPasswordCodeActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.IInternaLoginActivity;
import com.evsatix.player.account.views.impl.activity.IInternaLoginActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.LoginMainActivity;
import com.evsatix.player.account.views.impl.activity.LoginMainActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.PhoneChangeActivity;
import com.evsatix.player.account.views.impl.activity.PhoneChangeActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.PhoneLoginActivity;
import com.evsatix.player.account.views.impl.activity.PhoneLoginActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.PhoneRegisterActivity;
import com.evsatix.player.account.views.impl.activity.PhoneRegisterActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.RegisterCodeActivity;
import com.evsatix.player.account.views.impl.activity.RegisterCodeActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.SplashActivity;
import com.evsatix.player.account.views.impl.activity.SplashActivityMembersInjector;
import com.evsatix.player.account.views.impl.activity.UserBasicInfoActivity;
import com.evsatix.player.account.views.impl.activity.UserBasicInfoActivityMembersInjector;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.presenters.impl.BasePresenterMembersInjector;
import com.evsatix.player.di.module.ActivityModule;
import com.evsatix.player.di.module.ApplicationModule;
import com.evsatix.player.own.models.IDownloadTaskModel;
import com.evsatix.player.own.models.impl.CommonModel;
import com.evsatix.player.own.models.impl.CommonModelFactory;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.own.models.impl.DownloadModelFactory;
import com.evsatix.player.own.models.impl.DownloadSettingCoreNumModel;
import com.evsatix.player.own.models.impl.DownloadSettingCoreNumModelFactory;
import com.evsatix.player.own.models.impl.DownloadSettingModel;
import com.evsatix.player.own.models.impl.DownloadSettingModelFactory;
import com.evsatix.player.own.models.impl.DownloadTaskModel;
import com.evsatix.player.own.models.impl.DownloadTaskModelFactory;
import com.evsatix.player.own.models.impl.FollowedUsersModel;
import com.evsatix.player.own.models.impl.FollowedUsersModelFactory;
import com.evsatix.player.own.models.impl.PrivateScopeModel;
import com.evsatix.player.own.models.impl.PrivateScopeModelFactory;
import com.evsatix.player.own.models.impl.PrivateScopePasswordModel;
import com.evsatix.player.own.models.impl.PrivateScopePasswordModelFactory;
import com.evsatix.player.own.models.impl.PrivateScopeSettingModel;
import com.evsatix.player.own.models.impl.PrivateScopeSettingModelFactory;
import com.evsatix.player.own.models.impl.SettingMainModel;
import com.evsatix.player.own.models.impl.SettingMainModelFactory;
import com.evsatix.player.own.presenters.impl.DownLoadDeleteTaskPresenter;
import com.evsatix.player.own.presenters.impl.DownLoadDeleteTaskPresenterFactory;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenter;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenterFactory;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenterMembersInjector;
import com.evsatix.player.own.presenters.impl.DownloadSettingCoreNumPresenter;
import com.evsatix.player.own.presenters.impl.DownloadSettingCoreNumPresenterFactory;
import com.evsatix.player.own.presenters.impl.DownloadSettingPresenter;
import com.evsatix.player.own.presenters.impl.DownloadSettingPresenterFactory;
import com.evsatix.player.own.presenters.impl.FollowedUsersPresenter;
import com.evsatix.player.own.presenters.impl.FollowedUsersPresenterFactory;
import com.evsatix.player.own.presenters.impl.PrivateScopePasswordPresenter;
import com.evsatix.player.own.presenters.impl.PrivateScopePasswordPresenterFactory;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenter;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenterFactory;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenterMembersInjector;
import com.evsatix.player.own.presenters.impl.PrivateScopeSettingPresenter;
import com.evsatix.player.own.presenters.impl.PrivateScopeSettingPresenterFactory;
import com.evsatix.player.own.presenters.impl.SettingMainPresenter;
import com.evsatix.player.own.presenters.impl.SettingMainPresenterFactory;
import com.evsatix.player.own.views.IDownLoadDeleteTaskView;
import com.evsatix.player.own.views.impl.activity.AboutUsActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadDeleteTaskActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadDeleteTaskActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.DownloadSettingActivity;
import com.evsatix.player.own.views.impl.activity.DownloadSettingActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.DownloadSettingCoreNumActivity;
import com.evsatix.player.own.views.impl.activity.DownloadSettingCoreNumActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.FollowedUsersActivity;
import com.evsatix.player.own.views.impl.activity.FollowedUsersActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.LanguageSettingActivity;
import com.evsatix.player.own.views.impl.activity.NotifiSettingActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.PrivateScopePasswordActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopePasswordActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivityMembersInjector;
import com.evsatix.player.own.views.impl.activity.StorageSettingActivity;
import com.evsatix.player.own.views.impl.activity.TransferSettingActivity;
import com.evsatix.player.player.models.impl.AppConfigModel;
import com.evsatix.player.player.models.impl.AppConfigModelFactory;
import com.evsatix.player.player.models.impl.LocalVideoModel;
import com.evsatix.player.player.models.impl.LocalVideoModelFactory;
import com.evsatix.player.player.models.impl.MoveModel;
import com.evsatix.player.player.models.impl.MoveModelFactory;
import com.evsatix.player.player.models.impl.PlayLinkModel;
import com.evsatix.player.player.models.impl.PlayLinkModelFactory;
import com.evsatix.player.player.models.impl.PlayListModel;
import com.evsatix.player.player.models.impl.PlayListModelFactory;
import com.evsatix.player.player.models.impl.PlayListModelMembersInjector;
import com.evsatix.player.player.models.impl.PlayerMainModel;
import com.evsatix.player.player.models.impl.PlayerMainModelFactory;
import com.evsatix.player.player.models.impl.VideoActionModel;
import com.evsatix.player.player.models.impl.VideoActionModelFactory;
import com.evsatix.player.player.models.data.VideoTypeModel;
import com.evsatix.player.player.models.impl.VideoTypeModelFactory;
import com.evsatix.player.player.models.impl.WelcomeModel;
import com.evsatix.player.player.models.impl.WelcomeModelFactory;
import com.evsatix.player.player.presenters.impl.HotVideoDetailsPresenter;
import com.evsatix.player.player.presenters.impl.HotVideoDetailsPresenterFactory;
import com.evsatix.player.player.presenters.impl.HotVideoDetailsPresenterMembersInjector;
import com.evsatix.player.player.presenters.impl.MovePresenter;
import com.evsatix.player.player.presenters.impl.MovePresenterFactory;
import com.evsatix.player.player.presenters.impl.MovePresenterMembersInjector;
import com.evsatix.player.player.presenters.impl.PlayLinkLoadingPresenter;
import com.evsatix.player.player.presenters.impl.PlayLinkLoadingPresenterFactory;
import com.evsatix.player.player.presenters.impl.PlayListDetailPresenter;
import com.evsatix.player.player.presenters.impl.PlayListDetailPresenterFactory;
import com.evsatix.player.player.presenters.impl.PlayListDetailPresenterMembersInjector;
import com.evsatix.player.player.presenters.impl.PlayListPresenter;
import com.evsatix.player.player.presenter.PlayListPresenterFactory;
import com.evsatix.player.player.presenters.impl.PlayerMainPresenter;
import com.evsatix.player.player.presenters.impl.PlayerMainPresenterFactory;
import com.evsatix.player.player.presenter.VideoDetailsPresenter;
import com.evsatix.player.player.presenter.VideoDetailsPresenterFactory;
import com.evsatix.player.player.presenters.impl.VideoTypePresenter;
import com.evsatix.player.player.presenter.VideoTypePresenterFactory;
import com.evsatix.player.player.presenters.impl.WelcomePresenter;
import com.evsatix.player.player.presenters.impl.WelcomePresenterFactory;
import com.evsatix.player.player.presenters.impl.WelcomePresenterMembersInjector;
import com.evsatix.player.player.views.impl.activity.AllVideoActivity;
import com.evsatix.player.player.views.impl.activity.AllVideoActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.GuideActivity;
import com.evsatix.player.player.views.impl.activity.HotVideoDetailsActivity;
import com.evsatix.player.player.views.impl.activity.HotVideoDetailsActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.MoveActivity;
import com.evsatix.player.player.views.impl.activity.MoveActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PlayLinkLoadingActivity;
import com.evsatix.player.player.views.impl.activity.PlayLinkLoadingActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PlayListActivity;
import com.evsatix.player.player.views.impl.activity.PlayListActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PlayListDetailActivity;
import com.evsatix.player.player.views.impl.activity.PlayListDetailActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivity;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.PremissionSettingActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivity;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivityMembersInjector;
import com.evsatix.player.player.views.impl.activity.WelcomeActivity;
import com.evsatix.player.player.views.impl.activity.WelcomeActivityMembersInjector;
import com.evsatix.player.resource.models.impl.SearchHistoryModel;
import com.evsatix.player.resource.models.impl.SearchHistoryModelFactory;
import com.evsatix.player.player.models.SearchModel;
import com.evsatix.player.resource.models.impl.SearchModelFactory;
import com.evsatix.player.resource.models.impl.UserSpaceModel;
import com.evsatix.player.resource.models.impl.UserSpaceModelFactory;
import com.evsatix.player.resource.models.impl.UserVideoModel;
import com.evsatix.player.resource.models.impl.UserVideoModelFactory;
import com.evsatix.player.resource.models.impl.VideoInfoModel;
import com.evsatix.player.resource.models.impl.VideoInfoModelFactory;
import com.evsatix.player.resource.presenters.impl.SearchResultPresenter;
import com.evsatix.player.resource.presenters.impl.SearchResultPresenterFactory;
import com.evsatix.player.resource.presenters.impl.SearchResultPresenterMembersInjector;
import com.evsatix.player.resource.presenters.impl.UserSpaceDetailPresenter;
import com.evsatix.player.resource.presenters.impl.UserSpaceDetailPresenterFactory;
import com.evsatix.player.resource.presenters.impl.UserSpaceDetailPresenterMembersInjector;
import com.evsatix.player.resource.presenters.impl.UserVideoPresenter;
import com.evsatix.player.resource.presenters.impl.UserVideoPresenterFactory;
import com.evsatix.player.resource.presenters.impl.UserVideoPresenterMembersInjector;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivity;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivityMembersInjector;
import com.evsatix.player.resource.views.impl.activity.UserSpaceActivity;
import com.evsatix.player.resource.views.impl.activity.UserSpaceActivityMembersInjector;
import com.evsatix.player.resource.views.impl.activity.UserSpaceDetailActivity;
import com.evsatix.player.resource.views.impl.activity.UserSpaceDetailActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires every screen's presenter, and that presenter's models, into the activities listed below.
 * It works only through Dagger's Provider and MembersInjector objects: initialize() builds the
 * whole graph once, and each inject() overload fills one activity's injected fields. No provider
 * here is wrapped in a scoping or caching provider, so whether a model instance is shared between
 * screens depends only on what each factory's get() does.
 */
public final class AppComponent implements ActivityComponent
{
    /**
     * Every field below is assigned exactly once, in initialize(), which the constructor runs. So
     * none of them is null by the time any inject() method can be called. The field order here
     * carries no meaning; only the assignment order inside initialize() matters.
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

    private MembersInjector<PrivateScopeActivity> privateScopeActivityMembersInjector;

    private Provider<PrivateScopePasswordModel> privateScopePasswordModelProvider;

    private Provider<PrivateScopePasswordPresenter> privateScopePasswordPresenterProvider;

    private MembersInjector<PrivateScopePasswordActivity> privateScopePasswordActivityMembersInjector;

    private Provider<DownloadSettingCoreNumModel> downloadSettingCoreNumModelProvider;

    private Provider<DownloadSettingCoreNumPresenter> downloadSettingCoreNumPresenterProvider;

    private MembersInjector<DownloadSettingCoreNumActivity> downloadSettingCoreNumActivityMembersInjector;

    private Provider<CommonModel> commonModelProvider;

    private MembersInjector<MainPresenter> mainPresenterMembersInjector;

    private Provider<MainModel> mainModelProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<AppConfigModel> appConfigModelProvider;

    private Provider<VideoTypeModel> videoTypeModelProvider;

    private Provider<PlayLinkModel> playLinkModelProvider;

    private MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;

    private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

    private Provider<SplashModel> splashModelProvider;

    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private Provider<UserBasicInfoModel> userBasicInfoModelProvider;

    private Provider<UserBasicInfoPresenter> userBasicInfoPresenterProvider;

    private MembersInjector<UserBasicInfoActivity> userBasicInfoActivityMembersInjector;

    private MembersInjector<MovePresenter> movePresenterMembersInjector;

    private Provider<MoveModel> moveModelProvider;

    private Provider<MovePresenter> movePresenterProvider;

    private MembersInjector<MoveActivity> moveActivityMembersInjector;

    private MembersInjector<PlayListDetailPresenter> playListDetailPresenterMembersInjector;

    private Provider<PlayListDetailPresenter> playListDetailPresenterProvider;

    private MembersInjector<PlayListDetailActivity> playListDetailActivityMembersInjector;

    private Provider<SearchModel> searchModelProvider;

    private Provider<SearchHistoryModel> searchHistoryModelProvider;

    private MembersInjector<SearchResultPresenter> searchResultPresenterMembersInjector;

    private Provider<SearchResultPresenter> searchResultPresenterProvider;

    private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

    private Provider<ChangeNickModel> changeNickModelProvider;

    private Provider<ChangeNickPresenter> changeNickPresenterProvider;

    private MembersInjector<ChangeNickActivity> changeNickActivityMembersInjector;

    private Provider<FeedBackModel> feedBackModelProvider;

    private Provider<FeedBackPresenter> feedBackPresenterProvider;

    private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

    private MembersInjector<BasePresenter<IDownLoadDeleteTaskView, IDownloadTaskModel>> basePresenterMembersInjector;

    private Provider<WelcomeModel> welcomeModelProvider;

    private Provider<WelcomePresenter> welcomePresenterProvider;

    private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

    private Provider<LoginMainModel> loginMainModelProvider;

    private Provider<LoginMainPresenter> loginMainPresenterProvider;

    private MembersInjector<LoginMainActivity> loginMainActivityMembersInjector;

    private Provider<PhoneLoginModel> phoneLoginModelProvider;

    private Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;

    private MembersInjector<PhoneLoginActivity> phoneLoginActivityMembersInjector;

    private Provider<PhoneRegisterModel> phoneRegisterModelProvider;

    private Provider<PhoneRegisterPresenter> phoneRegisterPresenterProvider;

    private MembersInjector<PhoneRegisterActivity> phoneRegisterActivityMembersInjector;

    private Provider<RegisterCodeModel> registerCodeModelProvider;

    private Provider<RegisterCodePresenter> registerCodePresenterProvider;

    private MembersInjector<RegisterCodeActivity> registerCodeActivityMembersInjector;

    private Provider<PhoneChangeModel> phoneChangeModelProvider;

    private Provider<PhoneChangePresenter> phoneChangePresenterProvider;

    private MembersInjector<PhoneChangeActivity> phoneChangeActivityMembersInjector;

    private Provider<ChoiceAreaCodeModel> choiceAreaCodeModelProvider;

    private Provider<ChoiceAreaCodePresenter> choiceAreaCodePresenterProvider;

    private MembersInjector<ChoiceAreaCodeActivity> choiceAreaCodeActivityMembersInjector;

    private Provider<ForgetPasswordCodeModel> forgetPasswordCodeModelProvider;

    private Provider<ForgetPasswordCodePresenter> forgetPasswordCodePresenterProvider;

    private MembersInjector<ForgetPasswordCodeActivity> forgetPasswordCodeActivityMembersInjector;

    private Provider<ForgetPasswordModel> forgetPasswordModelProvider;

    private Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

    private Provider<UserVideoModel> userVideoModelProvider;

    private MembersInjector<DownLoadDeleteTaskPresenter> downLoadDeleteTaskPresenterMembersInjector;

    private Provider<DownLoadDeleteTaskPresenter> downLoadDeleteTaskPresenterProvider;

    private MembersInjector<DownLoadDeleteTaskActivity> downLoadDeleteTaskActivityMembersInjector;

    private Provider<FollowedUsersModel> followedUsersModelProvider;

    private Provider<FollowedUsersPresenter> followedUsersPresenterProvider;

    private MembersInjector<FollowedUsersActivity> followedUsersActivityMembersInjector;

    private MembersInjector<UserSpaceActivity> userSpaceActivityMembersInjector;

    private MembersInjector<UserSpaceDetailPresenter> userSpaceDetailPresenterMembersInjector;

    private Provider<UserSpaceDetailPresenter> userSpaceDetailPresenterProvider;

    private MembersInjector<UserSpaceDetailActivity> userSpaceDetailActivityMembersInjector;

    private MembersInjector<HotVideoDetailsPresenter> hotVideoDetailsPresenterMembersInjector;

    private Provider<HotVideoDetailsPresenter> hotVideoDetailsPresenterProvider;

    private MembersInjector<HotVideoDetailsActivity> hotVideoDetailsActivityMembersInjector;

    private Provider<VideoTypePresenter> videoTypePresenterProvider;

    private MembersInjector<VideoTypeActivity> videoTypeActivityMembersInjector;

    private Provider<VideoDetailsPresenter> videoDetailsPresenterProvider;

    private MembersInjector<VideoDetailsActivity> videoDetailsActivityMembersInjector;

    private Provider<PlayLinkLoadingPresenter> playLinkLoadingPresenterProvider;

    private MembersInjector<PlayLinkLoadingActivity> playLinkLoadingActivityMembersInjector;

    private Provider<UserSpaceModel> userSpaceModelProvider;

    private Provider<VideoInfoModel> videoInfoModelProvider;

    private Provider<VideoActionModel> videoActionModelProvider;

    private MembersInjector<UserVideoPresenter> userVideoPresenterMembersInjector;

    private Provider<UserVideoPresenter> userVideoPresenterProvider;

    private MembersInjector<AllVideoActivity> allVideoActivityMembersInjector;

    private Provider<LocalVideoModel> localVideoModelProvider;

    private MembersInjector<PlayListModel> playListModelMembersInjector;

    private Provider<PlayListModel> playListModelProvider;

    private Provider<PlayListPresenter> playListPresenterProvider;

    private MembersInjector<PlayListActivity> playListActivityMembersInjector;

    private Provider<InternalLoginModel> internalLoginModelProvider;

    private Provider<InternalLoginPresenter> internalLoginPresenterProvider;

    private MembersInjector<IInternaLoginActivity> iInternaLoginActivityMembersInjector;

    private Provider<DownloadTaskModel> downloadTaskModelProvider;

    private MembersInjector<DownLoadMainPresenter> downLoadMainPresenterMembersInjector;

    private Provider<DownloadModel> downloadModelProvider;

    private Provider<DownLoadMainPresenter> downLoadMainPresenterProvider;

    private MembersInjector<DownLoadMainActivity> downLoadMainActivityMembersInjector;

    private Provider<SettingMainModel> settingMainModelProvider;

    private Provider<SettingMainPresenter> settingMainPresenterProvider;

    private MembersInjector<SettingMainActivity> settingMainActivityMembersInjector;

    private Provider<PlayerMainModel> playerMainModelProvider;

    private Provider<PlayerMainPresenter> playerMainPresenterProvider;

    /**
     * Reached only through Builder.build(), which passes itself, so the builder is never null
     * here. The assert runs only when assertions are enabled. The builder's modules are not read
     * by initialize().
     */
    private AppComponent(Builder builder)
    {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers that want to supply their own ActivityModule or ApplicationModule
     * before building.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Same as builder().build() with both modules left to their defaults. The result is typed as
     * ActivityComponent, so callers see only the inject() overloads.
     */
    public static ActivityComponent create()
    {
        return builder().build();
    }

    /**
     * Order matters throughout this method. Each create() call receives the current value of the
     * fields it is given. A provider or injector used before its own assignment line would be
     * captured as null, and stays null inside whatever was built from it, even after the field is
     * set later. Any new line must come after every field it reads. MembersInjectors.noOp() stands
     * for "no fields of this kind to inject" and is passed wherever a type has nothing to fill.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        // Leaf models take no dependencies, so they can be created first. The four created here
        // are read further down by the UserVideo, UserSpaceDetail and HotVideoDetails wiring.
        this.userVideoModelProvider = UserVideoModelFactory.create(MembersInjectors.noOp());
        this.userSpaceModelProvider = UserSpaceModelFactory.create(MembersInjectors.noOp());
        this.videoInfoModelProvider = VideoInfoModelFactory.create(MembersInjectors.noOp());
        this.videoActionModelProvider = VideoActionModelFactory.create(MembersInjectors.noOp());
        // UserVideoPresenter receives all four models through field injection. The same
        // userVideoModelProvider also feeds its constructor on the next line, so both the field
        // and the constructor argument come from one provider.
        this.userVideoPresenterMembersInjector = UserVideoPresenterMembersInjector.create(MembersInjectors.noOp(), userVideoModelProvider,
                userSpaceModelProvider, videoInfoModelProvider, videoActionModelProvider);
        // The first argument is the presenter's own members injector rather than noOp(). This is
        // what gets the four model fields above filled on instances this factory builds. Swapping
        // in noOp() would leave those fields unset.
        this.userVideoPresenterProvider = UserVideoPresenterFactory.create(userVideoPresenterMembersInjector, userVideoModelProvider);
        // AllVideoActivity and UserSpaceActivity (further down) both take their presenter from
        // this one userVideoPresenterProvider.
        this.allVideoActivityMembersInjector = AllVideoActivityMembersInjector.create(MembersInjectors.noOp(), userVideoPresenterProvider);
        this.localVideoModelProvider = LocalVideoModelFactory.create(MembersInjectors.noOp());
        // PlayListModel is itself a field-injection target. It receives a LocalVideoModel, so
        // localVideoModelProvider must be assigned on the line above.
        this.playListModelMembersInjector = PlayListModelMembersInjector.create(MembersInjectors.noOp(), localVideoModelProvider);
        // This playListModelProvider is reused by the PrivateScope, Move and PlayListDetail
        // presenter injectors below. All of those lines must stay after this one.
        this.playListModelProvider = PlayListModelFactory.create(playListModelMembersInjector);
        // The presenter gets no field injection of its own (noOp). It receives the play list model
        // only through its constructor.
        this.playListPresenterProvider = PlayListPresenterFactory.create(MembersInjectors.noOp(), playListModelProvider);
        this.playListActivityMembersInjector = PlayListActivityMembersInjector.create(MembersInjectors.noOp(), playListPresenterProvider);
        this.internalLoginModelProvider = InternalLoginModelFactory.create(MembersInjectors.noOp());
        this.internalLoginPresenterProvider = InternalLoginPresenterFactory.create(MembersInjectors.noOp(), internalLoginModelProvider);
        this.iInternaLoginActivityMembersInjector = IInternaLoginActivityMembersInjector.create(MembersInjectors.noOp(), internalLoginPresenterProvider);
        // The download task model assigned here is used twice: as a field of DownLoadMainPresenter
        // (next line) and as the constructor argument of DownLoadDeleteTaskPresenter near the end.
        this.downloadTaskModelProvider = DownloadTaskModelFactory.create(MembersInjectors.noOp());
        this.downLoadMainPresenterMembersInjector = DownLoadMainPresenterMembersInjector.create(MembersInjectors.noOp(), downloadTaskModelProvider);
        // DownloadModel, assigned here, is the constructor dependency of DownLoadMainPresenter. It
        // is also injected into the Search and HotVideoDetails presenters later. The two download
        // models are distinct types and must not be swapped.
        this.downloadModelProvider = DownloadModelFactory.create(MembersInjectors.noOp());
        this.downLoadMainPresenterProvider = DownLoadMainPresenterFactory.create(downLoadMainPresenterMembersInjector, downloadModelProvider);
        this.downLoadMainActivityMembersInjector = DownLoadMainActivityMembersInjector.create(MembersInjectors.noOp(), downLoadMainPresenterProvider);
        this.settingMainModelProvider = SettingMainModelFactory.create(MembersInjectors.noOp());
        this.settingMainPresenterProvider = SettingMainPresenterFactory.create(MembersInjectors.noOp(), settingMainModelProvider);
        this.settingMainActivityMembersInjector = SettingMainActivityMembersInjector.create(MembersInjectors.noOp(), settingMainPresenterProvider);
        this.playerMainModelProvider = PlayerMainModelFactory.create(MembersInjectors.noOp());
        this.playerMainPresenterProvider = PlayerMainPresenterFactory.create(MembersInjectors.noOp(), playerMainModelProvider);
        // PrivateScopePresenter takes the play list model as a field and PrivateScopeModel through
        // its constructor. This line depends on playListModelProvider having been assigned
        // earlier.
        this.privateScopePresenterMembersInjector = PrivateScopePresenterMembersInjector.create(MembersInjectors.noOp(), playListModelProvider);
        this.privateScopeModelProvider = PrivateScopeModelFactory.create(MembersInjectors.noOp());
        this.privateScopePresenterProvider = PrivateScopePresenterFactory.create(privateScopePresenterMembersInjector, privateScopeModelProvider);
        // PlayerMainActivity is the one activity here that needs two presenters. The order of the
        // two provider arguments must match PlayerMainActivityMembersInjector.create's parameters.
        this.playerMainActivityMembersInjector = PlayerMainActivityMembersInjector.create(MembersInjectors.noOp(), playerMainPresenterProvider,
                privateScopePresenterProvider);
        this.downloadSettingModelProvider = DownloadSettingModelFactory.create(MembersInjectors.noOp());
        this.downloadSettingPresenterProvider = DownloadSettingPresenterFactory.create(MembersInjectors.noOp(), downloadSettingModelProvider);
        this.downloadSettingActivityMembersInjector = DownloadSettingActivityMembersInjector.create(MembersInjectors.noOp(), downloadSettingPresenterProvider);
        this.privateScopeSettingModelProvider = PrivateScopeSettingModelFactory.create(MembersInjectors.noOp());
        this.privateScopeSettingPresenterProvider = PrivateScopeSettingPresenterFactory.create(MembersInjectors.noOp(), privateScopeSettingModelProvider);
        this.privateScopeSettingActivityMembersInjector = PrivateScopeSettingActivityMembersInjector.create(MembersInjectors.noOp(),
                privateScopeSettingPresenterProvider);
        // PrivateScopeActivity reads the same privateScopePresenterProvider that
        // PlayerMainActivity does.
        this.privateScopeActivityMembersInjector = PrivateScopeActivityMembersInjector.create(MembersInjectors.noOp(), privateScopePresenterProvider);
        this.privateScopePasswordModelProvider = PrivateScopePasswordModelFactory.create(MembersInjectors.noOp());
        this.privateScopePasswordPresenterProvider = PrivateScopePasswordPresenterFactory.create(MembersInjectors.noOp(), privateScopePasswordModelProvider);
        this.privateScopePasswordActivityMembersInjector = PrivateScopePasswordActivityMembersInjector.create(MembersInjectors.noOp(),
                privateScopePasswordPresenterProvider);
        this.downloadSettingCoreNumModelProvider = DownloadSettingCoreNumModelFactory.create(MembersInjectors.noOp());
        this.downloadSettingCoreNumPresenterProvider = DownloadSettingCoreNumPresenterFactory.create(MembersInjectors.noOp(),
                downloadSettingCoreNumModelProvider);
        this.downloadSettingCoreNumActivityMembersInjector = DownloadSettingCoreNumActivityMembersInjector.create(MembersInjectors.noOp(),
                downloadSettingCoreNumPresenterProvider);
        // CommonModel, assigned here, is needed both by MainPresenter's field injector and by
        // BasePresenter's injector near the end.
        this.commonModelProvider = CommonModelFactory.create(MembersInjectors.noOp());
        this.mainPresenterMembersInjector = MainPresenterMembersInjector.create(MembersInjectors.noOp(), commonModelProvider);
        this.mainModelProvider = MainModelFactory.create(MembersInjectors.noOp());
        // MainPresenter gets CommonModel as a field and MainModel through its constructor, so both
        // providers must exist before this line.
        this.mainPresenterProvider = MainPresenterFactory.create(mainPresenterMembersInjector, mainModelProvider);
        this.mainActivityMembersInjector = MainActivityMembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);
        this.appConfigModelProvider = AppConfigModelFactory.create(MembersInjectors.noOp());
        this.videoTypeModelProvider = VideoTypeModelFactory.create(MembersInjectors.noOp());
        this.playLinkModelProvider = PlayLinkModelFactory.create(MembersInjectors.noOp());
        // WelcomePresenter's fields take three models from three different feature areas.
        // playLinkModelProvider, created on the line above, is also read later by the
        // BasePresenter, VideoDetails and PlayLinkLoading wiring.
        this.welcomePresenterMembersInjector = WelcomePresenterMembersInjector.create(MembersInjectors.noOp(), appConfigModelProvider,
                videoTypeModelProvider, playLinkModelProvider);
        this.welcomeModelProvider = WelcomeModelFactory.create(MembersInjectors.noOp());
        // The WelcomeModel goes to the constructor. The three models above reach the presenter
        // only through the injector passed first.
        this.welcomePresenterProvider = WelcomePresenterFactory.create(welcomePresenterMembersInjector, welcomeModelProvider);
        this.welcomeActivityMembersInjector = WelcomeActivityMembersInjector.create(MembersInjectors.noOp(), welcomePresenterProvider);
        this.loginMainModelProvider = LoginMainModelFactory.create(MembersInjectors.noOp());
        this.loginMainPresenterProvider = LoginMainPresenterFactory.create(MembersInjectors.noOp(), loginMainModelProvider);
        this.loginMainActivityMembersInjector = LoginMainActivityMembersInjector.create(MembersInjectors.noOp(), loginMainPresenterProvider);
        this.phoneLoginModelProvider = PhoneLoginModelFactory.create(MembersInjectors.noOp());
        this.phoneLoginPresenterProvider = PhoneLoginPresenterFactory.create(MembersInjectors.noOp(), phoneLoginModelProvider);
        this.phoneLoginActivityMembersInjector = PhoneLoginActivityMembersInjector.create(MembersInjectors.noOp(), phoneLoginPresenterProvider);
        this.phoneRegisterModelProvider = PhoneRegisterModelFactory.create(MembersInjectors.noOp());
        this.phoneRegisterPresenterProvider = PhoneRegisterPresenterFactory.create(MembersInjectors.noOp(), phoneRegisterModelProvider);
        this.phoneRegisterActivityMembersInjector = PhoneRegisterActivityMembersInjector.create(MembersInjectors.noOp(), phoneRegisterPresenterProvider);
        this.registerCodeModelProvider = RegisterCodeModelFactory.create(MembersInjectors.noOp());
        this.registerCodePresenterProvider = RegisterCodePresenterFactory.create(MembersInjectors.noOp(), registerCodeModelProvider);
        this.registerCodeActivityMembersInjector = RegisterCodeActivityMembersInjector.create(MembersInjectors.noOp(), registerCodePresenterProvider);
        this.phoneChangeModelProvider = PhoneChangeModelFactory.create(MembersInjectors.noOp());
        this.phoneChangePresenterProvider = PhoneChangePresenterFactory.create(MembersInjectors.noOp(), phoneChangeModelProvider);
        this.phoneChangeActivityMembersInjector = PhoneChangeActivityMembersInjector.create(MembersInjectors.noOp(), phoneChangePresenterProvider);
        this.choiceAreaCodeModelProvider = ChoiceAreaCodeModelFactory.create(MembersInjectors.noOp());
        this.choiceAreaCodePresenterProvider = ChoiceAreaCodePresenterFactory.create(MembersInjectors.noOp(), choiceAreaCodeModelProvider);
        this.choiceAreaCodeActivityMembersInjector = ChoiceAreaCodeActivityMembersInjector.create(MembersInjectors.noOp(), choiceAreaCodePresenterProvider);
        this.forgetPasswordCodeModelProvider = ForgetPasswordCodeModelFactory.create(MembersInjectors.noOp());
        this.forgetPasswordCodePresenterProvider = ForgetPasswordCodePresenterFactory.create(MembersInjectors.noOp(), forgetPasswordCodeModelProvider);
        this.forgetPasswordCodeActivityMembersInjector = ForgetPasswordCodeActivityMembersInjector.create(MembersInjectors.noOp(),
                forgetPasswordCodePresenterProvider);
        this.forgetPasswordModelProvider = ForgetPasswordModelFactory.create(MembersInjectors.noOp());
        this.forgetPasswordPresenterProvider = ForgetPasswordPresenterFactory.create(MembersInjectors.noOp(), forgetPasswordModelProvider);
        this.forgetPasswordActivityMembersInjector = ForgetPasswordActivityMembersInjector.create(MembersInjectors.noOp(), forgetPasswordPresenterProvider);
        this.splashModelProvider = SplashModelFactory.create(MembersInjectors.noOp());
        this.splashPresenterProvider = SplashPresenterFactory.create(MembersInjectors.noOp(), splashModelProvider);
        this.splashActivityMembersInjector = SplashActivityMembersInjector.create(MembersInjectors.noOp(), splashPresenterProvider);
        this.userBasicInfoModelProvider = UserBasicInfoModelFactory.create(MembersInjectors.noOp());
        this.userBasicInfoPresenterProvider = UserBasicInfoPresenterFactory.create(MembersInjectors.noOp(), userBasicInfoModelProvider);
        this.userBasicInfoActivityMembersInjector = UserBasicInfoActivityMembersInjector.create(MembersInjectors.noOp(), userBasicInfoPresenterProvider);
        // MovePresenter takes both the play list and local video models as fields, and MoveModel
        // through its constructor.
        this.movePresenterMembersInjector = MovePresenterMembersInjector.create(MembersInjectors.noOp(), playListModelProvider, localVideoModelProvider);
        this.moveModelProvider = MoveModelFactory.create(MembersInjectors.noOp());
        this.movePresenterProvider = MovePresenterFactory.create(movePresenterMembersInjector, moveModelProvider);
        this.moveActivityMembersInjector = MoveActivityMembersInjector.create(MembersInjectors.noOp(), movePresenterProvider);
        // PlayListDetailPresenter gets the play list model as a field.
        this.playListDetailPresenterMembersInjector = PlayListDetailPresenterMembersInjector.create(MembersInjectors.noOp(), playListModelProvider);
        // The constructor takes the local video model, not a play-list-detail model. The provider
        // passed here must match the constructor parameter in PlayListDetailPresenterFactory.
        this.playListDetailPresenterProvider = PlayListDetailPresenterFactory.create(playListDetailPresenterMembersInjector, localVideoModelProvider);
        this.playListDetailActivityMembersInjector = PlayListDetailActivityMembersInjector.create(MembersInjectors.noOp(), playListDetailPresenterProvider);
        this.searchModelProvider = SearchModelFactory.create(MembersInjectors.noOp());
        this.searchHistoryModelProvider = SearchHistoryModelFactory.create(MembersInjectors.noOp());
        // The three providers are positional. Their order must match
        // SearchResultPresenterMembersInjector.create: search, download, then search history.
        this.searchResultPresenterMembersInjector = SearchResultPresenterMembersInjector.create(MembersInjectors.noOp(), searchModelProvider,
                downloadModelProvider, searchHistoryModelProvider);
        // searchHistoryModelProvider feeds both the constructor and a field of the same presenter.
        this.searchResultPresenterProvider = SearchResultPresenterFactory.create(searchResultPresenterMembersInjector, searchHistoryModelProvider);
        this.searchResultActivityMembersInjector = SearchResultActivityMembersInjector.create(MembersInjectors.noOp(), searchResultPresenterProvider);
        this.changeNickModelProvider = ChangeNickModelFactory.create(MembersInjectors.noOp());
        this.changeNickPresenterProvider = ChangeNickPresenterFactory.create(MembersInjectors.noOp(), changeNickModelProvider);
        this.changeNickActivityMembersInjector = ChangeNickActivityMembersInjector.create(MembersInjectors.noOp(), changeNickPresenterProvider);
        this.feedBackModelProvider = FeedBackModelFactory.create(MembersInjectors.noOp());
        this.feedBackPresenterProvider = FeedBackPresenterFactory.create(MembersInjectors.noOp(), feedBackModelProvider);
        this.feedBackActivityMembersInjector = FeedBackActivityMembersInjector.create(MembersInjectors.noOp(), feedBackPresenterProvider);
        // BasePresenter's injector is typed to BasePresenter<IDownLoadDeleteTaskView,
        // IDownloadTaskModel>. It fills the common model and the play link model fields declared
        // on the base class.
        this.basePresenterMembersInjector = BasePresenterMembersInjector.create(MembersInjectors.noOp(), commonModelProvider, playLinkModelProvider);
        // DownLoadDeleteTaskPresenter gets an injector that only forwards to the base-class
        // injector. So it receives exactly BasePresenter's two fields and nothing declared on the
        // subclass itself. This line must follow the one above, or a null delegate would be
        // captured.
        this.downLoadDeleteTaskPresenterMembersInjector = MembersInjectors.delegatingTo(basePresenterMembersInjector);
        // The constructor receives the download task model created near the top of this method.
        this.downLoadDeleteTaskPresenterProvider = DownLoadDeleteTaskPresenterFactory.create(downLoadDeleteTaskPresenterMembersInjector,
                downloadTaskModelProvider);
        this.downLoadDeleteTaskActivityMembersInjector = DownLoadDeleteTaskActivityMembersInjector.create(MembersInjectors.noOp(),
                downLoadDeleteTaskPresenterProvider);
        this.followedUsersModelProvider = FollowedUsersModelFactory.create(MembersInjectors.noOp());
        this.followedUsersPresenterProvider = FollowedUsersPresenterFactory.create(MembersInjectors.noOp(), followedUsersModelProvider);
        this.followedUsersActivityMembersInjector = FollowedUsersActivityMembersInjector.create(MembersInjectors.noOp(), followedUsersPresenterProvider);
        // UserSpaceActivity takes the same presenter type as AllVideoActivity, through the same
        // provider.
        this.userSpaceActivityMembersInjector = UserSpaceActivityMembersInjector.create(MembersInjectors.noOp(), userVideoPresenterProvider);
        // UserSpaceDetailPresenter gets the video action model as a field and the user space model
        // through its constructor.
        this.userSpaceDetailPresenterMembersInjector = UserSpaceDetailPresenterMembersInjector.create(MembersInjectors.noOp(), videoActionModelProvider);
        this.userSpaceDetailPresenterProvider = UserSpaceDetailPresenterFactory.create(userSpaceDetailPresenterMembersInjector, userSpaceModelProvider);
        this.userSpaceDetailActivityMembersInjector = UserSpaceDetailActivityMembersInjector.create(MembersInjectors.noOp(),
                userSpaceDetailPresenterProvider);
        // Three model fields for HotVideoDetailsPresenter, given in the order the injector's
        // create() expects: video action, video info, download.
        this.hotVideoDetailsPresenterMembersInjector = HotVideoDetailsPresenterMembersInjector.create(MembersInjectors.noOp(), videoActionModelProvider,
                videoInfoModelProvider, downloadModelProvider);
        // videoActionModelProvider is passed again here for the constructor, so this presenter
        // receives that model both ways.
        this.hotVideoDetailsPresenterProvider = HotVideoDetailsPresenterFactory.create(hotVideoDetailsPresenterMembersInjector, videoActionModelProvider);
        this.hotVideoDetailsActivityMembersInjector = HotVideoDetailsActivityMembersInjector.create(MembersInjectors.noOp(),
                hotVideoDetailsPresenterProvider);
        // VideoTypeModel was created earlier for WelcomePresenter and is reused here as a
        // constructor dependency.
        this.videoTypePresenterProvider = VideoTypePresenterFactory.create(MembersInjectors.noOp(), videoTypeModelProvider);
        this.videoTypeActivityMembersInjector = VideoTypeActivityMembersInjector.create(MembersInjectors.noOp(), videoTypePresenterProvider);
        // VideoDetails and PlayLinkLoading presenters both take the play link model through their
        // constructors. Neither has field injection of its own.
        this.videoDetailsPresenterProvider = VideoDetailsPresenterFactory.create(MembersInjectors.noOp(), playLinkModelProvider);
        this.videoDetailsActivityMembersInjector = VideoDetailsActivityMembersInjector.create(MembersInjectors.noOp(), videoDetailsPresenterProvider);
        this.playLinkLoadingPresenterProvider = PlayLinkLoadingPresenterFactory.create(MembersInjectors.noOp(), playLinkModelProvider);
        this.playLinkLoadingActivityMembersInjector = PlayLinkLoadingActivityMembersInjector.create(MembersInjectors.noOp(),
                playLinkLoadingPresenterProvider);
    }

    /**
     * Each inject() overload fills only the fields its injector knows about. An overload is picked
     * by the argument's static type, so a subclass passed in as its parent type receives only the
     * parent's fields. The providers are read whenever inject() runs, so the injected presenter is
     * whatever the provider's get() returns at that moment.
     */
    @Override
    public void inject(AllVideoActivity activity)
    {
        allVideoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayListActivity activity)
    {
        playListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IInternaLoginActivity activity)
    {
        iInternaLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownLoadMainActivity activity)
    {
        downLoadMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SettingMainActivity activity)
    {
        settingMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayerMainActivity activity)
    {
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

    /**
     * AboutUsActivity has no injected fields here, so this call does nothing. The overload exists
     * so that callers can call inject() on this screen the same way as on the others.
     */
    @Override
    public void inject(AboutUsActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(PrivateScopeActivity activity)
    {
        privateScopeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PrivateScopePasswordActivity activity)
    {
        privateScopePasswordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownloadSettingCoreNumActivity activity)
    {
        downloadSettingCoreNumActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MainActivity activity)
    {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WelcomeActivity activity)
    {
        welcomeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginMainActivity activity)
    {
        loginMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PhoneLoginActivity activity)
    {
        phoneLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PhoneRegisterActivity activity)
    {
        phoneRegisterActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RegisterCodeActivity activity)
    {
        registerCodeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PhoneChangeActivity activity)
    {
        phoneChangeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChoiceAreaCodeActivity activity)
    {
        choiceAreaCodeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ForgetPasswordCodeActivity activity)
    {
        forgetPasswordCodeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ForgetPasswordActivity activity)
    {
        forgetPasswordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity)
    {
        splashActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserBasicInfoActivity activity)
    {
        userBasicInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MoveActivity activity)
    {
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
        searchResultActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangeNickActivity activity)
    {
        changeNickActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FeedBackActivity activity)
    {
        feedBackActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DownLoadDeleteTaskActivity activity)
    {
        downLoadDeleteTaskActivityMembersInjector.injectMembers(activity);
    }

    /**
     * As with AboutUsActivity, this screen has nothing to inject and the noOp() call leaves it
     * unchanged. Giving it a presenter later means adding an injector field, wiring it in
     * initialize(), and using that injector here.
     */
    @Override
    public void inject(NotifiSettingActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * No injected fields for this screen; the call leaves the activity unchanged.
     */
    @Override
    public void inject(TransferSettingActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * No injected fields for this screen; the call leaves the activity unchanged.
     */
    @Override
    public void inject(LanguageSettingActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * No injected fields for this screen; the call leaves the activity unchanged.
     */
    @Override
    public void inject(StorageSettingActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * No injected fields for this screen; the call leaves the activity unchanged.
     */
    @Override
    public void inject(GuideActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(FollowedUsersActivity activity)
    {
        followedUsersActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserSpaceActivity activity)
    {
        userSpaceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserSpaceDetailActivity activity)
    {
        userSpaceDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HotVideoDetailsActivity activity)
    {
        hotVideoDetailsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * No injected fields for this screen; the call leaves the activity unchanged.
     */
    @Override
    public void inject(PremissionSettingActivity activity)
    {
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(VideoTypeActivity activity)
    {
        videoTypeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VideoDetailsActivity activity)
    {
        videoDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayLinkLoadingActivity activity)
    {
        playLinkLoadingActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the optional modules before the component is built. The private constructor means
     * builder() is the only way to get one.
     */
    public static final class Builder
    {
        private ActivityModule activityModule;

        private ApplicationModule applicationModule;

        private Builder()
        {
        }

        /**
         * Any module not set is replaced with a new default instance, so build() never leaves a
         * null module. Each call to build() produces a separate AppComponent with its own freshly
         * wired providers.
         */
        public ActivityComponent build()
        {
            if (activityModule == null)
            {
                this.activityModule = new ActivityModule();
            }
            if (applicationModule == null)
            {
                this.applicationModule = new ApplicationModule();
            }
            return new AppComponent(this);
        }

        /**
         * Rejects null immediately, with the parameter name as the message, instead of letting a
         * null module be replaced by the default in build(). Returns this so calls can be chained.
         */
        public Builder setActivityModule(ActivityModule activityModule)
        {
            if (activityModule == null)
            {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Same rules as setActivityModule: null is refused at once, and the call chains.
         */
        public Builder setApplicationModule(ApplicationModule applicationModule)
        {
            if (applicationModule == null)
            {
                throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
