package com.evsatix.player.advertisement.bean.inmobiapi.response;

/**
 * Answer of an InMobi native ad request.
 */
public class NativeAdReponse {
}
