/*
 * Wraps SearchAssetsAdapter.retry as a no-argument function reference bound to a receiver, which
 * invoke casts back before calling retry.
 */
package com.dradetro.collective.app.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class SearchFragmentHeaderAdapterRetry(
  receiver: Any?,
) :
  FunctionReferenceImpl(0, receiver, SearchAssetsAdapter::class.java, "retry", "retry()V", 0),
  Function0<Any?> {
  override fun invoke() = (this.receiver as SearchAssetsAdapter).retry()
}
