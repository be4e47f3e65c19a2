package com.evsatix.player.base.model.dao;

/**
 * Common type of the data access objects for entities of type T.
 */
public interface BaseDao<T> {
}
