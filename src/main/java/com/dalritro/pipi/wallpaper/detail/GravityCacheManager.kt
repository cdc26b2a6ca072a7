package com.dalritro.pipi.wallpaper.detail

import com.blankj.utilcode.util.SPUtils
import unnamed.StringDecoder

/** The free sets left for a 4D (gravity) wallpaper, by item id; each reported set uses one. */
object GravityCacheManager {
    fun decrementSetCount(id: String) {
        val key = StringDecoder.emptyString("") + id
        val count = SPUtils.getInstance().getInt(key, 1)
        if (count > 0) SPUtils.getInstance().put(key, count - 1)
    }
}
