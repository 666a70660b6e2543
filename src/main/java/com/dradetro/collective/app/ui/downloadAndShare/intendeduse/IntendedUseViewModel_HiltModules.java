/*
 * Registers IntendedUseViewModel with Hilt's view-model lookup in two parts. KeyModule adds the
 * class name to the HiltViewModelMap key set. BindsModule puts the view model into the
 * HiltViewModelMap under that same name. The outer class only groups the two modules and cannot be
 * instantiated.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IntendedUseViewModel_HiltModules {
  private IntendedUseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the StringKey on BindsModule.binds character for character, because
      // the map entry is found by this name.
      return "com.dradetro.collective.app.ui.downloadAndShare.intendeduse.IntendedUseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as ViewModel, so the map value is whatever Dagger builds for
     * IntendedUseViewModel, here through its factory.
     */
    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.downloadAndShare.intendeduse.IntendedUseViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(IntendedUseViewModel viewModel);
  }
}
