package com.dradetro.collective.app.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same retry binding; a receiver of any other type fails the cast.
 */
private class SearchFragmentWrappedAdapterRetry2(
  receiver: Any?,
) :
  FunctionReferenceImpl(0, receiver, SearchAssetsAdapter::class.java, "retry", "retry()V", 0),
  Function0<Any?> {
  override fun invoke() = (this.receiver as SearchAssetsAdapter).retry()
}
