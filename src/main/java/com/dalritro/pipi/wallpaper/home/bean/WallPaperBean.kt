/*
 * Holds one wallpaper item's data: images, video, download, like and collect counts and states,
 * author, tags, and local-path info. It extends BaseBean and implements AdExecInfo. It reports its
 * constructor type as itemType, and the getExec methods expose id, vipFeatures and author.
 * getCoverUrl and getBgUrl read the first and second imageGroup entries, and return an empty
 * string when the list is null, too short, or the entry has no imgUrl.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

import java.util.ArrayList

import unnamed.AdExecInfo
import unnamed.StringDecoder

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
open class WallPaperBean(var type: Int = 0) : BaseBean(), AdExecInfo {

    var videoUrl: String? = ""
    var downloadUrl: String? = ""
    var collectNum: Int = 0

    /**收藏数量的文字形式*/
    var collectNumStr: String = ""
    var designer: String = ""
    var likeNum: Int = 0

    /**喜欢数量的文字形式*/
    var likeNumStr: String = ""
    var tags: String? = ""
    var downloadNum: Int = 0
    var wallpaperImg: String = ""

    /**是否已经喜欢*/
    var likeStatus: Boolean = false
    var wallpaperName: String = ""
    var categoryId: Int = 0

    /**是否收藏*/
    var collectStatus: Boolean = false
    /**
     * getCoverUrl reads index 0 of this list and getBgUrl reads index 1, so the order of the
     * entries decides which image is the cover and which is the background.
     */
    var imageGroup: ArrayList<BigImageBean>? = ArrayList()

    /**视频的大小*/
    var videoSize: String = ""
    var reSizeImg: String = ""
    var vipFeatures: Int = 0
    var videoImg: String? = ""
    var author: AuthorBean? = null
    var imgUrls: ArrayList<String>? = ArrayList()
    var tagDes: String? = ""
    var tagName: String? = ""
    var tagDayStr: String? = ""
    var rowDoc: String? = ""
    var week: String? = ""
    var id: Int = 0
    /**
     * Unlike most lists here, wds is non-null and starts empty, so callers need no null check.
     */
    var wds: ArrayList<KeyWordsBean> = ArrayList()
    var previewImage: String? = ""
    var isClick = false;
    var isSelect = false;
    var isOccupy = false;
    var localPathBean: LocalPathBean? = null

    //是否是用户自己制作的
    var userMakeWallpaper: Boolean = false
    var userMakeWallpaperId: String? = null
    var startPlayTime = 0L
    var make: Boolean = false

    /**
     * The getter reads type on every call, so reassigning type later also changes the itemType
     * that is reported.
     */
    override val itemType: Int get() = type

    /**
     * The numeric id is turned into its decimal text, so the default id 0 yields "0".
     */
    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures

    /**
     * Returns null when no author has been set, so callers must handle a missing author.
     */
    override fun getExecAuthorPhoto(): AuthorBean? = author

    override fun toString(): String =
        "${StringDecoder.decode("")}$type" +
            "${StringDecoder.decode("")}${this.pageNo}" +
            "${StringDecoder.decode("")}${this.videoUrl}" +
            "${StringDecoder.decode("")}${this.downloadUrl}" +
            "${StringDecoder.decode("")}${this.collectNum}" +
            "${StringDecoder.decode("")}${this.collectNumStr}" +
            "${StringDecoder.decode("")}${this.designer}" +
            "${StringDecoder.decode("")}${this.likeNum}" +
            "${StringDecoder.decode("")}${this.likeNumStr}" +
            "${StringDecoder.decode("")}${this.tags}" +
            "${StringDecoder.decode("")}${this.downloadNum}" +
            "${StringDecoder.decode("")}${this.wallpaperImg}" +
            "${StringDecoder.decode("")}${this.likeStatus}" +
            "${StringDecoder.decode("")}${this.id}" +
            "${StringDecoder.decode("")}${this.wallpaperName}" +
            "${StringDecoder.decode("")}${this.categoryId}" +
            "${StringDecoder.decode("")}${this.collectStatus}" +
            "${StringDecoder.decode("")}${this.imageGroup}" +
            "${StringDecoder.decode("")}${this.videoSize}" +
            "${StringDecoder.decode("")}${this.reSizeImg}" +
            "${StringDecoder.decode("")}${this.vipFeatures}" +
            "${StringDecoder.decode("")}${this.author}" +
            "${StringDecoder.decode("")}${this.wallpaperExposure}" +
            "${StringDecoder.decode("")}${this.wallpaperIntentionPercent}" +
            "${StringDecoder.decode("")}${this.imgUrls}" +
            "${StringDecoder.decode("")}${this.tagDes}" +
            "${StringDecoder.decode("")}${this.tagName}" +
            "${StringDecoder.decode("")}${this.tagDayStr}" +
            "${StringDecoder.decode("")}${this.rowDoc}" +
            "${StringDecoder.decode("")}${this.week}" +
            "${StringDecoder.decode("")}${this.itemType})"

    /**图组第一张图的地址，没有时为空串*/
    fun getCoverUrl(): String {
        return imageGroup?.let {
            // With a one-element group this returns that element's imgUrl. An empty group, a null
            // element or a null imgUrl all give "".
            if (it.size >= 1) it.get(0)?.imgUrl ?: "" else ""
        } ?: ""
    }

    /**图组第二张图的地址，没有时为空串*/
    fun getBgUrl(): String {
        return imageGroup?.let {
            // A group with only one image yields "" here, even though getCoverUrl still returns
            // that image.
            if (it.size >= 2) it.get(1)?.imgUrl ?: "" else ""
        } ?: ""
    }
}
