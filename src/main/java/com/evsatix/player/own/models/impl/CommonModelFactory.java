/*
 * Builds the model through its no-argument constructor, then fills any @Inject fields with the
 * injector. No instance is cached, so every get yields a distinct object.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new CommonModel with member injection applied.
 */
public final class CommonModelFactory implements Factory<CommonModel> {
  private final MembersInjector<CommonModel> membersInjector;

  public CommonModelFactory(MembersInjector<CommonModel> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector passes here and fails
    // only at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CommonModel get() {
    CommonModel model = new CommonModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<CommonModel> create(MembersInjector<CommonModel> membersInjector) {
    return new CommonModelFactory(membersInjector);
  }
}
