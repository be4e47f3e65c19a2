package com.evsatix.player.di.component;

import com.evsatix.player.MainActivity;
import com.evsatix.player.account.views.impl.activity.ChangeNickActivity;
import com.evsatix.player.account.views.impl.activity.ChoiceAreaCodeActivity;
import com.evsatix.player.account.views.impl.activity.FeedBackActivity;
import com.evsatix.player.account.views.impl.activity.ForgetPasswordActivity;
import com.evsatix.player.account.views.impl.activity.ForgetPasswordCodeActivity;
import com.evsatix.player.account.views.impl.activity.IInternaLoginActivity;
import com.evsatix.player.account.views.impl.activity.LoginMainActivity;
import com.evsatix.player.account.views.impl.activity.PhoneChangeActivity;
import com.evsatix.player.account.views.impl.activity.PhoneLoginActivity;
import com.evsatix.player.account.views.impl.activity.PhoneRegisterActivity;
import com.evsatix.player.account.views.impl.activity.RegisterCodeActivity;
import com.evsatix.player.account.views.impl.activity.SplashActivity;
import com.evsatix.player.account.views.impl.activity.UserBasicInfoActivity;
import com.evsatix.player.own.views.impl.activity.AboutUsActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadDeleteTaskActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.own.views.impl.activity.DownloadSettingActivity;
import com.evsatix.player.own.views.impl.activity.DownloadSettingCoreNumActivity;
import com.evsatix.player.own.views.impl.activity.FollowedUsersActivity;
import com.evsatix.player.own.views.impl.activity.LanguageSettingActivity;
import com.evsatix.player.own.views.impl.activity.NotifiSettingActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopePasswordActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.evsatix.player.own.views.impl.activity.StorageSettingActivity;
import com.evsatix.player.own.views.impl.activity.TransferSettingActivity;
import com.evsatix.player.player.views.impl.activity.AllVideoActivity;
import com.evsatix.player.player.views.impl.activity.GuideActivity;
import com.evsatix.player.player.views.impl.activity.HotVideoDetailsActivity;
import com.evsatix.player.player.views.impl.activity.MoveActivity;
import com.evsatix.player.player.views.impl.activity.PlayLinkLoadingActivity;
import com.evsatix.player.player.views.impl.activity.PlayListActivity;
import com.evsatix.player.player.views.impl.activity.PlayListDetailActivity;
import com.evsatix.player.player.views.impl.activity.PlayerMainActivity;
import com.evsatix.player.player.views.impl.activity.PremissionSettingActivity;
import com.evsatix.player.player.views.impl.activity.VideoDetailsActivity;
import com.evsatix.player.player.views.impl.activity.VideoTypeActivity;
import com.evsatix.player.player.views.impl.activity.WelcomeActivity;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivity;
import com.evsatix.player.resource.views.impl.activity.UserSpaceActivity;
import com.evsatix.player.resource.views.impl.activity.UserSpaceDetailActivity;

import com.evsatix.player.di.ActivityScope;
import com.evsatix.player.di.module.ActivityModule;
import com.evsatix.player.di.module.ApplicationModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationModule.class, modules = ActivityModule.class)
public interface ActivityComponent {
    //AccountComponent
    void inject(LoginMainActivity loginMainActivity);

    void inject(PhoneChangeActivity phoneChangeActivity);

    void inject(UserBasicInfoActivity userBasicInfoActivity);

    void inject(ChoiceAreaCodeActivity choiceAreaCodeActivity);

    void inject(PhoneLoginActivity phoneLoginActivity);

    void inject(PhoneRegisterActivity phoneRegisterActivity);

    void inject(RegisterCodeActivity registerCodeActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(ForgetPasswordCodeActivity forgetPasswordCodeActivity);

    void inject(ChangeNickActivity changeNickActivity);

    void inject(IInternaLoginActivity iInternaLoginActivity);

    void inject(FeedBackActivity feedBackActivity);

    /**
     * The group comments are for organisation only; Dagger does not care which group an overload
     * sits under.
     */
    void inject(SplashActivity splashActivity);
    //PlayerComponent

    void inject(MainActivity mainActivity);

    /**
     * Removing an overload breaks, at compile time, every call to inject with that activity.
     */
    void inject(GuideActivity guideActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(PlayerMainActivity playerMainActivity);

    void inject(MoveActivity moveActivity);

    void inject(PlayLinkLoadingActivity playLinkLoadingActivity);

    void inject(AllVideoActivity allVideoActivity);

    void inject(PlayListActivity playListActivity);

    void inject(PlayListDetailActivity playListDetailActivity);

    void inject(PremissionSettingActivity premissionSettingActivity);

    void inject(VideoTypeActivity videoTypeActivity);

    void inject(HotVideoDetailsActivity hotVideoDetailsActivity);

    void inject(VideoDetailsActivity videoDetailsActivity);
    //ResourceComponent

    void inject(UserSpaceActivity userSpaceActivity);

    void inject(UserSpaceDetailActivity userSpaceDetailActivity);

    void inject(SearchResultActivity searchResultActivity);
    //downloadComponent

    void inject(DownLoadMainActivity downLoadMainActivity);

    void inject(DownLoadDeleteTaskActivity downLoadDeleteTaskActivity);
    //OwnComponent

    void inject(SettingMainActivity settingMainActivity);

    void inject(LanguageSettingActivity languageSettingActivity);

    void inject(StorageSettingActivity storageSettingActivity);

    void inject(TransferSettingActivity transferSettingActivity);

    void inject(NotifiSettingActivity notifiSettingActivity);

    void inject(PrivateScopeSettingActivity privateScopeSettingActivity);

    void inject(PrivateScopeActivity privateScopeActivity);

    void inject(PrivateScopePasswordActivity privateScopePasswordActivity);

    void inject(AboutUsActivity aboutUsActivity);

    void inject(DownloadSettingActivity downloadSettingActivity);

    void inject(DownloadSettingCoreNumActivity downloadSettingCoreNumActivity);

    /**
     * Overload order has no effect; the method is chosen by the static type of the argument.
     */
    void inject(FollowedUsersActivity followedUsersActivity);
}
