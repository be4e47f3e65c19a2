/*
 * An injectable subclass of RetrofitProvider with no members of its own; the empty @Inject
 * constructor is what lets Dagger create it.
 */
package com.evsatix.player.resource.models.impl;

import com.evsatix.player.base.network.RetrofitProvider;

import javax.inject.Inject;

/**
 * Network service handed to the list presenters by injection; it offers the client builders and
 * preference access of RetrofitProvider.
 */
public class ResourceManager extends RetrofitProvider {

    @Inject
    public ResourceManager() {
    }
}
