/*
 * Sets the navigationDispatcher field on an AgreementsBottomSheetFragment after the fragment has
 * been created. create() wraps a provider in this injector. injectMembers then gets a dispatcher
 * from that provider and passes it to the static setter, which assigns the field.
 */
package com.dradetro.collective.app.ui.downloadAndShare;

import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementsBottomSheetFragment_MembersInjector implements MembersInjector<AgreementsBottomSheetFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public AgreementsBottomSheetFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<AgreementsBottomSheetFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new AgreementsBottomSheetFragment_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(AgreementsBottomSheetFragment instance) {
    // The provider is consulted on each injection; nothing is cached in this injector.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(AgreementsBottomSheetFragment instance,
      NavigationDispatcher navigationDispatcher) {
    // This writes the field directly, so the fragment must keep it non-private and within this
    // package's reach.
    instance.navigationDispatcher = navigationDispatcher;
  }
}
