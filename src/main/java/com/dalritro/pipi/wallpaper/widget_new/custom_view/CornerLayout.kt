/*
 * Inflates a fixed child layout, clips all drawing to a rounded rectangle and, while selected,
 * strokes that outline in black. The corner radius comes from the first CornerLayout styleable
 * attribute or from setRadius. The path is rebuilt from the measured size in onSizeChanged and in
 * setRadius. dispatchDraw applies the clip before the children draw and strokes the same path
 * afterwards, so the border sits on top of the content.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import java.util.LinkedHashMap

class CornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * The same path serves as both the clip shape and the selection outline.
     */
    private val path = Path()

    private var radius: Int = 0
    /**
     * The 4dp stroke is centred on the path edge. Because the clip is still active when it is
     * drawn, only its inner half shows.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.getDimenPixelSize(R.dimen.pipi_dp_4).toFloat()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
        if (isSelected) {
            canvas?.drawPath(path, paint)
        }
    }

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_quick_start_app_bar, this)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CornerLayout).run {
                // Index 0 is the first attribute declared in the CornerLayout styleable; leaving
                // it unset gives radius 0, which means square corners.
                radius = getDimensionPixelOffset(0, 0)
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is built from measuredWidth and measuredHeight rather than from w and h.
        path.reset()
        path.addRoundRect(
            RectF(0F, 0F, measuredWidth * 1F, measuredHeight * 1F),
            radius.toFloat(),
            radius.toFloat(),
            Path.Direction.CW
        )
    }

    /**
     * Rebuilds the path right away from the current measured size and stores the radius, so later
     * size changes keep the new value.
     */
    fun setRadius(radius: Int) {
        path.reset()
        path.addRoundRect(
            RectF(0F, 0F, measuredWidth * 1F, measuredHeight * 1F),
            radius.toFloat(),
            radius.toFloat(),
            Path.Direction.CW
        )
        this.radius = radius
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * On a miss it calls findViewById and caches only non-null results.
     */
    fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
