/*
 * Draws a selected cell as a filled circle of the cell's radius, plus a dot of radius 32 at the
 * same center. Both colors are switched by isResult. The paint is recolored before each circle, so
 * the dot's color never mixes with the outer one.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import unnamed.HitCellPaints
import unnamed.LazyFactory
import unnamed.LockView
import unnamed.LockViewModel
import unnamed.LockViewRenderer
import unnamed.StringDecoder

open class DefaultLockerHitCellView(val lockView: LockView) : LockViewRenderer {

    private val paint: Paint
        get() = paintLazy.value

    private val paintLazy = LazyFactory.create {
        HitCellPaints.instance.paint
    }

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas, cell: LockViewModel, isResult: Boolean, state: LockViewMode, model: Int) {
        val save = canvas.save()
        // isResult selects one of two fills for the outer circle, and the dot below uses its own
        // pair.
        paint.color = Color.parseColor(if (isResult) StringDecoder.decode("") else StringDecoder.decode(""))
        canvas.drawCircle(cell.centerX, cell.y, cell.radius, paint)
        // draw cell center point
        paint.color = Color.parseColor(if (isResult) StringDecoder.decode("") else StringDecoder.decode(""))
        canvas.drawCircle(cell.centerX, cell.y, HOTSPOT_DOT_RADIUS_PLACEHOLDER, paint)
        canvas.restoreToCount(save)
    }
}

/**
 * 16 times 2 gives a fixed dot radius of 32 canvas units, not scaled by screen density.
 */
private const val HOTSPOT_DOT_RADIUS_PLACEHOLDER = 16.0f * 2
