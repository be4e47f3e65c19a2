package com.evsatix.player.advertisement.service;

import com.evsatix.player.bean.Result;
import com.evsatix.player.callback.RequestCallback;

import java.util.Map;

/**
 * Ad requests to the app server, answered through a callback.
 */
public interface AdService {

    /**
     * Reports one ad request; params are the request fields (siteId, adPlatform).
     */
    void request(Map<String, String> params, RequestCallback<Result> callback);
}
