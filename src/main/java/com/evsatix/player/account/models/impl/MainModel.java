/*
 * Model with no members of its own; it gets all its behaviour from RetrofitProvider, and the
 * @Inject constructor lets the injector build it.
 */
package com.evsatix.player.account.models.impl;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;

import javax.inject.Inject;

/**
 * Model of the main screen: the preference access every model offers.
 */
public class MainModel extends RetrofitProvider implements BaseModel {

    @Inject
    public MainModel() {
    }
}
