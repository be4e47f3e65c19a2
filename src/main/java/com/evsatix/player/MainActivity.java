/*
 * Builds the main screen around an injected presenter and switches between two fragment tabs
 * inside one container. initViews looks up the two tab buttons and shows tab 0. initListeners
 * relies on initViews having run first, because it registers this activity on the button fields
 * that initViews fills. A click either switches the tab through showTab, which adds, shows or
 * hides fragments by tag, or starts another activity. A back press is offered to the visible
 * BaseFragments before the default handling runs.
 */
package com.evsatix.player;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.vplayme.R;
import com.evsatix.player.account.presenters.impl.MainPresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.own.views.impl.activity.DownLoadMainActivity;
import com.evsatix.player.own.views.impl.activity.SettingMainActivity;
import com.evsatix.player.player.views.impl.activity.PlayListActivity;
import com.evsatix.player.player.views.impl.fragment.TdVideoFragment;
import com.evsatix.player.player.views.impl.fragment.VideoFragment;
import com.evsatix.player.resource.views.impl.activity.SearchResultActivity;

import javax.inject.Inject;

/**
 * Main screen: the channel videos (VideoFragment) and the 3D list (TdVideoFragment) behind two tab
 * buttons, and a row of entries to search, the play list, downloads and settings.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements BaseView {

    /** Fragment tags, in tab order. */
    private static final String[] TAB_TAGS = {"tab_video", "tab_3d"};

    /**
     * Set by activityComponent.inject in initInjector and held here only to be handed to
     * mPresenter.
     */
    @Inject
    MainPresenter presenter;

    private View videoTab;
    private View tdTab;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initInjector() {
        // inject must come first, because presenter is still null until it runs and mPresenter
        // would be set to null.
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        videoTab = findViewById(R.id.btn_main_video);
        tdTab = findViewById(R.id.btn_main_3d);
        // Whenever initViews runs, the video tab (index 0) becomes the shown one, whichever tab
        // was shown before.
        showTab(0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The activity is the listener for all six buttons, and onClick tells them apart by view
        // id.
        videoTab.setOnClickListener(this);
        tdTab.setOnClickListener(this);
        findViewById(R.id.btn_main_search).setOnClickListener(this);
        findViewById(R.id.btn_main_playlist).setOnClickListener(this);
        findViewById(R.id.btn_main_download).setOnClickListener(this);
        findViewById(R.id.btn_main_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_main_video:
                showTab(0);
                break;
            case R.id.btn_main_3d:
                showTab(1);
                break;
            case R.id.btn_main_search:
                // Opens the search screen with four empty strings as its arguments.
                SearchResultActivity.start(this, "", "", "", "");
                break;
            case R.id.btn_main_playlist:
                startActivity(new Intent(this, PlayListActivity.class));
                break;
            case R.id.btn_main_download:
                startActivity(new Intent(this, DownLoadMainActivity.class));
                break;
            case R.id.btn_main_settings:
                startActivity(new Intent(this, SettingMainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab's fragment (added on first use, so it loads only once opened) and hides the
     * other one. Fragments restored after a recreate are found again by their tags.
     */
    private void showTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each tag is visited once, so one transaction both hides every other tab and brings up
        // the chosen one. Example: showTab(1) with only tab_video added hides tab_video and adds a
        // new TdVideoFragment under tab_3d.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // The tag given here is what findFragmentByTag matches on later calls, so a tab is
                // not added a second time while its fragment exists.
                transaction.add(R.id.main_container,
                        i == 0 ? VideoFragment.newInstance() : TdVideoFragment.newInstance(), TAB_TAGS[i]);
            } else {
                transaction.show(fragment);
            }
        }
        // commit schedules the fragment changes to run after this method returns, while the button
        // states below change at once.
        transaction.commit();
        // An index outside 0 and 1 hides every tab and selects neither button.
        videoTab.setSelected(index == 0);
        tdTab.setSelected(index == 1);
    }

    /**
     * Back goes first to the fragments on screen: the shown tab and the current page of
     * VideoFragment's pager, whose pages live in this screen's FragmentManager as well.
     */
    @Override
    public void onBackPressed() {
        // The && chain asks a fragment's own onBackPressed only after it passes the checks: it is
        // a BaseFragment, its view is on screen, and it has the user-visible hint. Hidden tabs
        // fail isShown. The first fragment that returns true consumes the press.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.getView() != null && fragment.getView().isShown()
                    && fragment.getUserVisibleHint() && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        // Reached when no fragment is added or none of them took the press.
        super.onBackPressed();
    }
}
