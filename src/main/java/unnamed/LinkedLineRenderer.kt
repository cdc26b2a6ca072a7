package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws the line through the touched cells, on to the finger. */
interface LinkedLineRenderer {
    fun draw(
        canvas: Canvas, selectedRowIndex: List<Int>, cells: List<LockViewModel>, xTouch: Float, yTouch: Float,
        inProgress: Boolean, patternDisplayMode: LockViewMode, textLockStyle: Int
    )
}
