/*
 * A per-device user record holds identity, gender, VIP state, a nested WallpaperVipDto and several
 * of the popup and A/B flags also found in DeviceInfo. deviceId and vipDoc are non-null and start
 * empty, while curVipName and wallpaperVipDto accept null.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
class DevicesUserInfo {
    var deviceId: String = ""
    var id: Int = 0
    var sex: Int = 0
    var vip: Int = 0 // 用户当前状态
    var prdId: Int = 0
    var vipFeatures: Int = 0
    var curVipName: String? = ""
    var userLevel: Int = 0 //当前用户状态
    var useNum: Int = 0
    var wallpaperVipDto: WallpaperVipDto? = null
    var vipDoc: String = ""
    var popVipWindows: Int = 0 // 单次开机内弹窗提醒次数
    var isPopAdForSlideHomeList: Int = 0 //首页滑动提示广告
    var firstStartAdPositionAB: Int = 0 //首启广告位
    /**
     * firstDay starts as true, so an instance that is never filled counts as inside the privilege
     * period.
     */
    var firstDay: Boolean = true //是否特权期内
    var qqWxSkinAB: Int = 1 // QQ微信皮肤权限

    /**
     * Only six fields are printed here, so the VIP name, flags and nested DTO never appear in this
     * text.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + userLevel +
                StringDecoder.decode("") + useNum +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + deviceId +
                StringDecoder.decode("") + vip +
                ")"
    }
}
