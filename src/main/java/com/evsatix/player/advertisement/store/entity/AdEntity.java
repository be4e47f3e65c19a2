package com.evsatix.player.advertisement.store.entity;

/**
 * One locally kept ad (AdStore / AdDao).
 */
public class AdEntity {
}
