/*
 * Supplies the AddToCollectionViewModel key string as a Dagger factory. create returns one shared
 * instance held in a nested class, and get delegates to provide.
 */
package com.dradetro.collective.app.ui.asset.addToCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance every time; the holder class defers creating it until this first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if KeyModule ever returns null, since provides methods must not
    // yield null.
    return Preconditions.checkNotNullFromProvides(AddToCollectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
