/*
 * Screen contract that receives the splash-screen check result to act on.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.SplashScreenCheckBean;

public interface SplashView extends BaseView {
    void showSplashCheck(SplashScreenCheckBean splashScreenCheckBean);
}
