/*
 * A Dagger factory held in a one-constant enum. create returns INSTANCE, and each get builds a new
 * ShortUrlPresenter with no dependencies.
 */
package com.evsatix.player.player.presenter;

import dagger.internal.Factory;

public enum ShortUrlPresenterFactory implements Factory<ShortUrlPresenter> {
  INSTANCE;

  @Override
  public ShortUrlPresenter get() {
    return createInstance();
  }

  public ShortUrlPresenter createInstance() {
    return new ShortUrlPresenter();
  }

  /** Creates a factory for {@link ShortUrlPresenter}. */
  public static Factory<ShortUrlPresenter> create() {
    return INSTANCE;
  }
}
