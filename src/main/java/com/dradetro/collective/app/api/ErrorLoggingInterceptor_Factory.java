/*
 * Supplies ErrorLoggingInterceptor objects through Dagger's Factory interface, resolving the
 * Context from a Provider only when an instance is requested.
 */
package com.dradetro.collective.app.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorLoggingInterceptor_Factory implements Factory<ErrorLoggingInterceptor> {
  private final Provider<Context> contextProvider;

  public ErrorLoggingInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorLoggingInterceptor get() {
    // Each call asks the provider again and builds a new interceptor; nothing is cached here, so
    // any reuse depends on the provider or on a wrapper around this factory.
    return newInstance(contextProvider.get());
  }

  public static ErrorLoggingInterceptor_Factory create(Provider<Context> contextProvider) {
    return new ErrorLoggingInterceptor_Factory(contextProvider);
  }

  public static ErrorLoggingInterceptor newInstance(Context context) {
    return new ErrorLoggingInterceptor(context);
  }
}
