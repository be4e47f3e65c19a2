/*
 * Dagger provider that builds a ResourceManager with its empty constructor and then runs the
 * member injector on it. It keeps no reference, so no instance is cached or shared between get
 * calls.
 */
package com.evsatix.player.resource.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new ResourceManager with member injection already applied.
 */
public final class ResourceManagerFactory implements Factory<ResourceManager> {
  private final MembersInjector<ResourceManager> membersInjector;

  public ResourceManagerFactory(MembersInjector<ResourceManager> membersInjector) {
    // Null is rejected here only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ResourceManager get() {
    ResourceManager model = new ResourceManager();
    // Injection runs after construction, so injected members are unset inside the constructor.
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<ResourceManager> create(MembersInjector<ResourceManager> membersInjector) {
    return new ResourceManagerFactory(membersInjector);
  }
}
