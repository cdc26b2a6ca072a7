package unnamed

/** The app's settings from its config: the same object as UserSettingsManager. */
typealias AppCfgSettings = UserSettingsManager
