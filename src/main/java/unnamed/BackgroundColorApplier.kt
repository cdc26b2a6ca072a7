/*
 * Picks how to paint the image view from the choice's itemType: a parsed color string, a resource,
 * transparency or a decoded file. Unknown types fall back to the caller's original background.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

/**
 * 把选中的背景 ([BackgroundColorChoose]) 画到背景图上; 未选 (-1) 时交给 [originalBackgroundSetter] 画组件原本的背景
 */
object BackgroundColorApplier {

    fun applyBackgroundColor(
        context: Context,
        imageView: ImageView,
        backgroundColor: BackgroundColorChoose,
        originalBackgroundSetter: () -> Unit
    ) {
        when (backgroundColor.itemType) {
            0 -> imageView.setImageDrawable(ColorDrawable(Color.parseColor(backgroundColor.color)))
            1 -> imageView.setImageResource(backgroundColor.resId)
            2 -> imageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
            // When the file is missing or cannot be decoded, decodeFile returns null and the
            // original background is drawn instead.
            3 -> BitmapFactory.decodeFile(backgroundColor.filePath)?.let { imageView.setImageBitmap(it) }
                ?: originalBackgroundSetter()
            else -> originalBackgroundSetter()
        }
    }
}
