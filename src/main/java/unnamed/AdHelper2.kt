/*
 * Opens MediaPicker's gallery for one image or video, camera off, and wraps a non-empty pick in a
 * Result. The Result carries the picker's request code, the media type and the make page class to
 * open. Callers then hand that Result on to the page that does the making.
 */
package unnamed

import android.app.Activity
import com.luck.picture.lib.entity.LocalMedia

/**
 * Picks the photo or video that a make page ([targetClass]) starts from, with [MediaPicker], and hands the picked
 * items to the caller with the request code and media type it came from. [tag] names where the pick started.
 */
object AdHelper2 {

    /**
     * resultClass is another name for targetClass; both return the same class.
     */
    class Result(val requestCode: Int, val type: Int, val targetClass: Class<*>, val mediaList: ArrayList<LocalMedia>) {
        val resultClass: Class<*> get() = targetClass
    }

    fun selectImage(tag: String, activity: Activity, targetClass: Class<*>, callback: Callback2<Result>) =
        pick(activity, PictureConfig2.ofImage(), PictureConfig2.imageType(), targetClass, callback)

    fun selectVideo(tag: String, activity: Activity, targetClass: Class<*>, callback: Callback2<Result>) =
        pick(activity, PictureConfig2.ofVideo(), PictureConfig2.videoType(), targetClass, callback)

    /**
     * The make-page entry points only route by media: openImageMakePage picks an image, and
     * openMakePage picks a video.
     */
    fun openImageMakePage(tag: String, activity: Activity, targetClass: Class<*>, callback: Callback2<Result>) =
        selectImage(tag, activity, targetClass, callback)

    fun openMakePage(tag: String, activity: Activity, targetClass: Class<*>, callback: Callback2<Result>) =
        selectVideo(tag, activity, targetClass, callback)

    /**
     * This overload skips Result wrapping; the listener gets the raw list, even when it is empty
     * or null.
     */
    fun selectImage(activity: Activity, listener: OnMediaSelectedListener<LocalMedia>) {
        MediaPicker.create(activity).openGallery(PictureConfig2.ofImage()).maxSelectNum(1)
            .selectionMode(PickerMode.defaultMode()).isCamera(false).forResult(listener)
    }

    private fun pick(activity: Activity, mimeType: Int, type: Int, targetClass: Class<*>, callback: Callback2<Result>) {
        MediaPicker.create(activity).openGallery(mimeType).maxSelectNum(1)
            .selectionMode(PickerMode.defaultMode()).isCamera(false)
            .forResult(object : OnMediaSelectedListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A cancelled or empty pick never reaches the callback, so callers get no call
                    // in that case.
                    if (result.isNullOrEmpty()) return
                    // The request code comes from PictureConfig2.getPrimaryRequestCode, not from
                    // the caller, while type is the imageType or videoType value given to pick.
                    callback.call(Result(PictureConfig2.getPrimaryRequestCode(), type, targetClass, result))
                }
            })
    }
}
