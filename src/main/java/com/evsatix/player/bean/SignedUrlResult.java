/*
 * Wraps the list of signed URLs. A caller matches each entry to its own request list by index, so
 * the list must keep that order.
 */
package com.evsatix.player.bean;

import java.util.List;

/**
 * The signed URLs for the requested resource URIs, in request order.
 */
public class SignedUrlResult {
    private List<SignedUrlBean> signedUrlBeans;

    public List<SignedUrlBean> getSignedUrlBeans() {
        return signedUrlBeans;
    }

    public void setSignedUrlBeans(List<SignedUrlBean> signedUrlBeans) {
        this.signedUrlBeans = signedUrlBeans;
    }
}
