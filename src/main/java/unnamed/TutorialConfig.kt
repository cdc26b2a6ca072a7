package unnamed

/** Whether the custom icon page still has its tutorial to show (until CustomizeIconDialog was seen). */
object TutorialConfig {
    fun shouldShowTutorial() = !GuideRecorder.shown(GuideRecorder.CUSTOMIZE_ICON)
}
