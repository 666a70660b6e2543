/*
 * Supplies the AccessCodeViewModel key string as a stateless Factory<String>. create returns a
 * single shared instance, and get() goes through provide to KeyModule.
 */
package com.dradetro.collective.app.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccessCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The lazy-holder idiom: the JVM builds INSTANCE once, the first time InstanceHolder is
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(AccessCodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccessCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccessCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
