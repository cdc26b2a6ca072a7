/*
 * Holds sex and age descriptions, both null until set, and an age list that starts empty.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class UserInfoBean {
    //性别描述
    var sexDesc: String? = null
    //年龄描述
    var ageDesc: String? = null
    var ageDescList: ArrayList<String> = ArrayList()
}
