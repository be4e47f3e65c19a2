package com.evsatix.player.advertisement.store;

import com.evsatix.player.bean.Result;

import java.util.Map;

import rx.Observable;

/**
 * Reports an ad request. The map entries become the request fields.
 */
public interface AdRequestService {

    /**
     * report an ad request
     *
     * @return rxjava
     */
    Observable<Result> addRequest(Map<String, String> query);
}
