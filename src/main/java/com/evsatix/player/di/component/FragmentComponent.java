/*
 * Declares the fragment component, one inject method per fragment type; DaggerFragmentComponent
 * implements each one by forwarding the fragment to a members-injector prepared when the component
 * was built.
 */
package com.evsatix.player.di.component;

import com.evsatix.player.di.PerFragment;
import com.evsatix.player.di.module.ApplicationModule;
import com.evsatix.player.di.module.FragmentModule;
import com.evsatix.player.own.views.impl.fragment.DownLoadAllFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadedFragment;
import com.evsatix.player.own.views.impl.fragment.DownLoadingFragment;
import com.evsatix.player.player.views.impl.fragment.HotVideoFragment;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment;
import com.evsatix.player.player.views.impl.fragment.VideoFragment;

import dagger.Component;

/**
 * PerFragment scopes bindings to one component instance; ApplicationModule is a dependency, so the
 * builder accepts an instance of it or creates a default one.
 */
@PerFragment
@Component(modules = FragmentModule.class, dependencies = ApplicationModule.class)
public interface FragmentComponent {

    void injectTdVideoFragment(TdVideoFragment fragment);

    void injectHotVideoFragment(HotVideoFragment fragment);

    void injectDownLoadedFragment(DownLoadedFragment fragment);
    void injectDownLoadingFragment(DownLoadingFragment fragment);
    void injectDownLoadAllFragment(DownLoadAllFragment fragment);

   void injectVideoFragment(VideoFragment fragment);
}
