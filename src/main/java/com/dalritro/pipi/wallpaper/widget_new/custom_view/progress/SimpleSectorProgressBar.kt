/*
 * Fills the padded bounds with a background oval, then draws a wedge in the progress color
 * clockwise from 12 o'clock. Both color setters and each progress change redraw the view.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 扇形进度条：底色画整圆，进度色按 [progress]（0..100）从顶部顺时针画扇形。
 */
class SimpleSectorProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    fun setProgressBarColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setBackgroundProgressBarColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        canvas.drawOval(rect, backgroundPaint)
        // A start angle of -90 points straight up, and the sweep is 360 x progress / 100, so 25
        // covers the quarter up to 3 o'clock. useCenter true closes the arc to the center to make
        // a wedge. A non-square area gives an ellipse.
        canvas.drawArc(rect, -90f, 360f * progress / 100f, true, progressPaint)
    }
}
