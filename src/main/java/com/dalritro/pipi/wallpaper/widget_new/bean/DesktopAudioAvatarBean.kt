/*
 * Holds the avatar choice as a picture path, a default avatar with path and resource name, a
 * resource name alone, or disabled; each setter updates itemType to match the fields it fills.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.ListItem

@Keep
class DesktopAudioAvatarBean(
    var filePath:String = "", //文件路径
    var resName:String = "",//色块等资源名
    override var itemType:Int = 0 //0：表情图片，1：本地默认，2：色块，-1：禁用
): ListItem {
    fun picture(path:String){
        itemType = 0
        filePath = path
        resName = ""
    }
    fun defaultAvatar(path:String,name:String){
        itemType = 1
        filePath = path
        resName = name
    }
    fun otherResource(name:String){
        itemType = 2
        filePath = ""
        resName = name
    }
    /**
     * Only the type changes here, so any earlier filePath and resName stay as they were.
     */
    fun disable(){
        itemType = -1
    }
}
