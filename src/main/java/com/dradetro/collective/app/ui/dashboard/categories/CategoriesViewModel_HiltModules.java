/*
 * Registers CategoriesViewModel with Hilt's view model lookup. BindsModule enters the view model
 * into a map under its fully qualified class name. KeyModule adds that same name to a key set.
 */
package com.dradetro.collective.app.ui.dashboard.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoriesViewModel_HiltModules {
  private CategoriesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.dashboard.categories.CategoriesViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CategoriesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Matches BindsModule's map key exactly, so the key set and the map name the same entry.
      return "com.dradetro.collective.app.ui.dashboard.categories.CategoriesViewModel";
    }
  }
}
