package unnamed

import android.graphics.drawable.Drawable

/** Glide's CustomTarget, with nothing to release when the load is cleared unless a caller says otherwise. */
abstract class CustomTarget<T> : com.bumptech.glide.request.target.CustomTarget<T>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
}
