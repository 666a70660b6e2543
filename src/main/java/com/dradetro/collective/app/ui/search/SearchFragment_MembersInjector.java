/*
 * Fills SearchFragment's userPreferencesManager field. The constructor or create stores a
 * provider, and injectMembers takes one instance from it per call and hands it to the static
 * setter, which writes the field.
 */
package com.dradetro.collective.app.ui.search;

import com.dradetro.collective.app.data.UserPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public SearchFragment_MembersInjector(
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new SearchFragment_MembersInjector(userPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // get() runs on every injection, so whether two fragments share one manager depends on what
    // the provider returns.
    injectUserPreferencesManager(instance, userPreferencesManagerProvider.get());
  }

  public static void injectUserPreferencesManager(SearchFragment instance,
      UserPreferencesManager userPreferencesManager) {
    // A direct field write, so the field cannot be private; it stays unset until injection has
    // run.
    instance.userPreferencesManager = userPreferencesManager;
  }
}
