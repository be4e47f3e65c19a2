/*
 * A Dagger factory that returns a new PlayTimePresenter on every get(). The presenter is
 * constructed with the PlayTimeModelImpl supplied by modelProvider, and membersInjector then fills
 * its injectable fields before the instance leaves createInstance. Callers get the factory through
 * the static create method.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.impl.PlayTimeModelImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayTimePresenterFactory implements Factory<PlayTimePresenter> {
  private final MembersInjector<PlayTimePresenter> membersInjector;

  private final Provider<PlayTimeModelImpl> modelProvider;

  public PlayTimePresenterFactory(
      MembersInjector<PlayTimePresenter> membersInjector,
      Provider<PlayTimeModelImpl> modelProvider) {
    // These null checks take effect only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayTimePresenter get() {
    return createInstance();
  }

  public PlayTimePresenter createInstance() {
    // The model is drawn from the provider on every call rather than held by the factory.
    PlayTimePresenter instance = new PlayTimePresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /** Creates a factory for {@link PlayTimePresenter}. */
  public static Factory<PlayTimePresenter> create(
      MembersInjector<PlayTimePresenter> membersInjector,
      Provider<PlayTimeModelImpl> modelProvider) {
    return new PlayTimePresenterFactory(membersInjector, modelProvider);
  }
}
