/*
 * Fetches the assorted theme named in the ad config and shows the icon-and-widget setting dialog
 * for it. onResume prefetches once. If no theme is loaded yet, show sets showWhenLoaded and
 * requests the theme, so bindTheme opens the dialog when the answer arrives unless the activity is
 * finishing. onDestroy dismisses any open dialog.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconAndWidgetDialog
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.lxj.xpopup.core.BasePopupView

/**
 * 混排页的主题一项：取广告配置里的混排主题（assortedThemeId），[show] 时弹出设置图标/小组件的弹窗。
 */
class ThemeWallpaperHelper(val activity: AppCompatActivity) : DetailView {

    private val presenter = ThemeDetailPresenter().attachView(this)
    private var themeBean: ThemeBean? = null
    private var showWhenLoaded = false
    private var dialog: BasePopupView? = null

    /** 页面打开时先取主题 */
    fun onResume() {
        if (themeBean == null) requestTheme()
    }

    fun show() {
        val bean = themeBean
        if (bean == null) {
            showWhenLoaded = true
            requestTheme()
            return
        }
        dialog = DialogHelper.DialogBuilder(activity)
            .setDialog(AssortedThemeSetIconAndWidgetDialog(activity, bean))
            .show()
    }

    fun onDestroy() {
        dialog?.dismiss()
        dialog = null
    }

    override fun bindTheme(bean: ThemeBean) {
        themeBean = bean
        // The flag is cleared before show() runs, so one late answer opens the dialog at most
        // once.
        if (showWhenLoaded && !activity.isFinishing) {
            showWhenLoaded = false
            show()
        }
    }

    private fun requestTheme() {
        // With no ad config or no id, the request is sent for id 0.
        val themeId = AdManager.adConfig?.assortedThemeId ?: 0
        presenter.requestTheme(themeId.toString())
    }
}
