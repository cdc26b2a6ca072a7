/*
 * Draws clock text with an outline by running the inherited TextClock drawing twice per frame. The
 * first pass uses a stroke-style paint in the outline colour, and the second uses a fill paint in
 * the original text colour. Outline colour and width come from the WidgetStrokeTextClock styleable
 * and default to black and the pipi_dp_2 dimension.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize

/**
 * 小组件空间轮廓文字
 */
class WidgetStrokeTextClock @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : WidgetTextClock(context, attrs, defStyle) {

  private var strokeColor = Color.BLACK
  private var strokeWidth = 0

  init {
    // This default is used when the view is built without attributes.
    strokeWidth = context.getDimenPixelSize(R.dimen.pipi_dp_2)
        attrs?.let {
          val array = context.obtainStyledAttributes(it, R.styleable.WidgetStrokeTextClock)
          strokeColor = array.getColor(0, Color.BLACK)
          strokeWidth = array.getDimensionPixelOffset(1, context.getDimenPixelSize(R.dimen.pipi_dp_2))
          array.recycle()
        }
  }

  override fun onDraw(canvas: Canvas?) {
          // 需要先绘制描边，再绘制文字
          val paint = paint
          // Saved before the stroke pass replaces the text colour, so the fill pass can put it
          // back.
          val infillColor = currentTextColor

          // 绘制描边
          paint.style = Paint.Style.STROKE
          paint.strokeWidth = strokeWidth.toFloat()
          setTextColor(strokeColor)
          super.onDraw(canvas)

          // 绘制文字
          paint.style = Paint.Style.FILL
          setTextColor(infillColor)
          super.onDraw(canvas)
  }

  private val viewCache33: MutableMap<Int, View?> = mutableMapOf()

  override fun clearViews() {
    viewCache33.clear()
  }

  override fun findCachedView(id: Int): View? {
    val result = viewCache33[id] ?: findViewById<View>(id)?.also { view -> viewCache33[id] = view }
    return result
  }
}
