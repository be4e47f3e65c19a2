/*
 * Creates one shared PlayerSession lazily on the first getInstance call; the object holds no
 * fields.
 */
package com.evsatix.player.player.helper;

import android.database.SQLException;

public class PlayerSession {
    public static PlayerSession instance;

    public static PlayerSession getInstance() throws SQLException {
        if (instance == null) {
            instance = new PlayerSession();
        }
        return instance;
    }
}
