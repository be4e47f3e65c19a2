package com.evsatix.player.own.models.db.entity;

/**
 * The detail of one task's change that may go along with a DownloadTask update. The download
 * screen passes none (null).
 */
public class DownLoadTaskUpdate {
}
