/*
 * Draws the stroke linking the selected cells as one Path. Each draw walks selectedRowIndex in
 * order, moving to the first valid cell and adding a line to each following one. It may then
 * extend the path to the touch point, and it strokes the path with a color chosen by inProgress.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import unnamed.LazyFactory
import unnamed.LinkedLineRenderer
import unnamed.LockView
import unnamed.LockViewModel
import unnamed.StringDecoder

open class DefaultLockerLinkedLineView(val lockView: LockView) : LinkedLineRenderer {

    companion object {
        private val TAG = StringDecoder.decode("")
    }

    private val paint: Paint
        get() = paintLazy.value

    private val paintLazy = LazyFactory.create(DefaultLockerLinkedLinePaint)

    init {
        paint.style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas, selectedRowIndex: List<Int>, cells: List<LockViewModel>, xTouch: Float, yTouch: Float, inProgress: Boolean, patternDisplayMode: LockViewMode, model: Int) {
        // Nothing is drawn, and the canvas is not saved, when there are no selected indexes or no
        // cells.
        if (selectedRowIndex.isEmpty() || cells.isEmpty()) {
            return
        }
        val save = canvas.save()
        // Add all touched cells into a Path for drawing it out
        val linePath = Path()
        var isFirstCell = true
        for (row in selectedRowIndex) {
            // Out-of-range indexes are skipped, so the first valid one starts the path; e.g.
            // indexes [-1, 3, 5] move to cell 3, then line to cell 5.
            if (row < 0 || row >= cells.size) {
                continue
            }
            val cell = cells[row]
            if (isFirstCell) {
                linePath.moveTo(cell.centerX, cell.y)
                isFirstCell = false
            } else {
                linePath.lineTo(cell.centerX, cell.y)
            }
        }
        // add a last line to the finger while fewer than 9 cells are selected
        if (xTouch != 0f || yTouch != 0f) {
            if (selectedRowIndex.size < 9) {
                linePath.lineTo(xTouch, yTouch)
            }
        }
        paint.color = resolveLineColor(inProgress)
        canvas.drawPath(linePath, paint)
        canvas.restoreToCount(save)
    }

    @ColorInt
    private fun resolveLineColor(inProgress: Boolean): Int {
        // inProgress picks one of two colors for the whole path.
        return Color.parseColor(StringDecoder.decode(if (inProgress) "" else ""))
    }
}
