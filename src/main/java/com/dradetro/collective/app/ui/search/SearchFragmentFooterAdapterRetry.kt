package com.dradetro.collective.app.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same retry binding as the header's; a receiver of any other type fails the cast.
 */
private class SearchFragmentFooterAdapterRetry(
  receiver: Any?,
) :
  FunctionReferenceImpl(0, receiver, SearchAssetsAdapter::class.java, "retry", "retry()V", 0),
  Function0<Any?> {
  override fun invoke() = (this.receiver as SearchAssetsAdapter).retry()
}
