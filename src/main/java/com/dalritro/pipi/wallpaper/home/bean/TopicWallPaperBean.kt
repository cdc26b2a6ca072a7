/*
 * Holds a topic tag's follow state and follower count, its name, description, background image URL
 * and wallpaper list; only the list may be null.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class TopicWallPaperBean{
    //是否关注
    var alreadyConcern: Boolean = false
    //关注人数
    var concernCount: String = ""
    var id: Int = 0
    //图片部分
    var wallpaperList: ArrayList<WallPaperBean>? = null
    var tagName: String = ""
    var tagDes: String = ""
    var bgImgUrl: String = ""

}
