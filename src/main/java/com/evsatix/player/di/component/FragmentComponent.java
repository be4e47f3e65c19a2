package com.evsatix.player.di.component;

import com.evsatix.player.account.views.adapter.AccountView;
import com.evsatix.player.own.views.adapters.OwnView;
import com.evsatix.player.player.views.adapter.PlayerFragment;
import com.evsatix.player.player.views.adapter.PlayerListFragment;
import com.evsatix.player.resource.views.adapter.ResourceFragment;

import com.evsatix.player.di.module.AdapterModule;
import com.evsatix.player.di.module.ApplicationModule;

import dagger.Component;

/**
 * Unlike ActivityComponent, this has no scope annotation, so it cannot use scoped bindings. Each
 * request is served by unscoped providers.
 */
@Component(dependencies = ApplicationModule.class, modules = AdapterModule.class)
public interface FragmentComponent {
    //AccountView
    void inject(AccountView accountView);
    //OwnView
    void inject(OwnView ownView);
    //ResourceView
    void inject(ResourceFragment resourceFragment);
    //PlayFragment
    void inject(PlayerFragment playerFragment);
    //PlayListFragment
    void inject(PlayerListFragment playerListFragment);
}
