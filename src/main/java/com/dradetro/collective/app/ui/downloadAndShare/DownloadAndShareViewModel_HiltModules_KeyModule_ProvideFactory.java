/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * yield the DownloadAndShareViewModel key, and create() returns a single shared factory instance.
 */
package com.dradetro.collective.app.ui.downloadAndShare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadAndShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadAndShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DownloadAndShareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised lazily, so this instance is built the first time create()
     * runs.
     */
    private static final DownloadAndShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadAndShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
