/*
 * Registers SearchViewModel with Hilt's view-model lookup. BindsModule puts the instance into a
 * map keyed by the class's full name, and KeyModule adds that same name to a key set, so both
 * strings have to match exactly.
 */
package com.dradetro.collective.app.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dradetro.collective.app.ui.search.SearchViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Has to equal the StringKey value on binds.
      return "com.dradetro.collective.app.ui.search.SearchViewModel";
    }
  }
}
