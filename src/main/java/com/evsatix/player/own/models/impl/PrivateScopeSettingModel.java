/*
 * Adds no fields or methods; it serves the base model contract through RetrofitProvider.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;

import javax.inject.Inject;

/**
 * Model of the private folder settings screen: the preference access every model offers.
 */
public class PrivateScopeSettingModel extends RetrofitProvider implements BaseModel {

    @Inject
    public PrivateScopeSettingModel() {
    }
}
