/*
 * Edit provider for the iOS-style panel widgets, where the AppleWatch dial code carries an extra
 * avatar setting. The config type is chosen by widget code, and both types are read through
 * getConfig as XPanelConfig, so the shared fields behave the same way. Each apply method calls the
 * base class first, then updates the config and redraws through XPanelIOSStyleLogic. Only the dial
 * redraws its avatar in bindView, offers the avatar first in its edit list, and reports the chosen
 * avatar kind in trackAvatarEvent, together with unlock and tip text from
 * WidgetDetailAct.NAVIGATOR.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelIOSStyleLogic
import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.WidgetEntity

class XPanelIOSStyleEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    private val logic = XPanelIOSStyleLogic()
    /**
     * The dial code gets an XPanelAppleWatchConfig, defaulting to a fresh instance when parsing
     * yields null; every other code uses XPanelConfig with its per-code defaults.
     */
    private val configLazy = LazyFactory.lazy {
        if (widgetEntity.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            widgetEntity.parseConfig(XPanelAppleWatchConfig::class.java) ?: XPanelAppleWatchConfig()
        } else {
            widgetEntity.parseConfig(XPanelConfig::class.java)
                ?: XPanelConfig.forWidgetCode(widgetEntity.code)
        }
    }

    private fun getConfig(): XPanelConfig = configLazy.value

    /**
     * Builds the picker items: two fixed entries with itemType -1 and 0, then one itemType 1 entry
     * for each AppWatchEnum value in declaration order. For example, an enum of Default plus three
     * faces gives five items.
     */
    override fun getAvatarList(): ArrayList<CustomAvatarBean> {
        val list = arrayListOf(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0)
        )
        // 按枚举顺序添加表盘头像，跳过 Default
        AppWatchEnum.values().forEach {
            // Returning from the lambda skips only this element, like continue.
            if (it == AppWatchEnum.Default) return@forEach
            val resourceName: String = it.resName
            val resourceId: Int = it.resId
            list.add(
                CustomAvatarBean(resName = resourceName, resId = resourceId, itemType = 1)
            )
        }
        return list
    }

    override fun applyTextColor(bean: ColorBean) {
        super.applyTextColor(bean)
        getConfig().textColor = bean
        logic.updateTextColor(rootView, bean, widgetEntity)
    }

    override fun applyAlpha(i: Int) {
        super.applyAlpha(i)
        getConfig().alpha = i
        logic.updateBackground(rootView, i)
    }

    /**
     * The type check guards the explicit cast below. For the dial the avatar comes first, and in
     * both branches the text color comes last, unlike the other XPanel providers.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return if (widgetEntity.code == WidgetType.XPanel_Dial_AppleWatch.code
            && getConfig() is XPanelAppleWatchConfig) {
            listOf(
                (getConfig() as XPanelAppleWatchConfig).avatar,
                EditConfig.BackgroundColor(getConfig().backgroundColor),
                EditConfig.Alpha(getConfig().alpha),
                EditConfig.TextColor(getConfig().textColor)
            )
        } else {
            listOf(
                EditConfig.BackgroundColor(getConfig().backgroundColor),
                EditConfig.Alpha(getConfig().alpha),
                EditConfig.TextColor(getConfig().textColor)
            )
        }
    }

    override fun getConfigJson(): String = GsonUtils.toJson(getConfig())

    override fun getLayoutRes(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Apple_Color_42.code -> R.layout.view_widget_xpanel_color_42_1
            // Both the 42 code and any unmatched code use the color 42 layout; only the dial uses
            // its own preview.
            WidgetType.XPanel_Dial_AppleWatch.code -> R.layout.view_widget_xpanel_applewatch_22_1_preview
            else -> R.layout.view_widget_xpanel_color_42_1
        }
    }

    override fun bindView(context: Context) {
        val view = rootView
        val widget = widgetEntity
        logic.collectTextViews(view)
        logic.refreshAll(view, widget)
        // The avatar is drawn only for the dial, before the stored colors and alpha are replayed.
        if (widget.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            refreshLogic()
        }
        val appliedConfig = getConfig()
        applyBackgroundColor(appliedConfig.backgroundColor)
        applyAlpha(appliedConfig.alpha)
        applyTextColor(appliedConfig.textColor)
    }

    override fun refreshLogic() {
        super.refreshLogic()
        logic.updateAvatar(rootView, getConfig(), widgetEntity)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        super.applyBackgroundColor(choose)
        getConfig().backgroundColor = choose
        logic.updateBackgroundColor(rootView, choose, widgetEntity)
    }

    /**
     * After the base tracking, this returns early unless the widget is the dial with an AppleWatch
     * config. The key depends on the selected avatar's itemType: 0, 1, or anything else such as
     * -1.
     */
    override fun trackAvatarEvent() {
        super.trackAvatarEvent()
        if (widgetEntity.code != WidgetType.XPanel_Dial_AppleWatch.code) return
        val config = getConfig() as? XPanelAppleWatchConfig ?: return
        val key = when (config.avatar.customAvatarBean.itemType) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Falls back to an empty string when there is no widget state or when the activity
        // reference no longer resolves.
        val way = WidgetDetailAct.NAVIGATOR.widgetState?.unlockWayText ?: ""
        val tips = WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()
            ?.getTipText() ?: ""
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                key,
                way,
                tips,
                widgetEntity.code
            )
        )
    }
}
