/*
 * Adds Glide request helpers. onReady runs a callback with the target after a resource loads.
 * withGridBackground builds on onReady to give ImageView targets a grid background.
 */
package com.dradetro.collective.app.util.extensions

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.dradetro.collective.app.R
import com.dradetro.collective.app.util.GlideRequest

/**
 * listener() in Glide replaces any listener set earlier, so only the last onReady or
 * withGridBackground on a request takes effect.
 */
internal fun <TranscodeType> GlideRequest<TranscodeType>.onReady(
    callback: (target: Target<TranscodeType>) -> Unit
): GlideRequest<TranscodeType> = listener(
    object : RequestListener<TranscodeType> {

        // Returning false keeps Glide's normal failure handling, and the callback is not invoked
        // on failure.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<TranscodeType>,
            isFirstResource: Boolean
        ) = false

        override fun onResourceReady(
            resource: TranscodeType?,
            model: Any,
            target: Target<TranscodeType>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            callback.invoke(target)
            // Returning false lets Glide still hand the resource to the target after the callback
            // has run.
            return false
        }
    }
)

/**
 * Targets that are not ImageViewTargets are left untouched.
 */
internal fun <TranscodeType> GlideRequest<TranscodeType>.withGridBackground() = onReady { target ->
    if (target is ImageViewTarget<*>) target.view.setBackgroundResource(R.drawable.image_grid_background)
}
