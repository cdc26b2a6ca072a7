/*
 * Renders a desktop-audio widget and plays a voice clip when it is tapped. onUpdate inflates one
 * of two layouts, picked by whether the widget code equals Creativity_DesktopAudio_42. It lets
 * DesktopAudioViewLogic apply avatar, background, text color and alpha, captures the result as a
 * bitmap into RemoteViews, and attaches a broadcast to AppWidget22Provider carrying
 * ACTION_DESKTOP_AUDIO and this widgetId. onIntent handles that broadcast by playing the
 * configured local voice file and requesting an overlay. The audioStarted flag is shared between
 * onIntent and the player listener, which clears it when playback ends.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic
import unnamed.DesktopAudioOverlay
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.VideoPlayer2
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class DesktopAudioAdapter(widgetId: Int, widgetInfo: WidgetEntity) :
    WidgetRenderer(widgetId, widgetInfo, false) {

    companion object {
        @JvmField
        val ACTION_DESKTOP_AUDIO: String = StringDecoder.decode("")
    }

    /**
     * Set to true once playback starts and cleared only by the STATE_ENDED listener, so taps are
     * ignored while it is true.
     */
    private var audioStarted = false

    /**
     * The player is created lazily, on the first tap that has a non-empty path.
     */
    private val audioPlayer by lazy { VideoPlayer2() }

    private val viewLogic = DesktopAudioViewLogic()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        userInfo: RecordEntity,
        widgetInfo: WidgetEntity
    ) {
        // The Creativity_DesktopAudio_42 code selects the _42 layouts here and below, and every
        // other code uses the _22 ones.
        val widget = LayoutInflater.from(context).inflate(
            if (this.widgetInfo.code == WidgetType.Creativity_DesktopAudio_42.code)
                R.layout.view_widget_desktop_audio_42_1
            else
                R.layout.view_widget_desktop_audio_22_1,
            null
        )
        // 解析配置
        val config = this.widgetInfo.parseConfig(DesktopAudioConfig::class.java)?:DesktopAudioConfig.fromWidgetCode(this.widgetInfo.code)

        // Kept separate from config, so updateBackground receives the code's defaults even when a
        // stored config exists.
        val defaultEntity = DesktopAudioConfig.fromWidgetCode(this.widgetInfo.code)

        viewLogic.updateAvatar(widget, config)
        // 应用背景颜色
        viewLogic.updateBackground(widget, context, config, defaultEntity)
        viewLogic.updateTextColor(widget, context, config)
        viewLogic.updateBackgroundAlpha(widget, context, config)
        val widgetRes =
            if (this.widgetInfo.code == WidgetType.Creativity_DesktopAudio_42.code) R.layout.layout_widget_custom_remote_temple_42
            else R.layout.layout_widget_custom_remote_temple_22
        val remoteViews = createRemoteViews(context, widgetRes)
        // The capture runs after all view-logic calls, so the bitmap reflects their changes.
        val bitmap = WidgetUtils.captureWidgetView(widget, this.widgetInfo)
        remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.bg, bitmap)
        // The widgetId extra lets onIntent drop broadcasts with this action that belong to other
        // widgets.
        val intent = Intent(context, AppWidget22Provider::class.java)
        intent.putExtra(StringDecoder.decode(""), this@DesktopAudioAdapter.widgetId)
        intent.action = ACTION_DESKTOP_AUDIO
        // The offset request code gives each widget its own PendingIntent, so widget 7 uses 1007.
        // With FLAG_UPDATE_CURRENT, a later update rewrites that intent's extras instead of adding
        // another one.
        remoteViews.setOnClickPendingIntent(
            com.dream.tmbz.R.id.rootView,
            PendingIntent.getBroadcast(
                context,
                this@DesktopAudioAdapter.widgetId + 1000,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    override fun onIntent(context: Context, intent: Intent) {
        if (intent.action == ACTION_DESKTOP_AUDIO) {
            if (audioStarted) return
            // A missing extra reads as -1, so the handler returns unless widgetId is itself -1.
            if (intent.getIntExtra(
                    StringDecoder.decode(""), -1
                ) != widgetId
            ) return
            // The config is re-parsed on every tap, so the currently stored voice path is used.
            val config = widgetInfo.parseConfig(DesktopAudioConfig::class.java)?: DesktopAudioConfig.fromWidgetCode(widgetInfo.code)
            val path = config.desktopAudio.voice.localVoicePath
            // An empty path plays nothing, requests no overlay and leaves audioStarted false.
            if (path.isNotEmpty()) {
                audioPlayer.playUri(context, path, object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // 播放结束
                        if (playbackState == Player.STATE_ENDED) {
                            // This resets the guard so the next tap can play again.
                            audioStarted = false
                        }
                    }
                })
                DesktopAudioOverlay.requestSettingOverlay(context, config.desktopAudio)
                audioStarted = true
            }
        }
    }
}
