/*
 * Creates an OwnModel, runs member injection on it and returns it. Each call gives a separate
 * instance.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new OwnModel with member injection already applied.
 */
public final class OwnModelFactory implements Factory<OwnModel> {
  private final MembersInjector<OwnModel> membersInjector;

  public OwnModelFactory(MembersInjector<OwnModel> membersInjector) {
    // This check runs only when assertions are on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public OwnModel get() {
    OwnModel model = new OwnModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<OwnModel> create(MembersInjector<OwnModel> membersInjector) {
    return new OwnModelFactory(membersInjector);
  }
}
