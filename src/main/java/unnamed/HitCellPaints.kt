package unnamed

import android.graphics.Paint

/** The one paint the touched cells are drawn with. */
class HitCellPaints private constructor() {
    val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
    }

    companion object {
        val instance by lazy { HitCellPaints() }
    }
}
