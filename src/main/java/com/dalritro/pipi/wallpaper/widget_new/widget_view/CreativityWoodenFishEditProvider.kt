/*
 * Drives the edit preview for the wooden fish widgets and hands all drawing to a WoodenFishPreview
 * found in the inflated layout. Its WoodenFishConfig is read from the entity on first use, or
 * created from the defaults for the code. The apply methods edit it in place, and getConfigJson
 * serializes it. The color setters and bindView give the preview the edited values together with a
 * freshly built default config. The layout is chosen by widget code, and trackShow reports the
 * current effect, sound and auto-click state along with the code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview
import unnamed.BaseEditProvider
import unnamed.ElementSpec
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetEntity

/**
 * 创意电子木鱼编辑预览面板实现。
 *
 * 继承 [BaseEditProvider] + 提供木鱼专属能力（点击文字 / 特效 / 音效 / 自动敲击 / 颜色）。
 */
class CreativityWoodenFishEditProvider(
    entity: WidgetEntity
) : BaseEditProvider(entity) {

    /**
     * Parsing happens once. The preview, every edit and the JSON output all share the resulting
     * instance.
     */
    private val configLazy: Lazy<WoodenFishConfig> =
        lazy { widgetEntity.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.createForWidgetCode(widgetEntity.code) }

    private val config: WoodenFishConfig
        get() = configLazy.value

    /**
     * The view is looked up on first use and then cached, so this must not be read before rootView
     * holds the inflated layout.
     */
    private val previewLazy = lazy { rootView.findViewById<WoodenFishPreview>(R.id.woodenFishPreview) }

    private val preview: WoodenFishPreview get() = previewLazy.value

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun getEditConfigs(): List<EditConfig> {
        // The first four entries are config fields returned as they are, so they are already
        // EditConfig values. Only the two colors are wrapped here.
        return listOf(
            config.clickText,
            config.specialEffects,
            config.sound,
            config.autoClick,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.TextColor(config.textColor),
        )
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        // A new default config is built on each call, so the preview gets the original background
        // for the code alongside the user's choice. It is stored as CreativityConfig, so
        // createForWidgetCode returns a type assignable to it.
        val defaultConfig: CreativityConfig = WoodenFishConfig.createForWidgetCode(widgetEntity.code)
        preview.setBackgroundColors(choose, defaultConfig.backgroundColor)
    }

    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean
        val defaultConfig = WoodenFishConfig.createForWidgetCode(widgetEntity.code)
        // This uses the same pairing as the background: the chosen color goes in next to the
        // default text color for the code.
        preview.setTextColors(bean, defaultConfig.textColor)
    }

    override fun applyAlpha(i: Int) {
        // 木鱼不参与透明度调节
    }

    override fun bindEditCallback(spec: ElementSpec) {
        // 木鱼不处理元素绑定
    }

    override fun bindClickText() {
        // This shows the saved click text. setPreviewText, by contrast, shows any string without
        // storing it in the config.
        preview.setText(config.clickText.text)
    }

    override fun setPreviewText(text: String) {
        preview.setText(text)
    }

    override fun updateAutoClick(enabled: Boolean) {
        preview.setAutoClick(config.autoClick.auto)
    }

    override fun getLayoutRes(widgetCode: String): Int {
        // Any code other than the three listed, unknown codes included, gets
        // view_widget_woodenfish_preview_22.
        return when (widgetCode) {
            WidgetType.Creativity_WoodenFish2_22.code -> R.layout.view_widget_woodenfish2_preview_22
            WidgetType.Creativity_WoodenFish2_42.code -> R.layout.view_widget_woodenfish2_preview_42
            WidgetType.Creativity_WoodenFish_42.code -> R.layout.view_widget_woodenfish_preview_42
            else -> R.layout.view_widget_woodenfish_preview_22
        }
    }

    override fun bindView(context: Context) {
        val defaultConfig = WoodenFishConfig.createForWidgetCode(widgetEntity.code)
        // This uses the same pairing of edited values and defaults as the color setters, applied
        // to the whole config at once.
        preview.applyConfig(config, defaultConfig)
    }

    override fun trackShow() {
        // Event values are taken from the config at the moment of the call. The tip text comes
        // from the detail activity only while the navigator's weak reference still holds it, and
        // otherwise it is an empty string.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                config.specialEffects.effectName,
                config.sound.soundName,
                StringDecoder.emptyString(if (config.autoClick.auto) "" else ""),
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.let {
                    it.getTipText()
                } ?: "",
                widgetEntity.code,
            ),
        )
    }
}
