package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

/**
 * The crop step after the media picker: crops [source] into [destination] with uCrop and hands the result back to
 * the fragment under the request code it started with.
 */
class ImagePicker private constructor(
    private val source: Uri,
    private val destination: Uri,
    private val sources: ArrayList<String?>?
) {
    private var cropConfig = CropConfig()
    private var imageLoader: ImageLoader? = null

    fun setCropConfig(config: CropConfig) {
        cropConfig = config
    }

    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val intent = UCrop.of(source, destination).withOptions(cropConfig.options).getIntent(context)
        fragment.startActivityForResult(intent, requestCode)
    }

    /** The crop screen's options. */
    class CropConfig {
        val options = UCrop.Options()

        /** The aspect ratios offered, [selected] the one chosen at start. */
        fun setAspectRatio(selected: Int, vararg ratios: AspectRatio) {
            options.setAspectRatioOptions(selected, *ratios)
        }
    }

    /** Loads the pictures the crop screen shows. */
    interface ImageLoader {
        fun loadBitmap(context: Context?, uri: Uri?, width: Int, height: Int, callback: Callback<Bitmap>?)

        fun loadInto(context: Context?, url: String?, imageView: ImageView?)

        interface Callback<T> {
            fun onCall(data: T?)
        }
    }

    companion object {
        fun newInstance(source: Uri, destination: Uri, sources: ArrayList<String?>?): ImagePicker =
            ImagePicker(source, destination, sources)
    }
}
