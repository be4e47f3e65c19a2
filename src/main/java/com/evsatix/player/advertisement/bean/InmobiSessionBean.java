package com.evsatix.player.advertisement.bean;

/**
 * Answer of the InMobi session request (InmobiApi.generateSession).
 */
public class InmobiSessionBean {
}
