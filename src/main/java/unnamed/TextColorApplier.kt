/*
 * Sets a text view's color from a ColorBean; if the bean is disabled, the caller's lambda runs
 * instead.
 */
package unnamed

import android.widget.TextView

import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

object TextColorApplier {
    inline fun applyTextColor(view: TextView, bean: ColorBean, function: () -> Unit) {
        if (bean.disable) {
            function.invoke()
        } else {
            view.setTextColor(bean.color)
        }
    }
}
