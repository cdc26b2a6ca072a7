package unnamed

/** Whether the theme details page still has its guide to show (until ThemeDetailsHintDialog was seen). */
object FeatureFlags {
    fun isEnabled() = !GuideRecorder.shown(GuideRecorder.THEME_DETAILS)
}
