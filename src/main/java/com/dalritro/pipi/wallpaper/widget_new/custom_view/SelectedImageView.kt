/*
 * An image view that draws a black rounded-rectangle border over its image while it is selected.
 * The border path is rebuilt to the view's size on every resize, with a fixed corner radius of
 * pipi_dp_8. The path is used only for the border, never as a clip, so the image keeps its own
 * square corners.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize

class SelectedImageView: AppCompatImageView {
    private val clipPath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.getDimenPixelSize(R.dimen.pipi_dp_4).toFloat()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs) {

    }

    /**
     * The border is drawn after the image so it appears on top. The stroke is centered on the
     * view's edge, so its outer half falls outside the view's bounds.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isSelected) {
            canvas?.drawPath(clipPath, borderPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resetting the path stops the old rectangle from staying in the path next to the new one.
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, 1f * w, 1f * h),
                context.getDimenPixelSize(R.dimen.pipi_dp_8).toFloat(),
                context.getDimenPixelSize(R.dimen.pipi_dp_8).toFloat(),
                Path.Direction.CW)
    }

}
