/*
 * Wraps PictureSelector's gallery in a builder whose methods map onto PictureSelectionModel, and
 * loads images with Glide. A Builder comes from create with a context or a fragment. openGallery
 * or chooseMode must run first, because it creates the model that every other setter writes to.
 * enableCrop must come before onCropResult, which installs a crop engine only if the flag is
 * already on. forResult then hands the listener over and ends the chain.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

/**
 * The media picker: PictureSelector 3's gallery, set up with the settings' names its callers use, showing the media
 * through Glide. A crop step runs only when [Builder.enableCrop] is on and the caller gives [Builder.onCropResult].
 */
object MediaPicker {
    fun create(context: Context): Builder = Builder(PictureSelector.create(context))

    fun create(fragment: Fragment): Builder = Builder(PictureSelector.create(fragment))

    class Builder(private val selector: PictureSelector) {
        // Set only by openGallery; calling any setter before it throws
        // UninitializedPropertyAccessException.
        private lateinit var model: PictureSelectionModel
        // Read only when onCropResult runs, so calling enableCrop after that has no effect.
        private var crop = false

        fun openGallery(mimeType: Int): Builder = apply {
            model = selector.openGallery(mimeType).setImageEngine(GlideMediaEngine)
        }

        fun chooseMode(mimeType: Int): Builder = openGallery(mimeType)

        fun maxSelectNum(count: Int): Builder = apply { model.setMaxSelectNum(count) }
        fun minSelectNum(count: Int): Builder = apply { model.setMinSelectNum(count) }
        fun selectionMode(mode: Int): Builder = apply { model.setSelectionMode(mode) }
        fun setPickerMode(mode: Int): Builder = selectionMode(mode)
        fun spanCount(count: Int): Builder = apply { model.setImageSpanCount(count) }
        fun isCamera(show: Boolean): Builder = apply { model.isDisplayCamera(show) }
        fun isPreviewImage(preview: Boolean): Builder = apply { model.isPreviewImage(preview) }
        fun isPreviewVideo(preview: Boolean): Builder = apply { model.isPreviewVideo(preview) }
        // Turns image, video and audio preview on or off together; the single setters leave audio
        // untouched.
        fun isPreview(preview: Boolean): Builder = apply {
            model.isPreviewImage(preview).isPreviewVideo(preview).isPreviewAudio(preview)
        }

        /** Files smaller than [bytes] are not offered. */
        fun minFileSize(bytes: Long): Builder = apply { model.setSelectMinFileSize(bytes / 1024) }

        /** Compression needs a compress engine in PictureSelector 3; the app's pickers give none, so files go as they are. */
        fun isCompress(compress: Boolean): Builder = this
        // Ignores its argument and returns the builder unchanged.
        fun minimumCompressSize(bytes: Long): Builder = this

        fun enableCrop(enable: Boolean): Builder = apply { crop = enable }

        /** The crop step: (fragment, source, destination, picked paths, request code). */
        fun onCropResult(onCrop: (Fragment?, Uri?, Uri?, ArrayList<String?>?, Int) -> Unit): Builder = apply {
            // If crop is still false here, the callback is dropped and no crop step runs.
            if (crop) {
                // The engine's path list is copied into a new ArrayList before onCrop receives it.
                model.setCropEngine { fragment, source, destination, paths, requestCode ->
                    onCrop(fragment, source, destination, ArrayList<String?>(paths), requestCode)
                }
            }
        }

        // Returns nothing, so every setting has to come before this call.
        fun forResult(listener: OnMediaSelectedListener<LocalMedia>) {
            model.forResult(listener)
        }
    }

    /**
     * Each call gets a fresh Glide request manager for the given context.
     */
    private object GlideMediaEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // override caps the decoded size at the picker's maximum width and height.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            // Covers and grid cells use centerCrop so the image fills the cell; the plain loads
            // keep the whole image.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        /**
         * Pauses, and later resumes, all Glide requests tied to that context.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
