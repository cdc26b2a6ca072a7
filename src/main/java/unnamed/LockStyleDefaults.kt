package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

/** The text lock's colours and line width where its layout sets none. */
object LockStyleDefaults {
    fun defaultColor() = Color.WHITE
    fun defaultHitColor() = Color.parseColor("#FF4081")
    fun defaultErrorColor() = Color.RED
    fun defaultFillColor() = Color.WHITE
    fun defaultLineWidth(resources: Resources) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
}
