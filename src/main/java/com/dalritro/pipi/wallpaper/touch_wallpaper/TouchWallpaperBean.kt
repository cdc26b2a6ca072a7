/*
 * Holds a touch wallpaper's image group, paid flag, id, name and preview image, and derives the
 * cover and background URLs from the image group.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.BigImageBean

/**
 * 触屏返回的壁纸属性
 *
 */
@Keep
class TouchWallpaperBean : BaseBean() {

    var imageGroup : ArrayList<BigImageBean>? = null  // 图片组：第一张为封面，第二张为背景
    var vipFeatures = 0  // 是否是付费内容
    var id: String = ""
    var wallpaperName: String = ""
    var previewImage : String? = ""


    /**
     * Returns the second image's URL, or an empty string when the group is null or has fewer than
     * two entries.
     */
    fun getBgUrl(): String {
        return if (imageGroup == null) "" else if (imageGroup!!.size >= 2) {
            imageGroup!![1]?.let {
                it.imgUrl
            } ?: ""
        } else ""
    }

    /**
     * Works like getBgUrl but reads the first entry, so an empty list gives an empty string.
     */
    fun getCoverUrl(): String {
        return if (imageGroup == null) "" else if (imageGroup!!.size >= 1) {
            imageGroup!![0]?.let {
                it.imgUrl
            } ?: ""
        } else ""
    }

    override fun getExecVipFeatures() : Int {
        return this.vipFeatures
    }

    override fun getExecId() : String {
        return this.id
    }
}
