/*
 * Edits a desktop-audio widget: it holds the widget's config, writes each editor change into that
 * config and then redraws the matching part of rootView through DesktopAudioViewLogic. The config
 * is parsed from the entity once, falling back to DesktopAudioConfig.fromWidgetCode, and every
 * setter mutates that single instance, so getConfigJson serializes all edits so far. bindView runs
 * the four view updates for first display, and updateWidgetData also reports the voice, avatar
 * style and texts to EventTracker.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic

import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.WidgetEntity

class DesktopAudioEditProvider(entity: WidgetEntity) : BaseEditProvider(entity) {
    private fun getConfig(): DesktopAudioConfig = configLazy.value
    /**
     * Built lazily so parsing happens on the first getConfig call only; later edits change this
     * same object.
     */
    private val configLazy = LazyFactory.create {
        widgetEntity.parseConfig(DesktopAudioConfig::class.java) ?: DesktopAudioConfig.fromWidgetCode(widgetEntity.code)
    }
    private val viewLogic = DesktopAudioViewLogic()

    override fun getConfigJson(): String = GsonUtils.toJson(getConfig())

    override fun applyTextColor(bean: ColorBean) {
        getConfig().textColor = bean
        // 视图更新
        viewLogic.updateTextColor(rootView, rootView.context, getConfig())
    }

    override fun applyAlpha(alpha: Int) {
        getConfig().alpha = alpha
        // 视图更新
        viewLogic.updateBackgroundAlpha(rootView, rootView.context, getConfig())
    }

    override fun refreshContent() {
        // 视图刷新
        viewLogic.updateAvatar(rootView, getConfig())
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // 更新数据配置
        getConfig().backgroundColor = choose
        // Rebuilt from the widget code on every call, so updateBackground gets an unedited
        // baseline next to the edited config.
        val originConfig = DesktopAudioConfig.fromWidgetCode(widgetEntity.code)
        // 视图更新
        viewLogic.updateBackground(rootView, rootView.context, getConfig(), originConfig)
    }

    override fun getEditConfigs(): List<EditConfig> {
        // The desktopAudio item comes first, then background color, alpha and text color, each
        // read from the current config.
        return listOf(
                getConfig().desktopAudio,
                EditConfig.BackgroundColor(getConfig().backgroundColor),
                EditConfig.Alpha(getConfig().alpha),
                EditConfig.TextColor(getConfig().textColor)
        )

    }

    override fun bindView(context: Context) {
        // Same baseline as in applyBackgroundColor, used only by updateBackground.
        val config = DesktopAudioConfig.fromWidgetCode(widgetEntity.code)
        viewLogic.updateAvatar(rootView, getConfig())
        viewLogic.updateBackground(rootView, context, getConfig(), config)
        viewLogic.updateTextColor(rootView, context, getConfig())
        viewLogic.updateBackgroundAlpha(rootView, context, getConfig())
    }

    /**
     * Only the 42 code gets the 42 layout; every other code, unknown ones included, falls to the
     * 22 layout.
     */
    override fun getLayoutRes(code:String): Int {
        // DesktopAudio_42
        return if(code == WidgetType.Creativity_DesktopAudio_42.code) {
            R.layout.view_widget_desktop_audio_42_1
        }// DesktopAudio_22
        else R.layout.view_widget_desktop_audio_22_1
    }

    override fun updateWidgetData() {
        // The parent's update runs before the tracking event is sent.
        super.updateWidgetData()
        val desktopAudio = getConfig().desktopAudio
        // A local voice gets a fixed label; otherwise the voice name is used, or an empty string
        // if it is null.
        val voiceText = if (desktopAudio.voice.localVoice) {
            StringDecoder.decode("")
        } else {
            desktopAudio.voice.voiceName ?: ""
        }
        // Avatar item types -1, 0 and 1 each get their own label, and any other value shares a
        // fallback label.
        val style = when (desktopAudio.avatar.itemType) {
            -1 -> StringDecoder.decode("")
            0 -> {
                StringDecoder.decode("")
            }
            1 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }

        val text = desktopAudio.componentText + StringDecoder.decode("") + desktopAudio.messageText
        // The tip text is read through a weak reference, so it falls back to an empty string when
        // there is no widget state or the activity is gone.
        EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        voiceText,
                        style,
                        WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                        text,
                        widgetEntity.code
                )
        )
    }
}
