/*
 * Builds DeviceIdStore objects for Dagger by fetching a Context from the stored provider and
 * passing it to the DeviceIdStore constructor through newInstance.
 */
package com.dradetro.collective.app.ui.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdStore_Factory implements Factory<DeviceIdStore> {
  private final Provider<Context> contextProvider;

  public DeviceIdStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdStore get() {
    // The Context is fetched on each get() call, so each call creates a new DeviceIdStore.
    return newInstance(contextProvider.get());
  }

  public static DeviceIdStore_Factory create(Provider<Context> contextProvider) {
    return new DeviceIdStore_Factory(contextProvider);
  }

  public static DeviceIdStore newInstance(Context context) {
    return new DeviceIdStore(context);
  }
}
