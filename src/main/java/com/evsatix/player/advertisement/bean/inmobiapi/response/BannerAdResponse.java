package com.evsatix.player.advertisement.bean.inmobiapi.response;

/**
 * Answer of an InMobi banner ad request.
 */
public class BannerAdResponse {
}
