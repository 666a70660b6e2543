/*
 * Supplies the String base URL from BaseUrlModule and checks it for null on each get. The factory
 * has no inputs, so create returns one shared factory from InstanceHolder, built lazily the first
 * time that nested class is touched.
 */
package com.dradetro.collective.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlModule_ProvidesBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providesBaseUrl();
  }

  public static BaseUrlModule_ProvidesBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesBaseUrl() {
    return Preconditions.checkNotNullFromProvides(BaseUrlModule.INSTANCE.providesBaseUrl());
  }

  private static final class InstanceHolder {
    private static final BaseUrlModule_ProvidesBaseUrlFactory INSTANCE = new BaseUrlModule_ProvidesBaseUrlFactory();
  }
}
