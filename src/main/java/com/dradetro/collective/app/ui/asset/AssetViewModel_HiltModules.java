/*
 * Registers AssetViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the view model into a map keyed by its fully qualified class name. KeyModule adds that same
 * name to a key set.
 */
package com.dradetro.collective.app.ui.asset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AssetViewModel_HiltModules {
  /**
   * The private constructor blocks instances, since the class only groups the two modules.
   */
  private AssetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.asset.AssetViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AssetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // The same text as BindsModule's map key, so changing one without the other would split the
      // key-set entry from its map entry.
      return "com.dradetro.collective.app.ui.asset.AssetViewModel";
    }
  }
}
