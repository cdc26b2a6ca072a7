package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic
import unnamed.BaseEditProvider
import unnamed.LazyFactory
import unnamed.WidgetEntity

class XPanelDinosaurEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    private val logic = XPanelDinosaurLogic()
    private val configLazy = LazyFactory.lazy {
        getWidgetEntity().parseConfig(XPanelConfig::class.java)
            ?: XPanelConfig.forWidgetCode(getWidgetEntity().getCode())
    }

    private fun getConfig(): XPanelConfig = configLazy.getValue()



    override fun changeTextColor(bean: ColorBean) {
        getConfig().textColor = bean
        logic.updateTextColor(bean, getWidgetEntity())
    }

    override fun changeAlpha(i: Int) {
        super.changeAlpha(i)
        getConfig().alpha = i
        logic.setBackgroundAlpha(getWidgetView(), i)
    }

    override fun getEditConfigs(): List<EditConfig> =
        listOf(
            EditConfig.TextColor(getConfig().textColor),
            EditConfig.BackgroundColor(getConfig().backgroundColor),
            EditConfig.Alpha(getConfig().alpha)
        )

    override fun getConfigJson(): String = GsonUtils.toJson(getConfig())

    override fun getLayoutRes(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Dinosaur_42.code -> R.layout.view_widget_xpanel_dinosaur_42_1
            WidgetType.XPanel_Dinosaur_44.code -> R.layout.view_widget_xpanel_dinosaur_44_1
            else -> R.layout.view_widget_xpanel_dinosaur_22_1
        }
    }

    override fun isSupported(code: String): Boolean {
        return true
    }

    override fun setup(context: Context) {
        val widgetView = getWidgetView()
        val widget = getWidgetEntity()
        val config = getConfig()
        logic.collectTextViews(widgetView)
        logic.refreshAll(widgetView, widget)
        changeTextColor(config.textColor)
        changeBackground(config.backgroundColor)
        changeAlpha(config.alpha)
    }

    override fun changeBackground(choose: BackgroundColorChoose) {
        getConfig().backgroundColor = choose
        logic.updateBackground(getWidgetView(), choose, getWidgetEntity())
    }


}
