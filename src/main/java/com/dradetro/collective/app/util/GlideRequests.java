/*
 * Request manager whose request factories return GlideRequest and whose default-option methods
 * return GlideRequests. The casts hold because the superclass builds its requests through as(),
 * which this class overrides to construct GlideRequest. Default options are routed through
 * setRequestOptions, which stores them as GlideOptions.
 */
package com.dradetro.collective.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The {@link RequestManager} that hands out {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    // The one place requests are constructed; passing this manager ties each new request to it.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // asBitmap, asGif and asDrawable differ only in result class and in the decode options applied
    // on top.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    // Plain load overloads always produce Drawable requests; call asBitmap or as() before load to
    // get another result type.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<Drawable> load(Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    // File requests fetch the source data into the cache rather than producing a decoded image.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      RequestOptions requestOptions) {
    // apply merges into the existing defaults while set replaces them; synchronized is repeated
    // because overrides do not inherit it.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public synchronized GlideRequests setDefaultRequestOptions(
      RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequests addDefaultRequestListener(
      RequestListener<Object> requestListener) {
    // Listener attached to every request this manager starts afterwards.
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  // Wraps plain RequestOptions in GlideOptions so defaults keep the generated type.
  @SuppressWarnings("unchecked")
  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // GlideOptions pass straight through; any other options are applied onto a new GlideOptions so
    // their settings carry over.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
