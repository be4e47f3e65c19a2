package com.evsatix.player.advertisement.store.dao;

import com.evsatix.player.advertisement.store.entity.AdEntity;
import com.evsatix.player.base.model.dao.BaseDao;

import java.util.List;

public interface AdDao extends BaseDao<AdEntity> {


    /**
     * query ad by platform
     *
     * @param adPlatform platform
     * @param w          ad width
     * @param h          ad height
     * @return list
     */
    List<AdEntity> queryAds(String adPlatform, long w, long h);


    /**
     * Parameter names differ from AdStore.deleteAds, so match arguments by position.
     */
    void deleteAds(long adId, long adPlatform);
}
