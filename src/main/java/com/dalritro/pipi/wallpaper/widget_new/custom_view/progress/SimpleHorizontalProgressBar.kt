/*
 * Draws a light-gray rounded track inside the padding, then fills it from the left edge to the
 * progress point. The fill uses the set Drawable if there is one, otherwise a rounded white bar.
 * Setting the progress or the drawable redraws the view.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * 横向进度条：圆角底条上按 [progress]（0..100）从左画进度，进度可用颜色或 Drawable。
 */
class SimpleHorizontalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val rect = RectF()
    private var progressDrawable: Drawable? = null

    var progress: Float = 0f
        set(value) {
            // Out-of-range values are clamped, so 150 draws a full bar and -5 an empty one.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    fun setProgress(progress: Int) {
        this.progress = progress.toFloat()
    }

    fun setProgressBarDrawable(drawable: Drawable?) {
        progressDrawable = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Half the inner height, which makes the ends of the track semicircular.
        val radius = (bottom - top) / 2f
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        // Example: an inner width of 200 and progress 25 give end = left + 50.
        val end = left + (right - left) * progress / 100f
        val drawable = progressDrawable
        if (drawable != null) {
            // The drawable fills these bounds when it draws itself; this code adds no rounding.
            drawable.setBounds(left.toInt(), top.toInt(), end.toInt(), bottom.toInt())
            drawable.draw(canvas)
        } else {
            rect.set(left, top, end, bottom)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
