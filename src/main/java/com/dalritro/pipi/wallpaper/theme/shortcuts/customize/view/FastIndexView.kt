/*
 * Draws a column of 27 letters (A to Z, then #) and turns vertical touch positions into letter
 * picks. The cell height splits the view's height evenly among the letters, and both drawing and
 * touch mapping use it, so the highlighted letter sits under the finger. The listener fires only
 * when the touched cell changes, and the highlight clears on release.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Letter index bar (A-Z, #) for the app lists: touching or sliding over a letter hands it to the listener, which
 * scrolls the list to the first app whose pinyin initial is that letter.
 */
class FastIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }
    /**
     * Before the first layout the height is still 0, so this falls back to the font's line spacing
     * instead of dividing zero.
     */
    private val cellHeight: Float
        get() = if (height > 0) height.toFloat() / letters.size else paint.fontSpacing
    private var touchedIndex = -1
    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for two text sizes of width and one line of font spacing per letter; resolveSize
        // lets an exact or smaller limit from the parent win.
        val wantedWidth = (paint.textSize * 2).toInt() + paddingLeft + paddingRight
        val wantedHeight = (paint.fontSpacing * letters.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = cellHeight
        val x = width / 2f
        letters.forEachIndexed { index, letter ->
            paint.color = if (index == touchedIndex) Color.BLACK else Color.GRAY
            // Subtracting half of (descent + ascent), which is a negative sum, lowers the baseline
            // so the glyph sits centered in its cell.
            val y = cell * index + cell / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // For example, a height of 540 gives 20 px cells, and y = 65 maps to index 3,
                // which is D. Sliding above or below the view clamps to A or #.
                val index = (event.y / cellHeight).toInt().coerceIn(0, letters.size - 1)
                if (index != touchedIndex) {
                    touchedIndex = index
                    listener?.invoke(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchedIndex = -1
                invalidate()
            }
        }
        // Consuming DOWN keeps the MOVE and UP events coming to this view.
        return true
    }
}
