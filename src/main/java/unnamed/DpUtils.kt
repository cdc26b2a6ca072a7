/*
 * Converts dp to pixels with the context's display density.
 */
package unnamed

import android.content.Context

/** dp 换算成像素（按屏幕密度，四舍五入）。 */
object DpUtils {
    fun dp2pxFloat(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density

    /**
     * Adding 0.5 rounds to nearest: 3 dp at density 2.75 is 8.25, which gives 8.
     */
    fun dp2px(dp: Int, context: Context): Int = (dp2pxFloat(dp, context) + 0.5f).toInt()

    fun toPx(dp: Int, context: Context): Int = dp2px(dp, context)

    /**
     * Unlike toPx, this returns the unrounded float.
     */
    fun dpToPx(dp: Int, context: Context): Float = dp2pxFloat(dp, context)
}
