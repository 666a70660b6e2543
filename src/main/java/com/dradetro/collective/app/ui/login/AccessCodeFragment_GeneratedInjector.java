/*
 * Declares the one method a Dagger component uses to fill an AccessCodeFragment's injected fields.
 */
package com.dradetro.collective.app.ui.login;

public interface AccessCodeFragment_GeneratedInjector {
  void injectAccessCodeFragment(AccessCodeFragment accessCodeFragment);
}
