/*
 * Edit provider for a panel widget. It picks a preview layout by widget code and keeps an
 * XPanelConfig that each apply method updates together with the view logic. getConfigJson
 * serializes that config with Gson, and getEditConfigs seeds the editors from it. bindView binds
 * and refreshes the view logic, replaces the config with one parsed from the entity if present,
 * then re-applies text color, background and alpha so the views match it.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelCoolViewLogic

/**
 * X面板，桌面小组件
 */
class XPanelWidget(en: WidgetEntity) : BaseEditProvider(en) {

    private val viewLogic = XPanelCoolViewLogic(en)

    /**
     * Starts as the default for the widget code and is replaced in bindView when the entity holds
     * a saved config.
     */
    private var config = XPanelConfig.forWidgetCode(en.code)

    /**
     * 是否支持该小组件
     */
    override fun isSupported(s: String): Boolean {
        // Accepts every code, including ones getLayoutRes does not list.
        return true
    }

    override fun getLayoutRes(s: String): Int {
        // The 42 and 44 codes get their own preview layouts; any other code falls back to the 22
        // layout.
        return when (s) {
            WidgetType.XPanel_Cool_42.code -> {
                R.layout.layout_widget_xpanel_cool_42_1_preview
            }

            WidgetType.XPanel_Cool_44.code -> {
                R.layout.layout_widget_xpanel_cool_44_1_preview
            }

            else -> {
                R.layout.layout_widget_xpanel_cool_22_1_preview
            }
        }
    }

    /**
     * 设置字体颜色
     */
    override fun applyTextColor(choose: ColorBean) {
        config.textColor = choose
        viewLogic.updateTextColors(choose)
    }

    /**
     * 设置背景颜色
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.updateBackground(choose)
    }

    /**
     * 设置背景透明度
     */
    override fun applyAlpha(alpha: Int) {
        // The superclass handles the alpha first, then the value is stored and passed to the view
        // logic.
        super.applyAlpha(alpha)
        config.alpha = alpha
        viewLogic.updateBackgroundAlpha(alpha)
    }

    override fun getConfigJson(): String {
        // Serializes the current config, so any edits made through the apply methods are included.
        return GsonUtils.toJson(config)
    }

    override fun getEditConfigs(): List<EditConfig> {
        // The editors are listed in the order text color, background color, alpha, each seeded
        // with the current value.
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun bindView(context: Context) {
        viewLogic.bind(rootView, widgetEntity)
        viewLogic.refresh()
        // If parsing returns null, the default config for the code stays in use.
        widgetEntity.parseConfig(XPanelConfig::class.java)?.also {
            config = it
        }
        applyTextColor(config.textColor)
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }
}
