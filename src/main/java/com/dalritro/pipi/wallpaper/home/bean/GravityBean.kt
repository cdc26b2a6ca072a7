/*
 * Gravity wallpaper item model that extends BaseBean and exposes itself through ExecItem, mapping
 * its own type, id and vipFeatures onto that interface. Image layers are held in imageGroup, which
 * may be null, and toString puts every field into one string.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import java.util.ArrayList
import unnamed.StringDecoder
import unnamed.ExecItem

/**
 * 重力壁纸
 */
@Keep
class GravityBean(var type: Int = 0) : BaseBean(), ExecItem {
    var downloadCount //使用数量
            = 0
    var likeCount //用户喜欢量
            = 0
    var previewImage: String? = null //封面图片
    var wallpaperName: String? = null //壁纸名称
    var size: Long = 0 //文件大小
    var maskAble //遮罩开启
            = false
    var depth //分层数量
            = 0
    var sourceType
            = 0
    var id
            = 0
    var vipFeatures //vip标签
            = 0
        /**
         * The setter is private and nothing in this class assigns it, so other code can only read
         * it and it keeps its default of 0.
         */
        private set
    var imageGroup //Image信息
            : ArrayList<GravityGroup>? = null
    var xlist: ArrayList<Float>? = null
    var mb: Boolean = false
    var fm = true

    override val itemType: Int
        get() = type
    /**
     * Converts the numeric id to text, so an item with the default id yields "0".
     */
    override fun getExecId(): String =
        id.toString()
    /**
     * No author photo is attached to this item kind, so this always returns null.
     */
    override fun getExecAuthorPhoto(): AuthorBean? =
        null
    override fun getExecVipFeatures(): Int =
        vipFeatures

    override fun toString(): String {
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + depth +
                StringDecoder.decode("") + downloadCount +
                StringDecoder.decode("") + likeCount +
                StringDecoder.decode("") + previewImage +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + maskAble +
                StringDecoder.decode("") + sourceType +
                StringDecoder.decode("") + xlist +
                StringDecoder.decode("") + fm + StringDecoder.decode("") +
                mb + StringDecoder.decode("") + vipFeatures + ")"
    }
}
