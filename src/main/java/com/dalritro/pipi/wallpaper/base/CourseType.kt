package com.dalritro.pipi.wallpaper.base

import unnamed.StringDecoder

/** The permission tutorials of the decorate feature, one per phone brand; CourseVideoDialog plays [url]. */
enum class CourseType(val url: String) {
    PERMISSION_FOR_DECORATE_OPPO(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_VIVO(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_HW(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_HONOR(StringDecoder.decode("")),
    PERMISSION_FOR_DECORATE_XM(StringDecoder.decode(""))
}
