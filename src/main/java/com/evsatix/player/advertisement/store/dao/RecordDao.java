/*
 * Data access for ad display records, adding to BaseDao a count per ad space id and a delete of
 * every record.
 */
package com.evsatix.player.advertisement.store.dao;

import com.evsatix.player.advertisement.store.entity.RecordEntity;
import com.evsatix.player.base.model.dao.BaseDao;

public interface RecordDao extends BaseDao<RecordEntity> {

    long countRecords(String adSpaceId);


    void clearRecords();
}
