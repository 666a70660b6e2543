/*
 * Declares the one method a Dagger component uses to fill a Welcome2Fragment's injected fields.
 */
package com.dradetro.collective.app.ui.login;

public interface Welcome2Fragment_GeneratedInjector {
  void injectWelcome2Fragment(Welcome2Fragment welcome2Fragment);
}
