package com.evsatix.player.advertisement.store.entity;

/**
 * One local record of an ad shown (RecordStore / RecordDao).
 */
public class RecordEntity {
}
