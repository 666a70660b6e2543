/*
 * Sets the two injected fields of a Widen instance, externalScope and eventBus, by taking one
 * value from each Provider when injectMembers runs.
 */
package com.dradetro.collective.app;

import com.dradetro.collective.app.data.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Widen_MembersInjector implements MembersInjector<Widen> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<EventBus> eventBusProvider;

  public Widen_MembersInjector(Provider<CoroutineScope> externalScopeProvider,
      Provider<EventBus> eventBusProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<Widen> create(Provider<CoroutineScope> externalScopeProvider,
      Provider<EventBus> eventBusProvider) {
    return new Widen_MembersInjector(externalScopeProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(Widen instance) {
    // The providers are read on every call, so whether repeated injections share an instance
    // depends on the providers' own scoping.
    injectExternalScope(instance, externalScopeProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * These static setters assign the field as given, with no Provider and no null check.
   */
  public static void injectExternalScope(Widen instance, CoroutineScope externalScope) {
    instance.externalScope = externalScope;
  }

  public static void injectEventBus(Widen instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
