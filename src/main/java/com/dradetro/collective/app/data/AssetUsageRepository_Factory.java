/*
 * Supplies AssetUsageRepository objects through Dagger's Factory interface from four providers:
 * Context, CustomerService, EventBus and a CoroutineScope. The providers stay unresolved until
 * get(), which resolves each one and passes the results to newInstance. create() is the static
 * entry point for wrapping providers, and newInstance can also be called directly with ready-made
 * arguments.
 */
package com.dradetro.collective.app.data;

import android.content.Context;

import com.dradetro.collective.app.api.CustomerService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AssetUsageRepository_Factory implements Factory<AssetUsageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Scope handed to the repository as its external scope; this factory only passes it through and
   * never starts or cancels it.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  public AssetUsageRepository_Factory(Provider<Context> contextProvider,
      Provider<CustomerService> customerServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.contextProvider = contextProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public AssetUsageRepository get() {
    // Resolved in declaration order; a failing provider stops the chain before later providers
    // run.
    return newInstance(contextProvider.get(), customerServiceProvider.get(), eventBusProvider.get(), externalScopeProvider.get());
  }

  public static AssetUsageRepository_Factory create(Provider<Context> contextProvider,
      Provider<CustomerService> customerServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new AssetUsageRepository_Factory(contextProvider, customerServiceProvider, eventBusProvider, externalScopeProvider);
  }

  public static AssetUsageRepository newInstance(Context context,
      CustomerService customerService, EventBus eventBus, CoroutineScope externalScope) {
    return new AssetUsageRepository(context, customerService, eventBus, externalScope);
  }
}
