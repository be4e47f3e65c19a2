package com.evsatix.player.advertisement.store;

import com.evsatix.player.advertisement.store.entity.AdEntity;

import java.util.List;

/**
 * Local ad storage, queried by ad space and size.
 */
public interface AdStore {
    /**
     * query ads by size
     *
     * @param adSpaceId ad space id 广告ID
     * @param w         广告宽 width
     * @param h         广告高 height
     * @return ads
     */
    List<AdEntity> queryAds(String adSpaceId, long w, long h);

    /**
     * delete ads
     */
    void deleteAds(long adSpaceId, long height);

    int insertAd(AdEntity adEntity);
}
