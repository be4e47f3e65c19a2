/*
 * Shortens a URL by passing it, together with the caller's callback, to a ShortUrlModelImpl that
 * the constructor creates itself. The result goes straight to that callback, not to a view.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.bean.ShortUrlResponse;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.models.data.ShortUrlModelImpl;
import com.evsatix.player.player.presenter.IShortUrlPresenter;

import javax.inject.Inject;

public class ShortUrlPresenter implements IShortUrlPresenter {
    public ShortUrlModelImpl model;

    @Inject public ShortUrlPresenter() {
        // The model is created here rather than injected, so every presenter owns a separate
        // ShortUrlModelImpl.
        model = new ShortUrlModelImpl();
    }

    @Override public void loadShortUrl(String url, RequestCallback<ShortUrlResponse> callback) {
        model.shortenUrl(url,callback);
    }
}
