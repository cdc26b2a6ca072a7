/*
 * Edits the style of one battery widget. The config is read once from the widget entity, or made
 * by BatteryCustomConfig.create for the widget's code when nothing parses. Each apply method
 * writes the new value into that config and also pushes it to BatteryViewLogic, so getConfigJson
 * serialises whatever was applied last. bindView hands the provider's rootView to the logic, so
 * that view must exist before bindView runs.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.BatteryViewLogic
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/** X 面板 角色电量 (药丸、熊猫、怪脸、表情、奶茶熊) 的编辑: the battery level in the character's view, its text colour, background and transparency. */
class XPanelFaceEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    private val logic = BatteryViewLogic(en)

    /**
     * Lazy, so parsing happens on first use. A widget with no parseable stored config starts from
     * BatteryCustomConfig.create for its own code instead of staying null.
     */
    private val config by lazy {
        widgetEntity.parseConfig(BatteryCustomConfig::class.java)
            ?: BatteryCustomConfig.create(widgetEntity.code)
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun bindView(context: Context) {
        logic.rootView = rootView
        // The battery level is drawn first. Then the three stored styles are replayed through the
        // apply methods, so the view and the config agree from the first draw.
        logic.updateBatteryLevel()
        applyTextColor(config.textColor)
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun applyAlpha(alpha: Int) {
        // Unlike the two colour setters, alpha also goes to the base class before it is stored and
        // passed to the logic's background.
        super.applyAlpha(alpha)
        config.alpha = alpha
        logic.updateBackgroundLevel(alpha)
    }

    /**
     * Any code not listed falls back to the pill layout, so every code routed here still gets a
     * layout.
     */
    override fun getLayoutRes(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Strange_Face.code -> R.layout.view_widget_strange_face_power_22_1
            WidgetType.XPanel_Panda.code -> R.layout.view_widget_panda_power_22_1
            WidgetType.XPanel_Expression_12.code -> R.layout.view_widget_expression_battery_12_1_preview
            WidgetType.XPanel_Expression_21.code -> R.layout.view_widget_expression_battery_21_1_preview
            WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> R.layout.view_widget_mlik_tea_bear_battery_22
            else -> R.layout.view_widget_power_pill_22
        }
    }
}
