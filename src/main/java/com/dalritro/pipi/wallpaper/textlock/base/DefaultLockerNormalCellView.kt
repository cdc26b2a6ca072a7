/*
 * Draws an unselected cell as a circle whose look depends on the style code. NORMAL gives a ring
 * stroked 4dp wide, RESET gives a filled disc, and any other code draws nothing. One anti-aliased,
 * dithered Paint with round joins and caps serves both cases. Each helper sets its own style and
 * color before drawing, so neither depends on what the other left behind.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle
import unnamed.LazyFactory
import unnamed.LockView
import unnamed.LockViewModel
import unnamed.LockViewRenderer2
import unnamed.StringDecoder

open class DefaultLockerNormalCellView(val lockView: LockView) : LockViewRenderer2 {

    private val paint: Paint
        get() = paintLazy.value

    private val paintLazy = LazyFactory.create {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND

            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor(StringDecoder.decode(""))
        }
    }

    init {
        paint.style = Paint.Style.FILL
    }

    private fun drawFilledCell(canvas: Canvas, cell: LockViewModel, state: LockViewMode) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(StringDecoder.decode(""))
        canvas.drawCircle(cell.centerX, cell.y, cell.radius, paint)
    }

    private fun drawRingCell(canvas: Canvas, cell: LockViewModel, state: LockViewMode) {
        paint.style = Paint.Style.STROKE
        // dp2px converts 4dp to pixels, so the ring width scales with density; the width stays set
        // after a RESET draw, but FILL does not use it.
        paint.strokeWidth = ConvertUtils.dp2px(4f).toFloat()
        paint.color = Color.parseColor(StringDecoder.decode(""))
        canvas.drawCircle(cell.centerX, cell.y, cell.radius, paint)
    }

    override fun draw(canvas: Canvas, cell: LockViewModel, state: LockViewMode, model: Int) {
        val save = canvas.save()
        if (model == TextLockStyle.NORMAL.code) {
            drawRingCell(canvas, cell, state)
        } else if (model == TextLockStyle.RESET.code) {
            drawFilledCell(canvas, cell, state)
        }
        // Restoring to the saved count undoes any canvas changes made in between, but the paint
        // keeps its last style and color.
        canvas.restoreToCount(save)
    }
}
