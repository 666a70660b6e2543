/*
 * Declares the one method a Dagger component uses to fill a LoginActivity's injected fields.
 */
package com.dradetro.collective.app.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
