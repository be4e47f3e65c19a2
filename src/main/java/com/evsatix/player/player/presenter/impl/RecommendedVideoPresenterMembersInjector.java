/*
 * Completes a RecommendedVideoPresenter after construction. The supertype injector handles
 * inherited fields, then resourceManager is taken from its provider. Because the supertype
 * injector is typed with a wildcard, one injector for any supertype can be reused across
 * subclasses.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.player.presenter.RecommendedVideoPresenter;
import com.evsatix.player.resource.models.impl.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of RecommendedVideoPresenter: the inherited ones through the given injector,
 * then resourceManager.
 */
public final class RecommendedVideoPresenterMembersInjector
    implements MembersInjector<RecommendedVideoPresenter> {
  /**
   * The wildcard accepts an injector written for any supertype, including one that injects
   * nothing.
   */
  private final MembersInjector<? super RecommendedVideoPresenter> supertypeInjector;

  private final Provider<ResourceManager> resourceManagerProvider;

  public RecommendedVideoPresenterMembersInjector(
      MembersInjector<? super RecommendedVideoPresenter> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise nulls surface on the first
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(RecommendedVideoPresenter instance) {
    // A null instance is rejected before any provider is called, so no provider side effects
    // happen for a null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields first, so the subclass field is assigned last and cannot be overwritten by
    // the supertype step.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<RecommendedVideoPresenter> create(
      MembersInjector<? super RecommendedVideoPresenter> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new RecommendedVideoPresenterMembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
