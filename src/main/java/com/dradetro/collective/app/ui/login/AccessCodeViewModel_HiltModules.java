/*
 * Registers AccessCodeViewModel with Hilt's view-model lookup. KeyModule adds its class name to
 * the HiltViewModelMap key set, and BindsModule maps that same name to the view model bound as
 * ViewModel. The outer class only groups the two modules.
 */
package com.dradetro.collective.app.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccessCodeViewModel_HiltModules {
  private AccessCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds, otherwise the key set and the map entry do
      // not pair up.
      return "com.dradetro.collective.app.ui.login.AccessCodeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.login.AccessCodeViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AccessCodeViewModel viewModel);
  }
}
