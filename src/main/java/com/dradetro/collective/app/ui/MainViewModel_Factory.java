/*
 * Creates MainViewModel instances from Providers for its four constructor dependencies. get()
 * resolves each provider and passes the results to newInstance, which only calls the constructor.
 * newInstance can also be called directly with dependencies already at hand. Nothing here caches
 * the result, so keeping one view model across calls is up to the caller.
 */
package com.dradetro.collective.app.ui;

import com.dradetro.collective.app.api.AuthService;
import com.dradetro.collective.app.api.SessionManager;
import com.dradetro.collective.app.api.UserService;
import com.dradetro.collective.app.data.AssetUsageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MainViewModel. Every get() resolves the four providers again and constructs a new
 * instance.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AssetUsageRepository> assetUsageRepositoryProvider;

  /**
   * The providers are stored unresolved, so building the factory creates none of the dependencies.
   */
  public MainViewModel_Factory(Provider<AuthService> authServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<UserService> userServiceProvider,
      Provider<AssetUsageRepository> assetUsageRepositoryProvider) {
    this.authServiceProvider = authServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userServiceProvider = userServiceProvider;
    this.assetUsageRepositoryProvider = assetUsageRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates the arguments left to right, so the AuthService provider is asked first. If
    // any provider throws, the remaining ones are not called and no view model is built.
    return newInstance(authServiceProvider.get(), sessionManagerProvider.get(), userServiceProvider.get(), assetUsageRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AuthService> authServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<UserService> userServiceProvider,
      Provider<AssetUsageRepository> assetUsageRepositoryProvider) {
    // Takes the same arguments in the same order as the constructor.
    return new MainViewModel_Factory(authServiceProvider, sessionManagerProvider, userServiceProvider, assetUsageRepositoryProvider);
  }

  /**
   * Argument order matches the MainViewModel constructor: auth service, session manager, user
   * service, asset usage repository.
   */
  public static MainViewModel newInstance(AuthService authService, SessionManager sessionManager,
      UserService userService, AssetUsageRepository assetUsageRepository) {
    // The MainViewModel constructor receives the arguments exactly as passed, in the order auth,
    // session, user service, then repository.
    return new MainViewModel(authService, sessionManager, userService, assetUsageRepository);
  }
}
