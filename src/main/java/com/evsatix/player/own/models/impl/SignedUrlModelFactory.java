/*
 * Makes a new SignedUrlModel on each get and applies member injection before returning it. The
 * factory keeps only the injector.
 */
package com.evsatix.player.own.models.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory. Each get() returns a new SignedUrlModel with member injection applied.
 */
public final class SignedUrlModelFactory implements Factory<SignedUrlModel> {
  private final MembersInjector<SignedUrlModel> membersInjector;

  public SignedUrlModelFactory(MembersInjector<SignedUrlModel> membersInjector) {
    // This check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SignedUrlModel get() {
    SignedUrlModel model = new SignedUrlModel();
    membersInjector.injectMembers(model);
    return model;
  }

  public static Factory<SignedUrlModel> create(MembersInjector<SignedUrlModel> membersInjector) {
    return new SignedUrlModelFactory(membersInjector);
  }
}
