package com.evsatix.player.common;

/**
 * The session of the running app, created once when the main process starts
 * (PlayerApplication.getSession()). It carries no data yet.
 */
public class Session {
}
