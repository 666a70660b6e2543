/*
 * Sets an AssetFragment's okHttpClient field from a Dagger provider. create wraps the provider in
 * an injector, and injectMembers asks that provider for a client on each run and hands it to the
 * static setter.
 */
package com.dradetro.collective.app.ui.asset;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AssetFragment_MembersInjector implements MembersInjector<AssetFragment> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AssetFragment_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<AssetFragment> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new AssetFragment_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(AssetFragment instance) {
    // Calls get on every injection, so whether fragments share one client depends on how the
    // provider is scoped.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(AssetFragment instance, OkHttpClient okHttpClient) {
    // Assigns the field directly, so the field has to stay visible to this class in the same
    // package.
    instance.okHttpClient = okHttpClient;
  }
}
