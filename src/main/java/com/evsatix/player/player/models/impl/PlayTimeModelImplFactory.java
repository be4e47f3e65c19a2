/*
 * Builds PlayTimeModelImpl with its no-argument constructor and then hands it to the members
 * injector, so injected fields are only set after construction.
 */
package com.evsatix.player.player.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PlayTimeModelImpl with member injection already applied.
 */
public final class PlayTimeModelImplFactory implements Factory<PlayTimeModelImpl> {
  private final MembersInjector<PlayTimeModelImpl> membersInjector;

  public PlayTimeModelImplFactory(MembersInjector<PlayTimeModelImpl> membersInjector) {
    // Java asserts only run when assertions are enabled. Otherwise a null injector is stored and
    // fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlayTimeModelImpl get() {
    // There is no caching, so every call yields a separate model.
    PlayTimeModelImpl model = new PlayTimeModelImpl();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<PlayTimeModelImpl> create(MembersInjector<PlayTimeModelImpl> membersInjector) {
    return new PlayTimeModelImplFactory(membersInjector);
  }
}
