/*
 * Each get constructs a PrivateScopeModel and injects its members before handing it out. The
 * factory stores only the injector, so every call returns a new model.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PrivateScopeModel with member injection applied.
 */
public final class PrivateScopeModelFactory implements Factory<PrivateScopeModel> {
  private final MembersInjector<PrivateScopeModel> membersInjector;

  public PrivateScopeModelFactory(MembersInjector<PrivateScopeModel> membersInjector) {
    // Active only with assertions enabled; otherwise a null fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrivateScopeModel get() {
    PrivateScopeModel model = new PrivateScopeModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<PrivateScopeModel> create(MembersInjector<PrivateScopeModel> membersInjector) {
    return new PrivateScopeModelFactory(membersInjector);
  }
}
