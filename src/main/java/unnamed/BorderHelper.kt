/*
 * Looks up picture-border and shake-avatar enum entries by name. It also puts a border image on an
 * ImageView, hiding the view when the name matches no border.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum

/**
 * 图片类组件的边框与摇头娃娃头像: 按名字找到资源并设到视图上。
 */
object BorderHelper {

    /** 边框名对应的边框图片, 没有 (无边框) 时为 -1。 */
    fun getBorderResId(widgetEntity: WidgetEntity, borderName: String): Int {
        // The first enum entry whose border name matches wins; with no match the result is -1.
        return PictureBorderEnum.values().find { it.borderName == borderName }?.previewResId ?: -1
    }

    /** 把边框 [borderSrc] 设到 [view] 上, 无边框时隐藏。 */
    fun applyBorder(view: ImageView?, widgetEntity: WidgetEntity, borderSrc: String) {
        view ?: return
        val resId = getBorderResId(widgetEntity, borderSrc)
        if (resId != -1) {
            view.setImageResource(resId)
            view.visibility = View.VISIBLE
        } else {
            // The drawable is cleared as well as hidden, so the view holds no old border image if
            // it is shown again.
            view.setImageDrawable(null)
            view.visibility = View.GONE
        }
    }

    /** 按资源名找摇头娃娃头像。 */
    fun findByResName(resName: String): ShakeAvatarEnum? {
        return ShakeAvatarEnum.values().find { it.resName == resName }
    }
}
