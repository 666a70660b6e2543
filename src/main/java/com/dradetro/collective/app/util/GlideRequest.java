/*
 * Each override forwards to RequestBuilder and narrows the returned builder back to GlideRequest,
 * so option, listener, thumbnail, load and clone calls can be chained in any order. The casts rely
 * on the superclass returning either this builder or a copy made through clone(), which is itself
 * overridden at the end to return the subtype. GlideRequests creates instances with the
 * four-argument constructor, while the two-argument one re-targets an existing builder to another
 * result class. Apart from getDownloadOnlyRequest, no override adds logic of its own, so behavior
 * is that of the superclass.
 */
package com.dradetro.collective.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * The {@link RequestBuilder} handed out by {@link GlideRequests}; every chained call keeps the
 * {@code GlideRequest} type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Starts from the other builder's state under a new result class; getDownloadOnlyRequest uses it
   * to turn a request into a File request.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Used by GlideRequests.as to start a fresh request for the given result class.
   */
  GlideRequest(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Same model and settings, but the result is the cached File, with DOWNLOAD_ONLY_OPTIONS
    // applied over the copied options.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * @see GlideOptions#sizeMultiplier(float)
   */
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(
      float sizeMultiplier) {
    // Fraction of the target size to load at; the superclass expects a value from 0 to 1.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see GlideOptions#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean flag) {
    // This flag and useAnimationPool only change which executor pool runs the load, not the image
    // produced.
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * @see GlideOptions#useAnimationPool(boolean)
   */
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(
      boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * @see GlideOptions#onlyRetrieveFromCache(boolean)
   */
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(
      boolean flag) {
    // With true, a cache miss fails the load instead of fetching from the source.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  /**
   * @see GlideOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      DiskCacheStrategy strategy) {
    // Controls what this request writes to and reads from the disk cache.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * @see GlideOptions#priority(Priority)
   */
  @Override
  public GlideRequest<TranscodeType> priority(
      Priority priority) {
    // Relative order among pending loads; it does not cancel other requests.
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * @see GlideOptions#placeholder(Drawable)
   */
  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    // Shown in the target while the load is running.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * @see GlideOptions#placeholder(int)
   */
  @Override
  public GlideRequest<TranscodeType> placeholder(
      int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * @see GlideOptions#fallback(Drawable)
   */
  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    // Shown when the model is null; with none set, the error image is used instead.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  /**
   * @see GlideOptions#fallback(int)
   */
  @Override
  public GlideRequest<TranscodeType> fallback(
      int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * @see GlideOptions#error(Drawable)
   */
  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    // Shown when the load fails; the error(RequestBuilder) form further down starts another load
    // instead.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * @see GlideOptions#error(int)
   */
  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  /**
   * @see GlideOptions#theme(Resources.Theme)
   */
  @Override
  public GlideRequest<TranscodeType> theme(
      Resources.Theme theme) {
    // Theme used to resolve resource-id placeholders, fallbacks and error images.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * @see GlideOptions#skipMemoryCache(boolean)
   */
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(
      boolean skipMemoryCache) {
    // True bypasses the memory cache for both reading and writing this result.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * @see GlideOptions#override(int, int)
   */
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Loads at this exact pixel size instead of waiting for the target's measured size.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * @see GlideOptions#override(int)
   */
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Square shortcut: override(300) behaves as override(300, 300).
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * @see GlideOptions#signature(Key)
   */
  @Override
  public GlideRequest<TranscodeType> signature(Key key) {
    // Becomes part of the cache key, so changing the signature forces a fresh load for an
    // unchanged model.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(
      Option<Y> option, Y y) {
    // The type parameter ties the value to the option's type, so a mismatched pair fails at
    // compile time.
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  /**
   * @see GlideOptions#decode(Class)
   */
  @Override
  public GlideRequest<TranscodeType> decode(
      Class<?> value) {
    // Limits decoding to this resource class.
    return (GlideRequest<TranscodeType>) super.decode(value);
  }

  /**
   * @see GlideOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @Override
  public GlideRequest<TranscodeType> encodeFormat(
      Bitmap.CompressFormat format) {
    // Format and quality apply when transformed bitmaps are encoded to the disk cache; quality
    // runs from 0 to 100.
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * @see GlideOptions#encodeQuality(int)
   */
  @Override
  public GlideRequest<TranscodeType> encodeQuality(
      int value) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(value);
  }

  /**
   * @see GlideOptions#frame(long)
   */
  @Override
  public GlideRequest<TranscodeType> frame(long value) {
    // Which video frame to extract, given as a time in microseconds.
    return (GlideRequest<TranscodeType>) super.frame(value);
  }

  /**
   * @see GlideOptions#format(DecodeFormat)
   */
  @Override
  public GlideRequest<TranscodeType> format(
      DecodeFormat format) {
    // Preferred bitmap pixel format for decoding.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * @see GlideOptions#disallowHardwareConfig()
   */
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps decoded bitmaps out of hardware memory so their pixels can be read.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * @see GlideOptions#downsample(DownsampleStrategy)
   */
  @Override
  public GlideRequest<TranscodeType> downsample(
      DownsampleStrategy strategy) {
    // Chooses how the source is scaled down to the requested size.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * @see GlideOptions#timeout(int)
   */
  @Override
  public GlideRequest<TranscodeType> timeout(int value) {
    // Timeout in milliseconds for fetching the data.
    return (GlideRequest<TranscodeType>) super.timeout(value);
  }

  /**
   * @see GlideOptions#optionalCenterCrop()
   */
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional forms apply only to resource types the transformation supports and skip the
    // rest; the plain forms, such as centerCrop, fail for unsupported types.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /**
   * @see GlideOptions#centerCrop()
   */
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * @see GlideOptions#optionalFitCenter()
   */
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * @see GlideOptions#fitCenter()
   */
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * @see GlideOptions#optionalCenterInside()
   */
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  /**
   * @see GlideOptions#centerInside()
   */
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  /**
   * @see GlideOptions#optionalCircleCrop()
   */
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * @see GlideOptions#circleCrop()
   */
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * @see GlideOptions#transform(Transformation)
   */
  @Override
  public GlideRequest<TranscodeType> transform(
      Transformation<Bitmap> transformation) {
    // Replaces earlier transformations; the varargs form applies several in the order given.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * @see GlideOptions#transform(Transformation[])
   */
  @Override
  public GlideRequest<TranscodeType> transform(
      Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @see GlideOptions#transforms(Transformation[])
   */
  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      Transformation<Bitmap>... transformations) {
    // Same effect as transform(Transformation...).
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  /**
   * @see GlideOptions#optionalTransform(Transformation)
   */
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      Class<Y> transcodeClass,
      Transformation<Y> transformation) {
    // Class-keyed forms register a transformation only for resources of that class; the optional
    // form skips other classes as described above.
    return (GlideRequest<TranscodeType>) super.optionalTransform(transcodeClass, transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      Class<Y> transcodeClass,
      Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transcodeClass, transformation);
  }

  /**
   * @see GlideOptions#dontTransform()
   */
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes all transformations, including those that would come from defaults.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /**
   * @see GlideOptions#dontAnimate()
   */
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Turns off the transition from placeholder to result.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * @see GlideOptions#lock()
   */
  @Override
  public GlideRequest<TranscodeType> lock() {
    // After lock, changing options throws unless autoClone is set, in which case each change works
    // on a copy.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  /**
   * @see GlideOptions#autoClone()
   */
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @Override
  public GlideRequest<TranscodeType> apply(
      BaseRequestOptions<?> other) {
    // Merges the given options into this builder; where both set a value, the one from other wins.
    return (GlideRequest<TranscodeType>) super.apply(other);
  }

  @Override
  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> options) {
    // Animation from placeholder to the loaded resource; the bound accepts options written for
    // this result type or a supertype.
    return (GlideRequest<TranscodeType>) super.transition(options);
  }

  @Override
  public GlideRequest<TranscodeType> listener(
      RequestListener<TranscodeType> requestListener) {
    // Replaces every listener set so far with this one.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> requestListener) {
    // Keeps earlier listeners and adds this one.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> error(
      RequestBuilder<TranscodeType> builder) {
    // This builder starts only if the main load fails.
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  @Override
  public GlideRequest<TranscodeType> error(Object o) {
    // Error load built from the given model instead of a prepared builder.
    return (GlideRequest<TranscodeType>) super.error(o);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType> builder) {
    // Loaded in parallel and shown until the main result arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType>... thumbnails) {
    // Declared final because SafeVarargs is only allowed on methods that cannot be overridden.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(
      List<RequestBuilder<TranscodeType>> builders ) {
    // List form of the varargs thumbnail overload.
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // The thumbnail is this same load at the given fraction of the size; for example, 0.25 of a
    // 400-pixel target loads at 100 pixels.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // Untyped entry point; the overloads below accept specific model types, and load(Integer)
    // treats its value as a resource id.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    // Loads from encoded image bytes already in memory.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Returns an independent copy, so options set on the copy leave this request unchanged.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
