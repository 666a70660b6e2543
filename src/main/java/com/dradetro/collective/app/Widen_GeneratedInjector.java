package com.dradetro.collective.app;

/**
 * SingletonC implements this; Hilt_Widen calls it once to fill the application's injected fields.
 */
public interface Widen_GeneratedInjector {
  void injectWiden(Widen widen);
}
