/*
 * Declares the hook Hilt uses to inject dependencies into SearchFragment.
 */
package com.dradetro.collective.app.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
