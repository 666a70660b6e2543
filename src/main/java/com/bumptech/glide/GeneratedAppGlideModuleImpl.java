/*
 * Connects Glide's startup to the app's own module. Options come only from WidenAppGlideModule,
 * while registration runs OkHttpLibraryGlideModule first and the app module second on the same
 * registry. Manifest parsing follows the app module's setting, no module class is excluded, and
 * request managers come from GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.dradetro.collective.app.util.WidenAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide loads this class by name on first use. It runs the OkHttp library module and then the
 * app's WidenAppGlideModule, whose loader replaces the library's, and makes Glide build
 * GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final WidenAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // The app module is created once here and reused for options, registration and the manifest
    // flag.
    appGlideModule = new WidenAppGlideModule();
    // The check comes first, so the two lines are written only when the Glide tag is loggable at
    // DEBUG.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.dradetro.collective.app.util.WidenAppGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
    }
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
