/*
 * Declares the one method through which Dagger's component injects a HomeFragment instance.
 */
package com.dradetro.collective.app.ui.dashboard.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
