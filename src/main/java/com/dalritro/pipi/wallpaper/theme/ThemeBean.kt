/*
 * A theme's data: cover, title, usage text, author, and the wallpapers, widgets and icon apps it
 * bundles. It also answers the BaseBean hooks for id, VIP flags and author.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/**
 * 主题：壁纸、图标与小组件的组合；type 不为 0 时是列表中的广告位
 */
@Keep
class ThemeBean(var type: Int = 0) : BaseBean() {
    var id: Int = 0
    var themeTitle: String? = ""
    var coverImg: String? = ""
    var usedCountStr: String? = ""
    var vipFeatures: Int = 0
    var author: AuthorBean? = null

    /** 详情页顶部轮播图 */
    var carousels: ArrayList<PreImgBean>? = null

    /** 静态壁纸 */
    var wps: ArrayList<ThemeWallpaperBean>? = null

    /** 动态壁纸 */
    var dynamicWps: ArrayList<ThemeWallpaperBean>? = null
    var widgets: ArrayList<WidgetBean>? = null

    /** 图标对应的应用 */
    var apps: ArrayList<AppInfoBean>? = null

    /**
     * Returns the constructor's type, so adapters that read itemType can tell a theme (0) from an
     * ad slot by this value.
     */
    override val itemType: Int
        get() = type

    override fun getExecId(): String = id.toString()

    override fun getExecVipFeatures(): Int = vipFeatures

    override fun getExecAuthorPhoto(): AuthorBean? = author
}
