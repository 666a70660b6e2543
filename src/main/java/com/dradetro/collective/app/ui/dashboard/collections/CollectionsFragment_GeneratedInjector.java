/*
 * Declares the one method through which Dagger's component injects a CollectionsFragment instance.
 */
package com.dradetro.collective.app.ui.dashboard.collections;

public interface CollectionsFragment_GeneratedInjector {
  void injectCollectionsFragment(CollectionsFragment collectionsFragment);
}
