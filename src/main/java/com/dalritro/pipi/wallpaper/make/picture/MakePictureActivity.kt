/*
 * Previews a still image and applies it as the system wallpaper, as the type 1 variant of
 * MakeBaseActivity. initView loads the bitmap at parameters.path and shows a blurred square
 * backdrop with the original blended over it. applyWallpaper passes the same path to
 * WallPaperModuleHelper, and getMaxSize caps the file at 10 MiB.
 */
package com.dalritro.pipi.wallpaper.make.picture

import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import unnamed.SpHelper
import unnamed.StringDecoder
import java.io.IOException

/**
 * 静态图片
 */
class MakePictureActivity : MakeBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_make_picture
    }

    override fun getUploadDir(): String {
        return StringDecoder.decode("")
    }

    override fun getType(): Int {
        return 1
    }

    override fun initView() {
        super.initView()
        // If the path is null or cannot be decoded, the bitmap is null and ivDetail is left
        // unchanged.
        val bitmap = SpHelper.loadBitmap(parameters?.path)
        bitmap?.apply {
            // scale to a square of the longer side, blur it and blend the original on top
            val size = if (width > height) width else height
            SpHelper.blendBitmap(SpHelper.blurBitmap(this@MakePictureActivity, SpHelper.cropSquare(this, size, size), 20), this).apply {
                findViewById<ImageView>(R.id.ivDetail).setImageBitmap(this)
            }
        }
    }

    override fun getPageId(): String {
        return StringDecoder.decode("")
    }

    override fun getSource(): String {
        return StringDecoder.decode("")
    }

    /**
     * An IOException from WallPaperModuleHelper is not caught here and goes to the caller.
     */
    @Throws(IOException::class)
    override fun applyWallpaper() {
        //设置壁纸到系统
        WallPaperModuleHelper.applyWallpaperFile(this, parameters?.path)
    }

    override fun getEventName(): String {
        return StringDecoder.decode("")
    }

    override fun getFilePrefix(): String {
        return StringDecoder.decode("")
    }

    /**
     * This is 10,485,760 bytes, computed as an Int and widened to Long.
     */
    override fun getMaxSize(): Long {
        //限制10M
        return 10 * 1024 * 1024
    }
}
