package com.dradetro.collective.app.ui;

/**
 * Implemented by the activity component; Hilt_MainActivity calls it to fill MainActivity's
 * injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
