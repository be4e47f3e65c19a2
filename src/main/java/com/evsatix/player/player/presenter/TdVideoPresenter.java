/*
 * Contract for the 3D list presenter. isCache is a boxed Boolean, so a caller may pass null as
 * well as true or false.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;

/**
 * Presenter of the 3D list: a page of results (the cached first page too, when asked), and the
 * report of a started download.
 */
public interface TdVideoPresenter extends PresenterContract {
    void loadSearchResults(int page, Boolean isCache);

    void reportDownload(String fileId);
}
