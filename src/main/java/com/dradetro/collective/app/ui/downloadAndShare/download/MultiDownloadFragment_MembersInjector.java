/*
 * Sets the sessionManager field of a MultiDownloadFragment. create or the constructor keeps the
 * Provider, and each injectMembers call takes one value from it and writes it through the static
 * setter.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download;

import com.dradetro.collective.app.api.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiDownloadFragment_MembersInjector implements MembersInjector<MultiDownloadFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public MultiDownloadFragment_MembersInjector(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<MultiDownloadFragment> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new MultiDownloadFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(MultiDownloadFragment instance) {
    // get() is called on each injection, so whether fragments share one SessionManager depends on
    // how the provider is scoped.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(MultiDownloadFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
