/*
 * Declares the one method through which Dagger's component injects a PortalsFragment instance.
 */
package com.dradetro.collective.app.ui.dashboard.portals;

public interface PortalsFragment_GeneratedInjector {
  void injectPortalsFragment(PortalsFragment portalsFragment);
}
