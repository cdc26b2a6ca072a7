package unnamed

import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType

/** Media types and request codes of the media picker (PictureSelector 3). */
object PictureConfig2 {
    fun ofImage(): Int = SelectMimeType.ofImage()
    fun ofVideo(): Int = SelectMimeType.ofVideo()
    fun ofAudio(): Int = SelectMimeType.ofAudio()
    fun imageType(): Int = SelectMimeType.TYPE_IMAGE
    fun videoType(): Int = SelectMimeType.TYPE_VIDEO

    /** Picked from the gallery. */
    fun getPrimaryRequestCode(): Int = PictureConfig.CHOOSE_REQUEST

    /** Taken with the camera. */
    fun getSecondaryRequestCode(): Int = PictureConfig.REQUEST_CAMERA
}
