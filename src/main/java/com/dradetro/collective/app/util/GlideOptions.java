package com.dradetro.collective.app.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's {@link RequestOptions} type. GlideRequests wraps any other options in one of these
 * before they become a request manager's defaults.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
