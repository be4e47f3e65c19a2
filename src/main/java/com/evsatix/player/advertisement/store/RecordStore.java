package com.evsatix.player.advertisement.store;

import com.evsatix.player.advertisement.store.entity.RecordEntity;

/**
 * Local records of ads shown, counted per ad space. clearAll removes the records of every space.
 */
public interface RecordStore {


    /**
     * insert ad record
     *
     * @param recordEntity 实例
     * @return id
     */
    long insertRecord(RecordEntity recordEntity);


    /**
     * count records of an ad
     *
     * @param adSpaceId 广告ID ad space id
     * @return count 次数
     */
    long countByKey(String adSpaceId);


    /**
     * clear local ad records
     */
    void clearAll();
}
