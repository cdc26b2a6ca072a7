/*
 * Wraps Glide so a caller gets its request manager or a center-cropped load into an ImageView.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** 图片加载（Glide）：[with] 同 Glide.with，[load] 按圆角半径（像素）裁剪后显示。 */
object ImageLoader {
    fun with(context: Context): RequestManager = Glide.with(context)

    fun load(view: ImageView, url: String?, radius: Number) {
        // The radius is truncated to whole pixels, so 0.7 becomes 0 and 3.9 becomes 3.
        val px = radius.toInt()
        val request = Glide.with(view).load(url)
        // A radius of 0 or less skips RoundedCorners and only center-crops.
        if (px > 0) request.transform(CenterCrop(), RoundedCorners(px)).into(view)
        else request.centerCrop().into(view)
    }

    /**
     * Same load and radius rule as load.
     */
    fun loadCircle(view: ImageView, url: String?, radius: Number) = load(view, url, radius)

    fun loadImage(view: ImageView, url: String?, radius: Number) = load(view, url, radius)
}
