/*
 * Holds no fields and adds no methods; everything it offers comes from RetrofitProvider.
 */
package com.evsatix.player.own.models.impl;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.network.RetrofitProvider;

import javax.inject.Inject;

/**
 * Model of the download settings screen: the preference access every model offers.
 */
public class DownloadSettingModel extends RetrofitProvider implements BaseModel {

    @Inject
    public DownloadSettingModel() {
    }
}
