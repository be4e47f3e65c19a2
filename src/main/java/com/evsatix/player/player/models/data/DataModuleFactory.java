/*
 * Builds DataModule instances on demand: the constructor stores a MembersInjector, and get()
 * creates a model, lets the injector fill it and returns it.
 */
package com.evsatix.player.player.models.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new DataModule with member injection already applied.
 */
public final class DataModuleFactory implements Factory<DataModule> {
  private final MembersInjector<DataModule> membersInjector;

  public DataModuleFactory(MembersInjector<DataModule> membersInjector) {
    // The assert runs only when Java assertions are enabled; otherwise a null injector fails at
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DataModule get() {
    DataModule model = new DataModule();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<DataModule> create(MembersInjector<DataModule> membersInjector) {
    return new DataModuleFactory(membersInjector);
  }
}
