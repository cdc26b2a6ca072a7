/*
 * Edit provider for a classic white panel widget. It keeps an XPanelConfig of text colour,
 * background colour and alpha, serialises it to JSON, and mirrors each change to the view logic.
 * bindView attaches the logic, loads any saved config over the defaults and replays all three
 * values through the apply methods.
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
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelClassicWhiteLogic

class XPanelClassicWhiteWidget(entity: WidgetEntity) : BaseEditProvider(entity) {
    private val logic = XPanelClassicWhiteLogic(entity)

    /**
     * Defaults chosen by widget code; bindView replaces them with the entity's saved config when
     * one is returned.
     */
    private var config: XPanelConfig = XPanelConfig.forWidgetCode(widgetEntity.code)

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun applyAlpha(alpha: Int) {
        // The base class handles alpha first; then the value is stored for the JSON and pushed to
        // the view.
        super.applyAlpha(alpha)
        config.alpha = alpha
        logic.updateBackgroundAlpha(alpha)
    }

    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha),
    )

    override fun bindView(context: Context) {
        logic.bindView(rootView, widgetEntity)
        logic.refresh()
        // A null result keeps the default config.
        val config = widgetEntity.parseConfig(XPanelConfig::class.java)
        if (config != null) {
            this.config = config
        }
        // Replaying through the apply methods writes each value back into config and into the
        // view, after the logic has bound its views.
        applyTextColor(this.config.textColor)
        applyBackgroundColor(this.config.backgroundColor)
        applyAlpha(this.config.alpha)
    }

    override fun getLayoutRes(code: String): Int {
        // Any code other than the 42 and 44 types falls back to the 22 layout.
        return when (code) {
            WidgetType.XPanel_Classic_42.code -> R.layout.layout_widget_xpanel_classic_white_42_1_preview
            WidgetType.XPanel_Classic_44.code -> R.layout.layout_widget_xpanel_classic_white_44_1_preview
            else -> R.layout.layout_widget_xpanel_classic_white_22_1_preview
        }
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun isSupported(code: String): Boolean = true
}
