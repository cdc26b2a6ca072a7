/*
 * Device data holds an optional DevicesUserInfo and integer VIP and A/B flags. toString prints
 * only userInfo, vipDoc and popVipWindows.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 *  <p> 获取设备信息
 */
@Keep
class DeviceInfo {

    var userInfo: DevicesUserInfo? = null // 用户信息
    var vipDoc: String? = "" //VIP文档路径
    var popVipWindows: Int = 0 //单次开机内弹窗提醒次数
    var isPopAdForSlideHomeList: Int = 0 //首页滑动提示广告
    var firstStartAdPositionAB: Int = 0 //首启广告位
    var taskAB: Int = 0 // 锁屏创意任务
    /**
     * Unlike the other flags, qqWxSkinAB starts at 1 rather than 0.
     */
    var qqWxSkinAB: Int = 1 // QQ微信皮肤权限
    override fun toString(): String {
        return StringDecoder.decode("") + userInfo +
                StringDecoder.decode("") + vipDoc +
                StringDecoder.decode("") + popVipWindows +
                ")"
    }
}
