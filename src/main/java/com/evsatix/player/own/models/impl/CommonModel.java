/*
 * Adds no members to SignedUrlModel, so loadSignedUrl behaves identically: each uri comes back
 * unchanged as its url.
 */
package com.evsatix.player.own.models.impl;

import javax.inject.Inject;

/**
 * The signed-url model under the name the activity component gives it (it is handed to
 * LinkPresenterMembersInjector as the signed-url provider).
 */
public class CommonModel extends SignedUrlModel {

    @Inject
    public CommonModel() {
    }
}
