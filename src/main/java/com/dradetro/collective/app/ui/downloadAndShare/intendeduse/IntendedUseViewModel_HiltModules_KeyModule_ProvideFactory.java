/*
 * Supplies the IntendedUseViewModel key string to Dagger as a Factory<String>. It has no state, so
 * a single shared instance is handed out. get() and the static provide() both delegate to
 * KeyModule.provide.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntendedUseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntendedUseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised by the JVM the first time INSTANCE is read, so the instance
    // is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, rather
    // than letting a null reach the key set.
    return Preconditions.checkNotNullFromProvides(IntendedUseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IntendedUseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntendedUseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
