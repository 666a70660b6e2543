/*
 * Declares the one method a Dagger component uses to fill a WelcomeFragment's injected fields.
 */
package com.dradetro.collective.app.ui.login;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
