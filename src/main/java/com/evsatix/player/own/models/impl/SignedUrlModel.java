/*
 * Turns an array of uris into a SignedUrlResult with one bean per uri. It makes no network call
 * and calls the callback synchronously, so all three callbacks have run before loadSignedUrl
 * returns.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.player.bean.SignedUrlBean;
import com.evsatix.player.bean.SignedUrlResult;
import com.evsatix.player.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Gives the download urls of resource uris (a download of link type 0 gets its url again from
 * here before it restarts). No signing service is configured for this build: a resource's uri is
 * already the url it is fetched from, so each uri is handed back, in order, as its signed url.
 */
public class SignedUrlModel {

    @Inject
    public SignedUrlModel() {
    }

    /**
     * For uris {"a", "b", "a"} the result holds beans with urls "a", "b" and "a", in that order;
     * duplicates are kept.
     */
    public void loadSignedUrl(RequestCallback<SignedUrlResult> callback, String[] uris) {
        callback.onStart();
        List<SignedUrlBean> beans = new ArrayList<>();
        // A null array gives an empty list, which is still reported through onSuccessed and not as
        // a failure.
        if (uris != null) {
            for (String uri : uris) {
                SignedUrlBean bean = new SignedUrlBean();
                bean.setUrl(uri);
                beans.add(bean);
            }
        }
        SignedUrlResult result = new SignedUrlResult();
        result.setSignedUrlBeans(beans);
        callback.onSuccessed(result);
        callback.onFinshed();
    }
}
