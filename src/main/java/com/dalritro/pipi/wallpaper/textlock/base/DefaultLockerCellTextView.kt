/*
 * Draws a cell's text on a canvas, centered on the cell, using one Paint with an 18sp text size.
 * Each draw sets the paint color from the style code, measures the text to center it horizontally,
 * and places the baseline from the cell's y using font metrics. NORMAL and RESET each set their
 * own color, and other codes keep the last color used. The canvas state is saved before the draw
 * and restored after it.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle
import unnamed.CellRenderer
import unnamed.LazyFactory
import unnamed.LockView
import unnamed.LockViewModel
import unnamed.StringDecoder

open class DefaultLockerCellTextView(val lockView: LockView) : CellRenderer {

    /**
     * Every paint access reads paintLazy.value, so draw and init work on the Paint that factory
     * yields.
     */
    private val paint: Paint
        get() = paintLazy.value

    private val paintLazy = LazyFactory.create {
        Paint().apply {
            textSize = ConvertUtils.sp2px(18f).toFloat()
            color = Color.parseColor(StringDecoder.decode(""))
        }
    }

    /**
     * FILL is set once here, and draw never changes the style.
     */
    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas, cell: LockViewModel, isResult: Boolean, state: LockViewMode, model: Int) {
        val save = canvas.save()
        if (model == TextLockStyle.NORMAL.code) {
            paint.color = Color.parseColor(StringDecoder.decode(""))
        } else if (model == TextLockStyle.RESET.code) {
            paint.color = Color.parseColor(StringDecoder.decode(""))
        }

        val text = cell.text
        // Empty or null text draws nothing, though the color above has already been set.
        if (!TextUtils.isEmpty(text)) {
            val measureText = paint.measureText(text)
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + paint.fontMetrics.descent + StringDecoder.decode("") + paint.fontMetrics.ascent)
            // vertically center the text on the cell
            var y = cell.y + (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2 - paint.fontMetrics.bottom
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + y)

            // The baseline is cell.y plus half of (descent minus ascent) minus bottom; e.g.
            // descent 5, ascent -17 and bottom 6 give cell.y + 11 - 6 = cell.y + 5. The text
            // starts at centerX minus half its measured width, so centerX 100 and width 40 start
            // at 80.
            canvas.drawText(cell.text, cell.centerX - measureText / 2, y, paint)
        }
        canvas.restoreToCount(save)
    }
}
