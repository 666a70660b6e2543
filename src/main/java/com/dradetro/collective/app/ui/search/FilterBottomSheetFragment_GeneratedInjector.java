/*
 * Declares the hook Hilt uses to inject dependencies into FilterBottomSheetFragment.
 */
package com.dradetro.collective.app.ui.search;

public interface FilterBottomSheetFragment_GeneratedInjector {
  void injectFilterBottomSheetFragment(FilterBottomSheetFragment filterBottomSheetFragment);
}
