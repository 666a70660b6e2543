/*
 * Registers AddToCollectionViewModel with Hilt's view model lookup. BindsModule maps the class's
 * full name to the view model instance. KeyModule contributes the same name to the key set Hilt
 * reads alongside that map.
 */
package com.dradetro.collective.app.ui.asset.addToCollection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddToCollectionViewModel_HiltModules {
  /**
   * The private constructor prevents instances, since this class only groups the two nested
   * modules.
   */
  private AddToCollectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.asset.addToCollection.AddToCollectionViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AddToCollectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Added to a set, so duplicates from several modules collapse into one entry.
      return "com.dradetro.collective.app.ui.asset.addToCollection.AddToCollectionViewModel";
    }
  }
}
