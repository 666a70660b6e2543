/*
 * Builds UserPreferencesManager instances for Dagger. get() asks the provider for a Context on
 * every call and hands it to newInstance, so each call makes a new manager unless the component
 * scopes the binding.
 */
package com.dradetro.collective.app.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The context provider supplies the @ApplicationContext binding, so the manager never holds an
 * activity.
 */
public final class UserPreferencesManager_Factory implements Factory<UserPreferencesManager> {
  private final Provider<Context> contextProvider;

  public UserPreferencesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferencesManager get() {
    return newInstance(contextProvider.get());
  }

  public static UserPreferencesManager_Factory create(Provider<Context> contextProvider) {
    return new UserPreferencesManager_Factory(contextProvider);
  }

  public static UserPreferencesManager newInstance(Context context) {
    return new UserPreferencesManager(context);
  }
}
