/*
 * Integer ad network ids, equal to the ids in AdNetwork.
 */
package com.evsatix.player.advertisement.core;

public interface AdNetworkIds {

    int FACEBOOK_ID = 1001;

    int STARTAPP_ID = 1002;

    int EXO_ID = 1003;
}
