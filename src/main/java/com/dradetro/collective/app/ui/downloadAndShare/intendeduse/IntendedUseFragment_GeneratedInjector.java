/*
 * Declares the one method a Dagger component uses to fill an IntendedUseFragment's injected
 * fields.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse;

public interface IntendedUseFragment_GeneratedInjector {
  void injectIntendedUseFragment(IntendedUseFragment intendedUseFragment);
}
