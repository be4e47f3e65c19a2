/*
 * Loads a ShortUrlResponse for a URL and reports it through the given callback, not through a
 * view.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.bean.ShortUrlResponse;
import com.evsatix.player.callback.RequestCallback;

public interface IShortUrlPresenter {
    void loadShortUrl(String url, RequestCallback<ShortUrlResponse> callback);
}
