package com.evsatix.player.advertisement.bean;

/**
 * Body of the InMobi publisher report (AdService.reportPublisher).
 */
public class ReportRequest {
}
