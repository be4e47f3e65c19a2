package com.evsatix.player.base.view;

/**
 * Marker for the screens a presenter is attached to (PresenterContract.attachView).
 */
public interface BaseView {
}
