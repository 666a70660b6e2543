/*
 * Supplies HeadersInterceptor objects through Dagger's Factory interface; get() resolves a
 * SessionManager from the stored provider and passes it to newInstance, the one place the
 * constructor is called.
 */
package com.dradetro.collective.app.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadersInterceptor_Factory implements Factory<HeadersInterceptor> {
  private final Provider<SessionManager> sessionManagerProvider;

  public HeadersInterceptor_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public HeadersInterceptor get() {
    // Builds a new interceptor per call; whether interceptors share a SessionManager depends on
    // what the provider returns.
    return newInstance(sessionManagerProvider.get());
  }

  public static HeadersInterceptor_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new HeadersInterceptor_Factory(sessionManagerProvider);
  }

  public static HeadersInterceptor newInstance(SessionManager sessionManager) {
    return new HeadersInterceptor(sessionManager);
  }
}
