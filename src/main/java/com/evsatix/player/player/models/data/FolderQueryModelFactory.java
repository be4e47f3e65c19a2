/*
 * Builds FolderQueryModel instances on demand: get() constructs a model and runs the stored
 * MembersInjector on it, which sets its DataModule field before the model is handed out.
 */
package com.evsatix.player.player.models.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new FolderQueryModel with member injection already applied.
 */
public final class FolderQueryModelFactory implements Factory<FolderQueryModel> {
  private final MembersInjector<FolderQueryModel> membersInjector;

  public FolderQueryModelFactory(MembersInjector<FolderQueryModel> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FolderQueryModel get() {
    FolderQueryModel model = new FolderQueryModel();
    // Injection has to happen before the return; without it a model has a null localVideoModel,
    // and loadFolders fails when subscribed.
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<FolderQueryModel> create(MembersInjector<FolderQueryModel> membersInjector) {
    return new FolderQueryModelFactory(membersInjector);
  }
}
