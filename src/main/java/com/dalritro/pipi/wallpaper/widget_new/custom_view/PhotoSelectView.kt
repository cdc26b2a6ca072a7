/*
 * A clickable area that opens the image picker for a single photo with the current aspectRatio,
 * then hands the first chosen path to listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.WidgetUtils

class PhotoSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var aspectRatio: Size = Size(1, 1)
    var listener: OnPhotoSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_quick_start_photo_select, this)
        // aspectRatio is read at click time, so a call to updateAspectRatio affects the next pick.
        setOnClickListener { view ->
            WidgetUtils.showImagePicker(
                context, 1, aspectRatio.width.toFloat(), aspectRatio.height.toFloat(), object : WidgetUtils.PathsCallback {
                    override fun onPathsSelected(paths: List<String>) {
                        // An empty result notifies no one; if several paths come back, only the
                        // first is passed on.
                        if (paths.isNotEmpty()) {
                            listener?.onPhotoSelected(paths[0])
                        }
                    }
                })
        }
    }

    interface OnPhotoSelectListener {
        fun onPhotoSelected(path: String)
    }

    /**
     * 更新尺寸
     */
    fun updateAspectRatio(size: Size?) {
        // A null size is ignored, and the previous ratio (1:1 by default) is kept.
        if (size == null) return
        aspectRatio = size
    }
}
