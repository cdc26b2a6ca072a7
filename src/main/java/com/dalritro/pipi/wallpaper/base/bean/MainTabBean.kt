/*
 * The bottom tab configuration holds a tab list that may be null and two flags that default to
 * true. toString prints only the list.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import java.util.ArrayList

import unnamed.StringDecoder

/**
 *  <p> 主界面 底部 切换栏目
 */
@Keep
class MainTabBean {

    var tabList: ArrayList<MainTab>? = null
    var naturalStatus: Boolean = true
    var controlAppStyle: Boolean = true
    override fun toString(): String {
        return StringDecoder.decode("") + tabList +
                ")"
    }
}
