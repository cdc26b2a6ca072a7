/*
 * Landing page item model that extends BaseBean and implements ExecItem, forwarding type, id and
 * vipFeatures to that interface and returning no author photo. Element groups sit in elementGroup,
 * which starts as an empty list and is never null, so callers can iterate it without a null check.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import java.util.ArrayList
import unnamed.StringDecoder
import unnamed.ExecItem

/**
 * 落地页数据
 */
@Keep
class LandingBean(var type: Int = 0) : BaseBean(), ExecItem {
    var downloadCount //使用数量
            = 0
    var likeCount //用户喜欢量
            = 0
    var previewImage: String? = null //封面图片
    var wallpaperName: String? = null //壁纸名称
    var sourceImage: String? = null //源数据
    /**
     * This is an Int here, unlike the Long size in GravityBean.
     */
    var size //文件大小
            = 0
    var auhor //作者名称
            : String? = null
    var id
            = 0
    var vipFeatures //vip标签
            = 0
    var userMake //是否当前用户制作的
            = false
    var make //是否制作完成
            = false
        /**
         * With a private setter, other code can only read make, and nothing in this class changes
         * it from false.
         */
        private set
    var elementGroup: ArrayList<LandingElementGroupBean> = ArrayList<LandingElementGroupBean>()

    override val itemType: Int
        get() = type
    override fun getExecId(): String =
        id.toString()
    override fun getExecAuthorPhoto(): AuthorBean? =
        null
    override fun getExecVipFeatures(): Int =
        vipFeatures

    /**
     * Each field gets its own decoded label prefix, elementGroup is appended using the list's own
     * rendering, and the string ends with a closing parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + auhor +
                StringDecoder.decode("") + downloadCount +
                StringDecoder.decode("") + elementGroup +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + likeCount +
                StringDecoder.decode("") + previewImage +
                StringDecoder.decode("") + sourceImage +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + userMake +
                StringDecoder.decode("") + make + ")"
    }
}
