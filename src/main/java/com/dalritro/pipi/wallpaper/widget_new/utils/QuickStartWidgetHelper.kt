package com.dalritro.pipi.wallpaper.widget_new.utils

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import org.json.JSONObject
import unnamed.WidgetEntity

/**
 * 快捷启动小组件的默认数据与尺寸：网格组件的默认应用（[AppEnum]），快捷栏的默认入口，网格每格的列数与宽度。
 */
object QuickStartWidgetHelper {

    /** 网格组件默认的应用（存库的形式） */
    fun getAllAppWidgetBeans(): List<QuickStartApp4DbBean> =
        AppEnum.values().map { QuickStartApp4DbBean(it.appPackage, it.appName, resId = it.resId) }

    /** 网格组件可选的应用 */
    fun getAllAppBeans(): ArrayList<QuickStartAppBean> =
        ArrayList(getAllAppWidgetBeans().map { it.toBean() })

    /** 快捷栏默认的入口：图标与横/竖两种栏背景 */
    fun getDefaultBarWidgetList(): ArrayList<QuickStartAppBean> = arrayListOf(
        QuickStartAppBean(
            WECHAT, "微信扫一扫",
            resId = R.mipmap.ic_widget_quick_start_wechat_scan,
            horizontalResId = R.mipmap.img_widget_quick_start_wechat_icon,
            verticalResId = R.mipmap.img_widget_quick_start_wechat_icon
        ),
        QuickStartAppBean(
            WECHAT, "微信付款码",
            resId = R.mipmap.ic_widget_quick_start_wechat_payment,
            horizontalResId = R.mipmap.img_widget_quick_start_wechat_icon,
            verticalResId = R.mipmap.img_widget_quick_start_wechat_icon
        ),
        QuickStartAppBean(
            ALIPAY, "支付宝扫一扫",
            resId = R.mipmap.ic_widget_quick_start_alipay_scan,
            horizontalResId = R.mipmap.img_widget_quick_start_alipay_icon,
            verticalResId = R.mipmap.img_widget_quick_start_alipay_icon
        ),
        QuickStartAppBean(
            ALIPAY, "支付宝付款码",
            resId = R.mipmap.ic_widget_quick_start_alipay_payment,
            horizontalResId = R.mipmap.img_widget_quick_start_alipay_icon,
            verticalResId = R.mipmap.img_widget_quick_start_alipay_icon
        )
    )

    /** 快捷栏可选的入口 */
    fun getDefaultBarAppList(): ArrayList<QuickStartAppBean> = getDefaultBarWidgetList()

    /**
     * 网格组件当前的列数：存的配置（QuickStartGridConfig 的 iconColumnNum.curNum）优先，
     * 否则取 QuickStartGridConfig.createForType 按尺寸给的默认列数
     */
    fun getWidgetType(entity: WidgetEntity): Int {
        val saved = runCatching {
            JSONObject(entity.config).getJSONObject("iconColumnNum").getInt("curNum")
        }.getOrNull()
        if (saved != null && saved > 0) return saved
        return when (entity.code) {
            WidgetType.Quick_Start_Grid_22.code -> 2
            WidgetType.Quick_Start_Grid_42.code, WidgetType.Quick_Start_Grid_44.code -> 5
            else -> 4
        }
    }

    /** 网格中每格的边长（像素）：组件宽度按列数平分 */
    fun calcWidgetWidth(context: Context, entity: WidgetEntity, columns: Int): Int {
        val widthRes = when (entity.code) {
            WidgetType.Quick_Start_Grid_42.code -> R.dimen.pipi_dp_274
            WidgetType.Quick_Start_Grid_44.code -> R.dimen.pipi_dp_276
            else -> R.dimen.pipi_dp_130
        }
        return context.resources.getDimensionPixelSize(widthRes) / columns.coerceAtLeast(1)
    }

    private const val WECHAT = "com.tencent.mm"
    private const val ALIPAY = "com.eg.android.AlipayGphone"
}
