/*
 * Builds PlayFolderPresenterModel instances on demand: each get() constructs a new model and runs
 * the stored MembersInjector on it before returning it, so no instance is shared between callers.
 */
package com.evsatix.player.player.models.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new PlayFolderPresenterModel with member injection already applied.
 */
public final class PlayFolderPresenterModelFactory implements Factory<PlayFolderPresenterModel> {
  private final MembersInjector<PlayFolderPresenterModel> membersInjector;

  public PlayFolderPresenterModelFactory(MembersInjector<PlayFolderPresenterModel> membersInjector) {
    // Checked only when Java assertions are enabled; otherwise a null injector shows up at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlayFolderPresenterModel get() {
    PlayFolderPresenterModel model = new PlayFolderPresenterModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<PlayFolderPresenterModel> create(MembersInjector<PlayFolderPresenterModel> membersInjector) {
    return new PlayFolderPresenterModelFactory(membersInjector);
  }
}
