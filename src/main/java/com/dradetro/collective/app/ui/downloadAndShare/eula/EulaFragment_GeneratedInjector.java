/*
 * Declares the one method a Dagger component uses to fill an EulaFragment's injected fields.
 */
package com.dradetro.collective.app.ui.downloadAndShare.eula;

public interface EulaFragment_GeneratedInjector {
  void injectEulaFragment(EulaFragment eulaFragment);
}
