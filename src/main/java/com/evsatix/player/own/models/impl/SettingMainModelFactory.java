/*
 * Every get constructs a SettingMainModel, then fills its injectable members, then returns it.
 * Nothing is cached.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new SettingMainModel with member injection applied.
 */
public final class SettingMainModelFactory implements Factory<SettingMainModel> {
  private final MembersInjector<SettingMainModel> membersInjector;

  public SettingMainModelFactory(MembersInjector<SettingMainModel> membersInjector) {
    // Checked only under enabled assertions; a null injector otherwise fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingMainModel get() {
    SettingMainModel model = new SettingMainModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<SettingMainModel> create(MembersInjector<SettingMainModel> membersInjector) {
    return new SettingMainModelFactory(membersInjector);
  }
}
