package unnamed

/** The app's loading indicator over the top page (UserSettingsManager's progress), shown while a request runs. */
object ProgressHelper {
    fun show() = UserSettingsManager.showProgress()

    fun dismiss() = UserSettingsManager.hideProgress()
}
