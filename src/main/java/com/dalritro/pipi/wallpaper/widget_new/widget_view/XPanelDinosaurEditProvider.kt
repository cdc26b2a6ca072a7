/*
 * Drives the editable preview of the dinosaur panel widget. A lazily built XPanelConfig holds the
 * text color, background choice and alpha. Each apply method first writes the new value into that
 * config and then passes it to XPanelDinosaurLogic to redraw rootView. bindView sets up the view
 * and replays the stored settings, and getConfigJson serializes the same config object, so the
 * JSON reflects every edit applied so far.
 */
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
    /**
     * Read from the entity's stored config; when that parse gives null, the defaults XPanelConfig
     * supplies for this widget code are used instead.
     */
    private val configLazy = LazyFactory.lazy {
        widgetEntity.parseConfig(XPanelConfig::class.java)
            ?: XPanelConfig.forWidgetCode(widgetEntity.code)
    }

    private fun getConfig(): XPanelConfig = configLazy.value



    override fun applyTextColor(bean: ColorBean) {
        getConfig().textColor = bean
        logic.updateTextColor(bean, widgetEntity)
    }

    override fun applyAlpha(i: Int) {
        super.applyAlpha(i)
        getConfig().alpha = i
        logic.setBackgroundAlpha(rootView, i)
    }

    override fun getEditConfigs(): List<EditConfig> =
        listOf(
            EditConfig.TextColor(getConfig().textColor),
            EditConfig.BackgroundColor(getConfig().backgroundColor),
            EditConfig.Alpha(getConfig().alpha)
        )

    override fun getConfigJson(): String = GsonUtils.toJson(getConfig())

    /**
     * The 42 and 44 codes get their own layouts; any other code, including unknown ones, falls
     * back to the 22 layout.
     */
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

    override fun bindView(context: Context) {
        val widgetView = rootView
        val widget = widgetEntity
        val config = getConfig()
        // Text views are gathered and the content refreshed before the stored text color,
        // background and alpha are replayed onto them, in that order.
        logic.collectTextViews(widgetView)
        logic.refreshAll(widgetView, widget)
        applyTextColor(config.textColor)
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        getConfig().backgroundColor = choose
        logic.updateBackground(rootView, choose, widgetEntity)
    }


}
