/*
 * Declares the Dagger component that injects activity-scoped dependencies: each inject method
 * takes one concrete activity type and fills that instance's injectable members from
 * ActivityModule and the ApplicationModule dependency. Dagger generates the implementation. The
 * overload is picked by the argument's static type, so an activity must be passed as its own
 * class, and an activity with no matching method cannot be injected through this component.
 */
package com.evsatix.player.di.component;

import com.evsatix.player.MainActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadDeleteTaskActivity;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.own.views.impl.activity.DownloadSettingActivity;
import com.evsatix.player.own.views.impl.activity.LanguageSettingActivity;
import com.evsatix.player.own.views.impl.activity.NotifiSettingActivity;
import com.evsatix.player.own.views.impl.activity.PrivateScopeSettingActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.evsatix.player.own.views.impl.activity.StorageSettingActivity;
import com.evsatix.player.own.views.impl.activity.TransferSettingActivity;
import com.evsatix.player.player.views.impl.activity.GuideActivity;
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

import com.evsatix.player.di.ActivityScope;
import com.evsatix.player.di.module.ActivityModule;
import com.evsatix.player.di.module.ApplicationModule;

import dagger.Component;

/**
 * Bindings in ActivityModule marked with ActivityScope are kept once per component instance.
 * Listing ApplicationModule under dependencies, not modules, makes it a component dependency: an
 * instance of it is given to the generated builder, and its exposed provision methods supply
 * bindings.
 */
@ActivityScope
@Component(dependencies = ApplicationModule.class, modules = ActivityModule.class)
public interface ActivityComponent {

    //PlayerComponent

    void inject(MainActivity mainActivity);

    /**
     * Methods are grouped by feature area as the section comments show; a new activity needs its
     * own overload here before an injection call for it compiles.
     */
    void inject(GuideActivity guideActivity);

    void inject(WelcomeActivity welcomeActivity);

    void inject(PlayerMainActivity playerMainActivity);

    void inject(MoveActivity moveActivity);

    void inject(PlayLinkLoadingActivity playLinkLoadingActivity);

    void inject(PlayListActivity playListActivity);

    void inject(PlayListDetailActivity playListDetailActivity);

    void inject(PremissionSettingActivity premissionSettingActivity);

    void inject(VideoTypeActivity videoTypeActivity);

    void inject(VideoDetailsActivity videoDetailsActivity);
    //ResourceComponent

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

    void inject(DownloadSettingActivity downloadSettingActivity);

}
