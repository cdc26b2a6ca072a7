/*
 * An avatar item keyed by its numeric id, which it hands to the BaseBean hooks as text, together
 * with vipFeatures.
 */
package com.dalritro.pipi.wallpaper.avatar

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/** 头像：预览图与是否VIP（1为VIP），搜索结果里类型为7的一项。 */
@Keep
class AvatarBean : BaseBean() {
    var id: Int = 0
    var previewImage: String? = null
    var vipFeatures: Int = 0

    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures
}
