/*
 * Base bottom sheet that reports screen views through AnalyticsLifecycleObserver and can inflate a
 * fixed content layout passed to its constructor.
 */
package com.dradetro.collective.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment(private val contentLayoutId: Int = 0) : BottomSheetDialogFragment()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(AnalyticsLifecycleObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0, the default, means no layout was given, so the superclass builds the
        // view instead.
        return if (contentLayoutId != 0) {
            inflater.inflate(contentLayoutId, container, false)
        } else super.onCreateView(inflater, container, savedInstanceState)

    }
}
