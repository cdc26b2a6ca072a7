/*
 * Collects XPopup options in a mutable builder and applies them only when show is called. Every
 * setter returns the same builder so calls chain. Each alias forwards to one underlying setter, so
 * changing that setter changes all its aliases. show builds a fresh XPopup.Builder from the
 * current fields each time and wraps the stored popup view, and nothing appears until a view has
 * been set.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 弹窗的构建器（基于 XPopup）：设好弹窗视图与返回键/点外部是否关闭、是否有遮罩、动画，[DialogBuilder.show] 显示。
 * 调用处把"设弹窗视图"写成了 setDialog / asCustom / setView 等多个名字，都是同一件事。
 */
object DialogHelper {

    /**
     * Open so that Builder can subclass it under a shorter name; the two share all behaviour.
     */
    open class DialogBuilder(private val context: Context) {
        /**
         * Defaults: dismissible by back press and by outside tap, dimmed backdrop, status bar
         * kept, drag enabled, popup kept after dismissal.
         */
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var hasShadowBg = true
        /**
         * Null leaves the backdrop colour to XPopup; only a colour that was set is passed on in
         * show.
         */
        private var shadowBgColor: Int? = null
        private var hasStatusBar = true
        private var enableDrag = true
        /**
         * Null keeps XPopup's own animation.
         */
        private var animation: PopupAnimation? = null
        private var popupView: BasePopupView? = null
        private var destroyOnDismiss = false

        /** 为 false 时返回键和点弹窗外面都不关闭。 */
        fun setCancelable(cancelable: Boolean) = apply {
            dismissOnBackPressed = cancelable
            dismissOnTouchOutside = cancelable
        }

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }
        fun setCanceledOnTouchOutside(dismiss: Boolean) = dismissOnTouchOutside(dismiss)
        fun dismissOnBackPressed(dismiss: Boolean) = apply { dismissOnBackPressed = dismiss }
        fun setDismissOnBackPressed(dismiss: Boolean) = dismissOnBackPressed(dismiss)
        fun hasShadowBg(shadow: Boolean) = apply { hasShadowBg = shadow }
        fun setDimBehind(shadow: Boolean) = hasShadowBg(shadow)
        fun withBackgroundColor(color: Int) = apply { shadowBgColor = color }
        /** 弹窗位置：弹窗按它自己的类型（居中、底部、全屏）摆放，这里的值不改变它。 */
        fun setPopupGravity(gravity: Int) = this
        fun setStyle(style: Int) = setPopupGravity(style)
        /** 引导弹窗带的显示选项（都取默认值，不改构建器）。 */
        fun withOptions(options: AdDisplayOptions) = this
        fun setAnimation(popupAnimation: PopupAnimation) = apply { animation = popupAnimation }
        fun setPopupAnimation(popupAnimation: PopupAnimation) = setAnimation(popupAnimation)
        /** 全屏时弹窗盖住状态栏。 */
        fun setFullScreen(fullScreen: Boolean) = apply { hasStatusBar = !fullScreen }
        /** 底部弹窗能否下拉关闭。 */
        fun enableDrag(enable: Boolean) = apply { enableDrag = enable }
        /** XPopup 的弹窗自身没有标题栏，无可隐藏。 */
        fun setShowTitle(showTitle: Boolean) = this

        fun setDialog(view: BasePopupView) = apply { popupView = view }
        fun asCustom(view: BasePopupView) = setDialog(view)
        fun setView(view: BasePopupView) = setDialog(view)
        fun withDialog(view: BasePopupView) = setDialog(view)
        fun setContent(view: BasePopupView) = setDialog(view)
        fun attach(view: BasePopupView) = setDialog(view)
        fun setCustomDialog(view: BasePopupView) = setDialog(view)
        fun setContentView(view: BasePopupView) = setDialog(view)
        fun dialog(view: BasePopupView) = setDialog(view)
        fun withPopup(view: BasePopupView) = setDialog(view)
        fun setPopupView(view: BasePopupView) = setDialog(view)
        fun setPopup(view: BasePopupView) = setDialog(view)
        fun setCustomView(view: BasePopupView) = setDialog(view)

        /** 关闭后释放弹窗（再显示要新建）。 */
        fun isDestroyOnDismiss(destroy: Boolean) = apply { destroyOnDismiss = destroy }

        /** 显示设好的弹窗并返回它；没设弹窗时返回 null。 */
        fun show(): BasePopupView? {
            // Without a view nothing is built or shown, so callers must first set one through any
            // of the aliases.
            val view = popupView ?: return null
            val builder = XPopup.Builder(context)
                .dismissOnBackPressed(dismissOnBackPressed)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .hasShadowBg(hasShadowBg)
                .hasStatusBar(hasStatusBar)
                .enableDrag(enableDrag)
            // Animation and colour are applied only when set, so unset values do not override
            // XPopup's own.
            animation?.let { builder.popupAnimation(it) }
            shadowBgColor?.let { builder.shadowBgColor(it) }
            builder.isDestroyOnDismiss(destroyOnDismiss)
            return builder.asCustom(view).show()
        }
    }

    /**
     * An alias type so callers can write DialogHelper.Builder(context).
     */
    class Builder(context: Context) : DialogBuilder(context)
}
