/*
 * FolderQueryModelFactory calls this on each model it builds. injectMembers first lets the super
 * injector handle inherited members, then sets localVideoModel from the provider.
 */
package com.evsatix.player.player.models.data;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FolderQueryModel's field-injected local video model on an instance that already exists.
 */
public final class FolderQueryModelMembersInjector implements MembersInjector<FolderQueryModel> {
  private final MembersInjector<FolderQueryModel> superMembersInjector;

  /**
   * Asked on every injectMembers call; whether each call yields a new DataModule depends on the
   * provider.
   */
  private final Provider<DataModule> localVideoModelProvider;

  public FolderQueryModelMembersInjector(
      MembersInjector<FolderQueryModel> superMembersInjector,
      Provider<DataModule> localVideoModelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert localVideoModelProvider != null;
    this.localVideoModelProvider = localVideoModelProvider;
  }

  @Override
  public void injectMembers(FolderQueryModel instance) {
    // A null instance fails at once with a clear message, rather than later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so the class's own field is set last.
    superMembersInjector.injectMembers(instance);
    instance.localVideoModel = localVideoModelProvider.get();
  }

  public static MembersInjector<FolderQueryModel> create(
      MembersInjector<FolderQueryModel> superMembersInjector,
      Provider<DataModule> localVideoModelProvider) {
    return new FolderQueryModelMembersInjector(superMembersInjector, localVideoModelProvider);
  }
}
