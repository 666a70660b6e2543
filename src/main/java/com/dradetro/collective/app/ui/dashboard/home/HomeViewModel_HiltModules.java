/*
 * Registers HomeViewModel with Hilt's view-model lookup. BindsModule maps the class name to the
 * instance, and KeyModule adds the same name to a key set. Because the strings match, the key set
 * and the map agree on this view model.
 */
package com.dradetro.collective.app.ui.dashboard.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.dashboard.home.HomeViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the StringKey literal in BindsModule exactly.
      return "com.dradetro.collective.app.ui.dashboard.home.HomeViewModel";
    }
  }
}
