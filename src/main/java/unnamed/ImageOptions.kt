package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** Glide request options, with the shorthands the app's image loads use. */
class ImageOptions : RequestOptions() {
    /** Crop to fill the target view. */
    fun applyDefaults(): RequestOptions = centerCrop()

    fun overrideSize(width: Int, height: Int): RequestOptions = override(width, height)

    companion object {
        fun bitmapTransform(transformation: Transformation<Bitmap>): RequestOptions =
            RequestOptions.bitmapTransform(transformation)

        fun transform(transformation: Transformation<Bitmap>): RequestOptions = bitmapTransform(transformation)
    }
}
