/*
 * get creates a PrivateScopeSettingModel with its no-argument constructor, applies member
 * injection and returns it. No instance is kept, so the component gets a fresh one per request.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PrivateScopeSettingModel with member injection applied.
 */
public final class PrivateScopeSettingModelFactory implements Factory<PrivateScopeSettingModel> {
  private final MembersInjector<PrivateScopeSettingModel> membersInjector;

  public PrivateScopeSettingModelFactory(MembersInjector<PrivateScopeSettingModel> membersInjector) {
    // Enforced only when the JVM has assertions enabled; otherwise a null injector fails at the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrivateScopeSettingModel get() {
    PrivateScopeSettingModel model = new PrivateScopeSettingModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<PrivateScopeSettingModel> create(MembersInjector<PrivateScopeSettingModel> membersInjector) {
    return new PrivateScopeSettingModelFactory(membersInjector);
  }
}
