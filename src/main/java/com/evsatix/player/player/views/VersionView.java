/*
 * Screen contract for version checks: it shows a new version, messages and download progress,
 * closes its dialog and supplies the PlayerApplication.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.NewVersionBean;

public interface VersionView extends BaseView {
    void showNewVersion(NewVersionBean newVersionBean);

    void showMessage(String msg);

    void showDownloading();

    void dismissDialog();

    PlayerApplication getPlayerApplication();
}
