/*
 * Strategy that draws one lock cell's text onto a canvas for a given mode and style.
 */
package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws a cell's text. */
interface CellTextRenderer {
    fun draw(canvas: Canvas, cell: LockViewModel, isResult: Boolean, state: LockViewMode, textLockStyle: Int)
}
