package unnamed

import android.content.Context

/** Glide blur (glide-transformations), made with the context the older form took. */
class BlurTransformation(context: Context, radius: Int, sampling: Int) :
    jp.wasabeef.glide.transformations.BlurTransformation(radius, sampling)
