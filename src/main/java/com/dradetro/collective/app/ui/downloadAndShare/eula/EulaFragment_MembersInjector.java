/*
 * Sets the customerService field of an EulaFragment. It keeps one Provider, and each injectMembers
 * call takes a value from it and assigns it through the static setter.
 */
package com.dradetro.collective.app.ui.downloadAndShare.eula;

import com.dradetro.collective.app.api.CustomerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EulaFragment_MembersInjector implements MembersInjector<EulaFragment> {
  private final Provider<CustomerService> customerServiceProvider;

  public EulaFragment_MembersInjector(Provider<CustomerService> customerServiceProvider) {
    this.customerServiceProvider = customerServiceProvider;
  }

  public static MembersInjector<EulaFragment> create(
      Provider<CustomerService> customerServiceProvider) {
    return new EulaFragment_MembersInjector(customerServiceProvider);
  }

  @Override
  public void injectMembers(EulaFragment instance) {
    // The value is fetched at injection time, not when the injector is built.
    injectCustomerService(instance, customerServiceProvider.get());
  }

  public static void injectCustomerService(EulaFragment instance,
      CustomerService customerService) {
    instance.customerService = customerService;
  }
}
