package com.evsatix.player.advertisement.bean.inmobiapi.request;

/**
 * Body of an InMobi banner or native ad request (AdService.fetchBannerAd / fetchNativeAd).
 */
public class InMobiNativeApi {
}
