package unnamed

import com.luck.picture.lib.config.SelectModeConfig

/** Selection modes of the media picker ([MediaPicker.Builder.selectionMode]): the app's pickers take one item. */
object PickerMode {
    fun defaultMode(): Int = SelectModeConfig.SINGLE

    /** A ringtone or desktop audio: one clip. */
    fun audio(): Int = SelectModeConfig.SINGLE
}
