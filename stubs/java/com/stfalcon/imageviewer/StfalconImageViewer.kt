package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.ImageView

/**
 * Stand-in for com.stfalcon.imageviewer.StfalconImageViewer (the library is not served here),
 * written from AssetHeaderAdapter's call: Builder(context, images, loader).withTransitionFrom(view)
 * .build().show(). It shows the first image full screen in a Dialog, filled by the app's loader;
 * back or a tap closes it. The transition view only gives the opening a fade, no shared-element
 * animation.
 */
class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    fun show() {
        val context = builder.context
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.BLACK)
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(imageView)
        imageView.setOnClickListener { dialog.dismiss() }
        builder.images.firstOrNull()?.let { builder.imageLoader(imageView, it) }
        if (builder.transitionView != null) {
            imageView.alpha = 0f
            imageView.animate().alpha(1f).start()
        }
        dialog.show()
    }

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: (ImageView, T) -> Unit
    ) {
        internal var transitionView: ImageView? = null

        fun withTransitionFrom(view: ImageView): Builder<T> = apply { transitionView = view }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)
    }
}
