/*
 * Fills a VideoPlayerFragment's okHttpClient field from a Dagger provider. create builds the
 * injector around the provider, and injectMembers fetches one client per call and passes it to the
 * static setter.
 */
package com.dradetro.collective.app.ui.asset.videoplayer;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VideoPlayerFragment_MembersInjector implements MembersInjector<VideoPlayerFragment> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public VideoPlayerFragment_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<VideoPlayerFragment> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new VideoPlayerFragment_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(VideoPlayerFragment instance) {
    // Fetches from the provider on every injection; whether fragments share a client rests on the
    // provider's scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(VideoPlayerFragment instance, OkHttpClient okHttpClient) {
    // A direct field write, so okHttpClient must remain non-private and reachable from this
    // package.
    instance.okHttpClient = okHttpClient;
  }
}
