/*
 * An abstract, serializable base for list items carries paging, wallpaper statistics kept as
 * strings, labels, a BeanType and a ListDataHelper.ListAdType. It also implements AdExecInfo.
 * Subclasses inherit all of these mutable fields, so any field added here must also be
 * serializable.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

import java.io.Serializable

import unnamed.AdExecInfo

@Keep
abstract class BaseBean : Serializable, AdExecInfo {

    /** 壁纸类型 */
    var wallpaperType: Int = 0

    /** 分页 页数 */
    var pageNo: Int = -1

    /**
     * 曝光量
     */
    var wallpaperExposure: String? = ""

    /**
     * 意向率
     */
    var wallpaperIntentionPercent: String? = ""

    /**
     * 一级标签
     */
    var primaryLabel: String? = ""

    /**
     * 二级标签
     */
    var secondaryLabel: String? = ""

    /**
     * 壁纸展示量
     */
    var totalWpShowCntStd: String? = ""

    /**
     * 壁纸设置占比
     */
    var totalSetWpInteRate: String? = ""

    /** bean类型 */
    var beanType: BeanType = BeanType.NONE

    /** 数据帮助类中的广告类型 */
    var coverAdType: ListDataHelper.ListAdType = ListDataHelper.ListAdType.NULL

    /// 壁纸的拼装Code
    var effectCode: String? = ""

    /**
     * This override only delegates to the AdExecInfo default, so it changes nothing unless a
     * subclass overrides it again.
     */
    override fun getExecAuthorPhoto(): AuthorBean? {
        return super.getExecAuthorPhoto()
    }
}
