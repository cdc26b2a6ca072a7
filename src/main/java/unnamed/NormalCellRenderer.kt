package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws a cell the finger has not touched. */
interface NormalCellRenderer {
    fun draw(canvas: Canvas, cell: LockViewModel, state: LockViewMode, textLockStyle: Int)
}
