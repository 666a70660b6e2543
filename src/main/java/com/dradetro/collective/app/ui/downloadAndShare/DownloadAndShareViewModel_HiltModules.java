/*
 * Registers DownloadAndShareViewModel with Hilt's view-model lookup. BindsModule binds the
 * instance into a map keyed by its fully qualified class name, and KeyModule adds the same name to
 * a key set. Because both strings match, a name found in the key set resolves in the map.
 */
package com.dradetro.collective.app.ui.downloadAndShare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadAndShareViewModel_HiltModules {
  private DownloadAndShareViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.downloadAndShare.DownloadAndShareViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DownloadAndShareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must be the same literal as the StringKey in BindsModule.
      return "com.dradetro.collective.app.ui.downloadAndShare.DownloadAndShareViewModel";
    }
  }
}
