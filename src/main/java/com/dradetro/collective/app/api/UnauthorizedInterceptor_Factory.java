/*
 * Supplies UnauthorizedInterceptor objects through Dagger's Factory interface, with get() pulling
 * a SessionManager from the stored provider at request time rather than at construction.
 */
package com.dradetro.collective.app.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnauthorizedInterceptor_Factory implements Factory<UnauthorizedInterceptor> {
  private final Provider<SessionManager> sessionManagerProvider;

  public UnauthorizedInterceptor_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UnauthorizedInterceptor get() {
    // Builds a fresh interceptor on every call; the SessionManager it receives is whatever the
    // provider currently hands out.
    return newInstance(sessionManagerProvider.get());
  }

  public static UnauthorizedInterceptor_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new UnauthorizedInterceptor_Factory(sessionManagerProvider);
  }

  public static UnauthorizedInterceptor newInstance(SessionManager sessionManager) {
    return new UnauthorizedInterceptor(sessionManager);
  }
}
