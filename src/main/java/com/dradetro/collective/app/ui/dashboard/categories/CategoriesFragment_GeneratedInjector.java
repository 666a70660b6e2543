/*
 * Declares the method Hilt's component calls to inject a CategoriesFragment's dependencies.
 */
package com.dradetro.collective.app.ui.dashboard.categories;

public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
