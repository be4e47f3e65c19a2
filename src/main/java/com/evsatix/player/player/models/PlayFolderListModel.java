package com.evsatix.player.player.models;

import com.evsatix.player.base.model.BaseModel;

/**
 * Model of a folder list whose selection PlayFolderListPresenter handles.
 */
public interface PlayFolderListModel extends BaseModel {
}
