package unnamed

import com.blankj.utilcode.util.SPUtils

/** Records which theme guides the user has seen; each shows once (FeatureFlags, TutorialConfig read it). */
object GuideRecorder {
    internal const val THEME_LIST = "theme_list_guide_shown"
    internal const val THEME_DETAILS = "theme_details_guide_shown"
    internal const val CUSTOMIZE_ICON = "customize_icon_guide_shown"

    fun onThemeListGuideShown() = SPUtils.getInstance().put(THEME_LIST, true)
    fun onThemeDetailsGuideShown() = SPUtils.getInstance().put(THEME_DETAILS, true)
    fun onCustomizeIconGuideShown() = SPUtils.getInstance().put(CUSTOMIZE_ICON, true)

    internal fun shown(key: String) = SPUtils.getInstance().getBoolean(key, false)
}
