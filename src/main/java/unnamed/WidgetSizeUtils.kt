/*
 * Maps a widget size-type key to layout data: an aspect ratio, two pixel paddings from dimension
 * resources, a layout name, a display name, and two scale factors. Each function is a when over
 * the same kind of key, and unknown keys fall to a fixed fallback. resolvePaddings forces uniform
 * padding for some keys and otherwise defers to getPaddings. matchesPackage compares an app's
 * package name with the key, with one exception for a specific key.
 */
package unnamed

import android.content.Context
import android.util.Size

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize

object WidgetSizeUtils {

    /**
     * 根据尺寸类型获取比例
     */
    fun sizeOf(typeSize: String): Size {
        // Branches are tried top to bottom, and the first equal key wins. A Size here is a
        // width-to-height ratio rather than pixels, for example 16 by 9. Unknown keys get a square
        // ratio.
        return when (typeSize) {
            stringToDecode("") -> Size(1, 2)
            stringToDecode("") -> Size(2, 1)
            stringToDecode("") -> Size(1, 1)
            stringToDecode("") -> Size(1, 1)
            stringToDecode("") -> Size(16, 9)
            stringToDecode("") -> Size(1, 1)
            else -> Size(1, 1)
        }
    }

    /**
     * 获取间距资源
     */
    fun getPaddings(context: Context, typeSize: String): IntArray {
        // Both values are read through getDimenPixelSize on each call. Unmatched keys use lafr for
        // both entries.
        return when (typeSize) {
            stringToDecode("") -> intArrayOf(
                context.getDimenPixelSize(R.dimen.hhbh),
                context.getDimenPixelSize(R.dimen.hh_s)
            )

            stringToDecode("") -> intArrayOf(
                context.getDimenPixelSize(R.dimen.hhbh),
                context.getDimenPixelSize(R.dimen.skxc)
            )

            stringToDecode("") -> intArrayOf(
                context.getDimenPixelSize(R.dimen.hhbh),
                context.getDimenPixelSize(R.dimen.lajc)
            )

            stringToDecode("") -> intArrayOf(
                context.getDimenPixelSize(R.dimen.lafr),
                context.getDimenPixelSize(R.dimen.di5f)
            )

            stringToDecode("") -> intArrayOf(
                context.getDimenPixelSize(R.dimen.di5f),
                context.getDimenPixelSize(R.dimen.lafr)
            )

            else -> intArrayOf(
                context.getDimenPixelSize(R.dimen.lafr),
                context.getDimenPixelSize(R.dimen.lafr)
            )
        }
    }

    /**
     * 是否为特殊类型
     */
    fun isSpecialType(typeSize: String): Boolean {
        // True only for the three listed keys; any other value, including an unknown one, gives
        // false.
        return typeSize == stringToDecode("") ||
                typeSize == stringToDecode("") ||
                typeSize == stringToDecode("")
    }

    /**
     * 匹配包名
     */
    fun matchesPackage(appInfo: AppInfo2, typeSize: String): Boolean {
        // 这两个包名在该尺寸下始终视为匹配
        if ((appInfo.packageName == stringToDecode("") ||
                    appInfo.packageName == stringToDecode("")) &&
            typeSize == stringToDecode("")
        )
            return true

        // Outside the special case, a match needs the package name to equal the type key exactly.
        return appInfo.packageName == typeSize
    }

    /**
     * 获取不同布局文件 layoutName
     */
    fun getLayoutName(typeSize: String): String {
        // An unmatched key returns the else branch's name instead of failing.
        return when (typeSize) {
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            else -> stringToDecode("")
        }
    }

    /**
     * 按尺寸类型获取两个缩放系数
     */
    fun getScaleFactors(typeSize: String): FloatArray {
        // Both factors in each pair are equal. For example, a 200 px side times 0.443 gives 88.6.
        // Unmatched keys get 0 for both factors, so anything scaled by them becomes 0.
        return when (typeSize) {
            stringToDecode("") -> floatArrayOf(0.443F, 0.443F)
            stringToDecode("") -> floatArrayOf(0.407F, 0.407F)
            stringToDecode("") -> floatArrayOf(0.457F, 0.457F)
            stringToDecode("") -> floatArrayOf(0.457F, 0.457F)
            stringToDecode("") -> floatArrayOf(0.457F, 0.457F)
            stringToDecode("") -> floatArrayOf(0.457F, 0.457F)
            else -> floatArrayOf(0F, 0F)
        }
    }

    /**
     * 获取不同显示的样式名称
     */
    fun getDisplayName(typeSize: String): String {
        return when (typeSize) {
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            stringToDecode("") -> stringToDecode("")
            else -> stringToDecode("")
        }
    }

    /**
     * 部分尺寸类型使用统一间距，其余按类型获取
     */
    fun resolvePaddings(context: Context, typeSize: String): IntArray {
        // Three keys are forced to lafr on both sides. Every other key, unknown ones included,
        // takes getPaddings' result, whose own else branch is also lafr twice.
        return when (typeSize) {
            stringToDecode("") -> {
                intArrayOf(
                    context.getDimenPixelSize(R.dimen.lafr),
                    context.getDimenPixelSize(R.dimen.lafr)
                )
            }

            stringToDecode("") -> {
                intArrayOf(
                    context.getDimenPixelSize(R.dimen.lafr),
                    context.getDimenPixelSize(R.dimen.lafr)
                )
            }

            stringToDecode("") -> {
                intArrayOf(
                    context.getDimenPixelSize(R.dimen.lafr),
                    context.getDimenPixelSize(R.dimen.lafr)
                )
            }

            else -> getPaddings(context, typeSize)
        }
    }
}
