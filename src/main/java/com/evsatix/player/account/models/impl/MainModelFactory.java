/*
 * Supplies MainModel instances to the injector: it constructs one directly and then runs the
 * members injector that was given at construction.
 */
package com.evsatix.player.account.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new MainModel with member injection applied.
 */
public final class MainModelFactory implements Factory<MainModel> {
  private final MembersInjector<MainModel> membersInjector;

  public MainModelFactory(MembersInjector<MainModel> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MainModel get() {
    MainModel model = new MainModel();
    // A new model is built on every get and nothing is cached here; member injection runs only
    // after the constructor has finished.
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<MainModel> create(MembersInjector<MainModel> membersInjector) {
    return new MainModelFactory(membersInjector);
  }
}
