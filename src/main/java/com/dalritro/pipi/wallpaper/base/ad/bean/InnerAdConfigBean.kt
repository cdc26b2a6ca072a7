/*
 * Mutable integer fields with defaults hold ad and popup settings, so a new instance already has
 * usable intervals, positions and probabilities before any value is assigned. The fields from
 * assortedThemeId through showNewUserGift start at 0, and the rest start at non-zero values.
 */
package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
class InnerAdConfigBean {

    /**
     * An instance whose fields are never set leaves these IDs and switches at 0.
     */
    var assortedThemeId: Int = 0 //混排专题ID
    var assortedVideoId: Int = 0 //混排视频ID
    var customerSwitch: Int = 0 // 广告开关(屏蔽)
    var newUserGiftCloseViewTime: Int = 0
    var newUserGiftShowAdTime: Int = 0 //新手红包广告入口添加时间
    var showGenderDialog: Int = 0 //性别弹窗

    var showNewUserGift: Int = 0 //新手红包广告入口

    var slideInterval: Int = 7 //切换插屏间隔时间
    var showInterval: Int = 3 //短时间使用间隔时间
    var bannerAdFixedPos: Int = 3 //指定展示位置
    var bannerAdN21Pos: Int = 4 //N21广告出现位置
    var wallpaperDetailSlideInterval: Int = 3 //滑动次数
    var goBackProbability: Int = 30 //返回概率
    var mainActivtyAdInterval: Int = 30 //MainActivty首次加载广告SP缓存时间
    var userActiveDuration: Int = 30
    var queryIndexShowProbability: Int = 50
    var closedInsetScreensProbability: Int = 30 //关闭插屏广告出现概率
    var homeInsertSubjectRule: Int = 8 //插入专题Type
    var guideNum: Int = 20
    var newUserVipPopCount: Int = 3
    var oldUserVipPopCount: Int = 1
    var adUnlockVipContent: Int = 3
    var alipayRemainTime: Int = 3
    var specialMainActivtyAdInterval: Int = 30
    var specialUserActiveDuration: Int = 30

    /**
     * Only seven fields appear here. Each one follows a StringDecoder.decode result, and the text
     * ends with a closing parenthesis, so the other fields never show in logs.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + slideInterval +
                StringDecoder.decode("") + showInterval +
                StringDecoder.decode("") + wallpaperDetailSlideInterval +
                StringDecoder.decode("") + goBackProbability +
                StringDecoder.decode("") + queryIndexShowProbability +
                StringDecoder.decode("") + closedInsetScreensProbability +
                StringDecoder.decode("") + homeInsertSubjectRule +
                ")"
    }
}
