/*
 * Builds the editor for the Alipay and WeChat quick-start widgets. It loads the saved
 * QuickStartCustomConfig, or the defaults for the widget code, and hands all drawing to
 * QuickStartAlipayOrWeChatViewLogic. Each apply method writes its value into that shared config
 * before redrawing, so getConfigJson serializes whatever was applied last.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.QuickStartAlipayOrWeChatViewLogic
import unnamed.BaseEditProvider
import unnamed.LazyFactory
import unnamed.WidgetConfig2

/**
 * 支付宝 微信
 */
class QuickStartAlipayOrWeChatEditProvider(widget: WidgetConfig2) : BaseEditProvider(widget) {
    private val viewLogic = QuickStartAlipayOrWeChatViewLogic()
    /**
     * Resolved on the first read of config, so widgetEntity is only touched after construction.
     * When parseConfig returns null, the defaults for the entity's code are used instead.
     */
    private val configLazy: Lazy<QuickStartCustomConfig> = LazyFactory.create {
        // 指定类型、懒初始化，确保 widgetEntity 已可用
        widgetEntity.parseConfig(QuickStartCustomConfig::class.java)
            ?: QuickStartCustomConfig.forWidgetType(widgetEntity.code)
    }
    /**
     * Defaults for this widget code, held apart from the edited config. They are passed to
     * updateBackground as the fallback background.
     */
    private val initialConfig = QuickStartCustomConfig.forWidgetType(widget.code)
    private val config get() = configLazy.value

    override fun getLayoutRes(styleId: String): Int {
        return when {
            // Alipay and WeChat share one layout per size. Any style code other than the 42 and 44
            // ones, including an unknown code, gets the 22 layout.
            styleId == WidgetType.Quick_Start_Alipay_42.code || styleId == WidgetType.Quick_Start_WeChat_42.code -> R.layout.view_widget_quick_start_alipay_or_wechat_42
            styleId == WidgetType.Quick_Start_Alipay_44.code || styleId == WidgetType.Quick_Start_WeChat_44.code ->R.layout.view_widget_quick_start_alipay_or_wechat_44
            else -> R.layout.view_widget_quick_start_alipay_or_wechat_22
        }
    }

    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha),
        EditConfig.TextColor(config.textColor)
    )

    override fun bindView(context: Context) {
        // 绑定内容
        viewLogic.bindContent(context, rootView, widgetEntity)
        // After the content is bound, text color, alpha and background are reapplied from config.
        // Each call also writes the same value back into config, leaving it unchanged.
        applyTextColor(config.textColor)
        applyAlpha(config.alpha)
        // 应用背景色
        applyBackgroundColor(config.backgroundColor)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.updateBackground(rootView, choose, initialConfig.backgroundColor)
    }

    override fun applyAlpha(alpha: Int) {
        // The base class handles alpha first. The value is then stored and passed on to pick the
        // background resource.
        super.applyAlpha(alpha)
        config.alpha = alpha
        viewLogic.setBackgroundResource(rootView, alpha)
    }

    override fun applyTextColor(textColor: ColorBean) {
        config.textColor = textColor
        viewLogic.updateTextColor(rootView, textColor)
    }

    /**
     * Reads through the lazy config, so calling this before bindView still parses the saved config
     * or falls back to the defaults first.
     */
    override fun getConfigJson(): String = GsonUtils.toJson(config)
}
