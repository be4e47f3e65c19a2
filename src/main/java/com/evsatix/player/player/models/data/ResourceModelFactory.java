/*
 * Dagger factory that makes a new ResourceModel on each get() call and runs the members injector
 * on it before handing it out; create() is the static way to build the factory.
 */
package com.evsatix.player.player.models.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ResourceModelFactory implements Factory<ResourceModel> {
  private final MembersInjector<ResourceModel> membersInjector;

  public ResourceModelFactory(MembersInjector<ResourceModel> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ResourceModel get() {
    ResourceModel model = new ResourceModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<ResourceModel> create(MembersInjector<ResourceModel> membersInjector) {
    return new ResourceModelFactory(membersInjector);
  }
}
