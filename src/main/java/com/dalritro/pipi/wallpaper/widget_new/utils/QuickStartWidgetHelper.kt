package com.dalritro.pipi.wallpaper.widget_new.utils

import android.content.Context
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.WidgetEntity
import unnamed.WidgetSizeUtils

/**
 * 快捷启动 (条形 / 宫格) 小组件的应用列表与尺寸: 可选应用来自 [AppEnum]。
 */
object QuickStartWidgetHelper {

    /** 宫格可选的全部应用。 */
    fun getAllAppBeans(): ArrayList<QuickStartAppBean> {
        return AppEnum.values().mapTo(ArrayList()) {
            QuickStartAppBean(it.appPackage, it.appName, resId = it.resId)
        }
    }

    /** 宫格默认摆放的应用 (存库形式)。 */
    fun getAllAppWidgetBeans(): List<QuickStartApp4DbBean> {
        return AppEnum.values().map { QuickStartApp4DbBean(it.appPackage, it.appName, resId = it.resId) }
    }

    /** 条形可选的应用。 */
    fun getDefaultBarAppList(): ArrayList<QuickStartAppBean> {
        return getAllAppBeans()
    }

    /** 条形组件上各应用的默认图 (按包名查找)。 */
    fun getDefaultBarWidgetList(): List<QuickStartAppBean> {
        return getAllAppBeans()
    }

    /** 宫格组件默认每行的图标数 (同 QuickStartGridConfig.createForType 的 iconColumnNum.curNum)。 */
    fun getWidgetType(widgetEntity: WidgetEntity): Int {
        return when (widgetEntity.code) {
            WidgetType.Quick_Start_Grid_22.code -> 2
            WidgetType.Quick_Start_Grid_42.code, WidgetType.Quick_Start_Grid_44.code -> 5
            else -> 4
        }
    }

    /** 宫格每个图标格子的边长: 组件宽度按每行 [columnNum] 个均分。 */
    fun calcWidgetWidth(context: Context, widgetEntity: WidgetEntity, columnNum: Int): Int {
        val widgetWidth = WidgetSizeUtils.getPaddings(context, widgetEntity.type)[0]
        return if (columnNum > 0) widgetWidth / columnNum else widgetWidth
    }
}
