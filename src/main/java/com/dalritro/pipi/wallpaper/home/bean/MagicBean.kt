/*
 * Carries one magic wallpaper's data and feeds it to ad logic through AdExecInfo. The constructor
 * argument only seeds the mutable type, which itemType re-reads on every access, and the ad
 * getters take their answers from id and vipFeatures.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.magic.element.ElementBean

import java.util.ArrayList

import unnamed.AdExecInfo
import unnamed.StringDecoder

/**
 *  魔法壁纸信息
 */
@Keep
class MagicBean(_type: Int = 0) : BaseBean(), AdExecInfo {
    /**
     * Reads type on each call rather than caching it, so setting type later changes the reported
     * item type too.
     */
    override val itemType: Int
        get() = type

    var type: Int = _type

    var id: Int = 0
    var auhor: String? =null
    var downloadCount: Int =0// 下载数
    var elementGroup:ArrayList<ElementBean> = ArrayList()
    var likeCount:Int = 0 //点赞数

    var previewImage: String? =null // 预览图地址
    var sourceImage: String? =null //原图地址
    var size:Int=0
    var vipFeatures: Int =0

    var wallpaperName:String? =null // 壁纸名字
    var userMake:Boolean = false  //  用户是否制作
    var make:Boolean = false

    // ====================== 广告需要配置项 =======================
    override fun getExecId(): String =
        id.toString()
    /**
     * Passes vipFeatures through as it is.
     */
    override fun getExecVipFeatures(): Int =
        vipFeatures
    /**
     * Always null, so no author photo is offered.
     */
    override fun getExecAuthorPhoto(): AuthorBean? =
        null

    /**
     * Builds a one-line dump: a decoded prefix and type first, then each other field behind its
     * own decoded label, closed with ")".
     */
    override fun toString(): String {
        val sb = StringBuilder(StringDecoder.decode(""))
        sb.append(type)
        sb.append(StringDecoder.decode("")).append(auhor)
        sb.append(StringDecoder.decode("")).append(downloadCount)
        sb.append(StringDecoder.decode("")).append(elementGroup)
        sb.append(StringDecoder.decode("")).append(id)
        sb.append(StringDecoder.decode("")).append(likeCount)
        sb.append(StringDecoder.decode("")).append(previewImage)
        sb.append(StringDecoder.decode("")).append(sourceImage)
        sb.append(StringDecoder.decode("")).append(size)
        sb.append(StringDecoder.decode("")).append(vipFeatures)
        sb.append(StringDecoder.decode("")).append(wallpaperName)
        sb.append(StringDecoder.decode("")).append(userMake)
        sb.append(StringDecoder.decode("")).append(make)
        sb.append(")")
        return sb.toString()
    }

}
