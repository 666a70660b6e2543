package com.dradetro.collective.app.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.dradetro.collective.app.model.User
import kotlin.math.min

private const val CIRCLE_COLOR = 0xFF546E7A.toInt()

/**
 * Draws the user's initials in white on a solid circle that fills the smaller side of the bounds.
 * Used as the avatar placeholder until the avatar image has loaded.
 */
class InitialsDrawable(user: User) : Drawable() {

    private val initials = user.initials

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = CIRCLE_COLOR
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun draw(canvas: Canvas) {
        val radius = min(bounds.width(), bounds.height()) / 2f
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        textPaint.textSize = radius * 0.8f
        // Centres the text vertically: ascent is negative, descent positive.
        val baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2f
        canvas.drawText(initials, centerX, baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
