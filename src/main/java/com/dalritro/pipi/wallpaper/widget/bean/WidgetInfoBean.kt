/*
 * Describes one widget entry, possibly a group through subWidgets, and maps it to a WidgetBean or
 * a WidgetEntity. As an ExecItem it reports widgetCode as its id, no author photo and 0 VIP
 * features. The kind checks read characters 3 and 4 of widgetCode, and toMyAppWidgetPo tries
 * isSuperWidget before the size pairs.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

import unnamed.WidgetEntity
import unnamed.StringDecoder
import unnamed.ExecItem

@Keep
class WidgetInfoBean(
    /**
     * 小部件编号
     */
    val widgetCode: String? = "",

    /**
     * 小部件分类
     */
    val widgetCategory: String? = "",

    /**
     * 小部件名称
     */
    val widgetName: String? = "",

    /**
     * 小部件图片
     */
    val widgetThumbUrl: String? = "",

    /**
     * 小部件背景图片
     */
    val widgetBackgroundUrl: String? = "",

    /**
     * 集合里的子项
     */
    val subWidgets: List<WidgetInfoBean>? = listOf(),

    /**
     * 宽
     */
    val wide: Int? = 0,

    /**
     * 高
     */
    val height: Int? = 0,

    /**
     * 会员状态
     */
    val vipStatus: Int? = 0,

    /**
     * 小部件标签
     */
    val label: String? = "",

    /**
     * 小部件扩展字段
     */
    val widgetExtra: String? = "",

    /**
     * 列表项类型
     */
    override val itemType: Int = 0,
) : BaseBean(), ExecItem {

    /**
     * A null widgetCode gives an empty id, never null.
     */
    override fun getExecId(): String {
        return widgetCode ?: ""
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    override fun getExecVipFeatures(): Int {
        return 0
    }

    /**
     * 是否是广告item
     */
    fun isAdItem(): Boolean {
        // Compares the whole widgetCode, unlike the kind checks below, which look at two
        // characters.
        return widgetCode == StringDecoder.decode("")
    }

    fun isAirpods(): Boolean{
        if(null == widgetCode) return false

        // Only codes of five or more characters pass; substring(3..4) takes indices 3 and 4
        // inclusive, so 'ABCDE' gives 'DE', and a shorter code would throw.
        if(widgetCode.length <= 4) return false

        return widgetCode.substring(3..4) == StringDecoder.decode("")
    }

    /**
     * Same length guard and two-character slice as isAirpods.
     */
    fun isDesktopIsland(): Boolean {
        if(null == widgetCode) return false

        if(widgetCode.length <= 4) return false

        return widgetCode.substring(3..4) == StringDecoder.decode("")
    }

    /**
     * Same length guard and slice again.
     */
    fun isSuperWidget(): Boolean {
        if(null == widgetCode) return false

        if(widgetCode.length <= 4) return false

        return widgetCode.substring(3..4) == StringDecoder.decode("")
    }

    fun toWidgetBean(): WidgetBean {
        // wide goes to colNum and height to rowNum, with null becoming 0; appWidgetId stays -1,
        // and coverUrl, customBean and textColor keep their defaults.
        return WidgetBean().apply {
            code = widgetCode
            name = widgetName
            colNum = wide ?: 0
            rowNum = height ?: 0
            previewUrl = widgetThumbUrl
        }
    }

    fun toMyAppWidgetPo(): WidgetEntity {
        return WidgetEntity().apply {
            code = widgetCode ?: ""
            name = widgetName ?: ""

            // The first match wins: a super widget gets its type whatever its size; otherwise wide
            // 4 height 2 takes the second branch, and a null size or any other pair, such as 2x2,
            // falls to the last.
            type = (
                if (isSuperWidget()) {

                    StringDecoder.decode("")
                } else if (wide == 4 && height == 2) {

                    StringDecoder.decode("")
                } else if (wide == 4 && height == 4) {

                    StringDecoder.decode("")
                } else if (wide == 2 && height == 1) {

                    StringDecoder.decode("")
                } else if (wide == 1 && height == 2) {

                    StringDecoder.decode("")
                } else {

                    StringDecoder.decode("")
                }
            )

            // A null vipStatus becomes 2 here, while the constructor default is 0.
            vipStatus = this@WidgetInfoBean.vipStatus ?: 2
        }
    }

    /**
     * 扩展数据
     */
    fun widgetExtra(): String{
        // Falls back to a decoded value when widgetExtra is null.
        return widgetExtra ?: StringDecoder.decode("")
    }
}
