/*
 * Shows one wallpaper's video looping in a full-screen player and lets the user add it. initData
 * reads the wallpaper as JSON from the intent extra named by key, along with a post type, and
 * initView uses that wallpaper to bind the player and start playback. The add button checks
 * capacity, posts the wallpaper on EventBus, shows a one-second loading indicator, then closes the
 * screen. Tracking events are sent on start, on back and on add. The player is created lazily and
 * released in onDestroy.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import com.google.android.exoplayer2.ExoPlayer
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperList

class MultiWallpaperDetailAct : BaseActivity() {

    companion object {
       /**
        * Exposes the private extra name so callers can store the wallpaper JSON under the same
        * name that initData reads.
        */
       var key: String
            get() = intentExtraKey
            set(value) {
                intentExtraKey = value
            }

        private var intentExtraKey = StringDecoder.decode("")

    }
    var currentWallPaper: WallPaperBean? = null
    /**
     * This is the default post type; initData replaces it with the intent value, or with 1 when
     * that extra is missing.
     */
    var postType = MulticlassWallpaperListAct.PostType.COL.code
    override fun getLayout(): Int {
        return R.layout.activity_multi_wallpaper_detail
    }

    /**
     * Built on first access only; REPEAT_MODE_ONE loops the single video without end.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
                repeatMode = Player.REPEAT_MODE_ONE
                setVolume(1f)
        }
    }

    override fun initData() {
        super.initData()
        // A parse failure is caught and logged, which leaves currentWallPaper null, so initView
        // plays nothing and the add button posts nothing.
        try {
            currentWallPaper = GsonUtils.fromJson(
                intent.getStringExtra(intentExtraKey),
                WallPaperBean::class.java
            )
            postType =
                intent.getIntExtra(MulticlassWallpaperListAct.postTypeKey, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener {
                back()

            }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            // The click is tracked before any check, with the wallpaper id (or empty text when
            // there is none) and the post type mapped through funcTypeOf.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    currentWallPaper?.id?.toString() ?: "",
                    MulticlassWallpaperListAct.funcTypeOf(postType)
                )
            )

            currentWallPaper?.let { data ->
                if (!MulticlassWallpaperAct.canAddWallpaper(1)) {
                    return@let
                }

                val dataLst = arrayListOf<WallPaperBean>()
                dataLst.add(data)
                // Subscribers receive the wallpaper wrapped in a one-element list.
                EventBus.getDefault().post(WallPaperList(dataLst))
                UserSettingsManager.showLoading(StringDecoder.decode(""), activity = this)
                // After 1000 ms on the main looper, the loading indicator is hidden, a toast is
                // shown and the activity finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    UserSettingsManager.hideLoading(this)
                    ToastUtils.showShort(StringDecoder.decode(""))
                    finish()
                }, 1000)
            }


        }


    }

    private fun back() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        finish()
    }

    override fun initView() {
        super.initView()
        // Without a parsed wallpaper, the player view is never bound to exoPlayer.
        currentWallPaper?.let {
            val findViewById = findViewById<StyledPlayerView>(R.id.playerView)
            findViewById?.apply {
                useController = false
                // ZOOM fills the whole view and crops the edges so the video keeps its aspect
                // ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                player = exoPlayer
            }
            playVideo(it)
        }

    }

    private fun playVideo(data: WallPaperBean) {
        // A null videoUrl skips playback entirely; otherwise the media item is set, prepared, then
        // played.
        data.videoUrl?.let {
            exoPlayer.setMediaItem(MediaItem.fromUri(it))
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including a return from the background, so a single visit can log
        // this event more than once.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentWallPaper?.id?.toString() ?: "",
                MulticlassWallpaperListAct.funcTypeOf(postType)
            )
        )
    }

}
