package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * The theme tab's first-use hints: the tab's hint mark goes once the user has opened the tab (markShown),
 * and the theme list's guide dialog shows only once (canShowHint answers true the first time).
 */
object ThemeHintHelper {
    private const val TAB_HINT_SHOWN = "theme_tab_hint_shown"
    private const val GUIDE_DIALOG_SHOWN = "theme_guide_dialog_shown"

    fun markShown() {
        SPUtils.getInstance().put(TAB_HINT_SHOWN, true)
    }

    fun canShowHint(): Boolean {
        val sp = SPUtils.getInstance()
        if (sp.getBoolean(GUIDE_DIALOG_SHOWN, false)) return false
        sp.put(GUIDE_DIALOG_SHOWN, true)
        return true
    }
}
