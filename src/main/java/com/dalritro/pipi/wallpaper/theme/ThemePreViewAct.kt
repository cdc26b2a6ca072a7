/*
 * Previews a theme full screen, using a wallpaper and a theme bean taken from the launching
 * intent. The wallpaper is shown either as a muted, looping, auto-playing video or as a still
 * image, and the theme's first carousel image is loaded into the preview view. updateUi works only
 * from the fields that parseIntent fills, so the intent must be parsed first. The player is built
 * lazily on first use and released in onDestroy.
 */
package com.dalritro.pipi.wallpaper.theme

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.ImageLoader
import unnamed.StringDecoder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class ThemePreViewAct : BaseActivity() {

    var theme: ThemeBean? = null

    var wallpaper: ThemeWallpaperBean? = null

    /**
     * Repeat-one with play-when-ready makes the video start on its own once prepared and loop
     * without end.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build().also {
            it.setRepeatMode(Player.REPEAT_MODE_ONE)
            it.setPlayWhenReady(true)
            //静音
            it.setVolume(0f)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_theme_pre_view

    override fun parseIntent() {
        super.parseIntent()
        // A missing extra or one of another type leaves the field null, and updateUi then skips
        // that part.
        val wp = intent.getSerializableExtra(EXTRA_WALLPAPER)
        if (wp is ThemeWallpaperBean) {
            wallpaper = wp
        }
        val themeBean = intent.getSerializableExtra(ThemeDetailAct.getThemeBeanExtraKey())
        if (themeBean is ThemeBean) {
            theme = themeBean
        }
    }

    override fun updateUi() {
        super.updateUi()
        wallpaper?.let {
            // wpType 0 means video and 1 means image. Any other value changes neither view.
            if (it.wpType == 0) {
                //视频
                findViewById<StyledPlayerView>(R.id.playerView)?.let { p ->
                    p.visibility = View.VISIBLE
                    // Without a controller and with zoom resize, the video fills the view and is
                    // cropped rather than letterboxed.
                    p.useController = false
                    p.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    p.player = exoPlayer
                }
                findViewById<ImageView>(R.id.imgThemeBg).visibility = View.GONE
                playVideo(it)
            } else if (it.wpType == 1) {
                //图片
                findViewById<ImageView>(R.id.imgThemeBg).visibility = View.VISIBLE
                findViewById<StyledPlayerView>(R.id.playerView)?.visibility = View.GONE
                loadBackground(it)
            }
        }
        // Only the first carousel entry is shown, and an empty or null list leaves the preview
        // image unloaded.
        theme?.carousels?.let {
            if (it.size > 0) {
                ImageLoader.with(this)
                    .load(it[0].url)
                    .into(findViewById<ImageView>(R.id.imgThemePre))
            }
        }
    }



    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
    }

    private fun playVideo(wallpaper: ThemeWallpaperBean) {
        //构建一个媒体项对象，用于exoPlayer的播放
        val mediaItem =
            MediaItem.fromUri(wallpaper.wpUrl)
        exoPlayer.setMediaItem(mediaItem)
        // prepare starts loading the media, and playback then begins automatically because of the
        // player's settings.
        exoPlayer.prepare()
    }

    private fun loadBackground(wallpaper: ThemeWallpaperBean) {
        // For custom wallpapers, wpUrl is parsed into a Uri before loading. Otherwise the string
        // goes to the loader as is.
        if (wallpaper.isCustom) {
            ImageLoader.with(this)
                .load(Uri.parse(wallpaper.wpUrl))
                .into(findViewById<ImageView>(R.id.imgThemeBg))
        } else {
            ImageLoader.with(this)
                .load(wallpaper.wpUrl)
                .into(findViewById<ImageView>(R.id.imgThemeBg))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player after super.onDestroy frees its decoders and buffers when the
        // screen goes away.
        exoPlayer.release()
    }

    companion object {
        @JvmField
        val EXTRA_WALLPAPER: String = StringDecoder.emptyString("")
    }
}
