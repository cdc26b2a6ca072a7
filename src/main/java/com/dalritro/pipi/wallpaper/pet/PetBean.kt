package com.dalritro.pipi.wallpaper.pet

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/**
 * 桌面宠物
 */
@Keep
class PetBean : BaseBean() {
    var id: Int = 0
    var wallpaperName: String? = ""
    var previewImage: String? = ""
    var vipFeatures: Int = 0

    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures
}
