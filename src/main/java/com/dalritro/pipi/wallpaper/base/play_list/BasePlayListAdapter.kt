/*
 * An abstract list adapter shares one looping ExoPlayer among all rows. convert stores a
 * VideoPlayItem for each layout position through createPlayerHolder. playVideo takes the item at
 * currentPosition() and plays its local file if that file exists; otherwise it queues a download
 * and streams the remote URL. It then moves the player onto that row's StyledPlayerView. release
 * frees the player and clears the download manager.
 */
package com.dalritro.pipi.wallpaper.base.play_list

import android.net.Uri
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.DownloadTask
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import unnamed.DownloadManager
import com.google.android.exoplayer2.MediaItem
import unnamed.PlayerHolderOwner
import unnamed.VideoPlayItem

// 列表通用的播放适配器，负责播放器复用及未缓存视频的下载。
abstract class BasePlayListAdapter<T>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId), PlayerHolderOwner {

    val downloadManager: DownloadManager = DownloadManager()
    var currentWallpaper: WallPaperBean? = null
        private set
    var playUrl: String?=""
    /**
     * Maps layout position to play item; convert writes it and playVideo reads it, and rebinding a
     * position replaces its earlier entry.
     */
    private val playerHolders = HashMap<Int, VideoPlayItem>()
    override fun getPlayerHolders(): HashMap<Int, VideoPlayItem> {
        return playerHolders
    }

    /**
     * Built on first use, so calling mute, unmute, play or pause also creates the player; one
     * instance serves every row.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .build().apply {
                repeatMode = Player.REPEAT_MODE_ONE // 循环播放当前视频
                addListener(
                    PlayerListener(
                        this@BasePlayListAdapter,
                    )
                )
            }
    }

    abstract fun createPlayerHolder(
        holder: BaseViewHolder,
        item: T
    ): VideoPlayItem

    fun unmute() {
        exoPlayer.volume = 1f
    }

    fun mute() {
        exoPlayer.volume = 0f
    }

    fun play() {
        exoPlayer.play()
    }

    fun pause() {
        exoPlayer.pause()
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        getPlayerHolders()[holder.layoutPosition] = createPlayerHolder(holder, item)
    }

    fun playVideo() {
        exoPlayer.pause()
        onPlay()
        val position = currentPosition()
        // When there is no item for the current position, nothing plays, but the player has
        // already been paused.
        val playItem = getPlayerHolders()[position] ?: return

        val localPath = playItem.videoLocalPath
        val remoteUrl = playItem.playUrl
        val localFile = File(localPath)
        // An existing local file plays from disk; a non-empty local path with no file behind it
        // queues a download of remoteUrl to that path and streams in the meantime; an empty path
        // ends the method.
        val playUri = when {
            localFile.exists() -> Uri.fromFile(localFile)
            !TextUtils.isEmpty(localPath) -> {
                downloadManager.enqueue(DownloadTask(localPath, remoteUrl))
                Uri.parse(remoteUrl)
            }

            else -> null
        } ?: return
        exoPlayer.prepare()
        val view =
            playItem.holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
        // Detaches the player from the previously used view before attaching it to the new row;
        // the WeakReference does not keep a recycled view alive.
        currentHolder?.get()?.player=null
        currentHolder = WeakReference(view)
        view.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(playUri))
    }

    private var currentHolder: WeakReference<StyledPlayerView>? = null
    fun release() {

        // Exceptions from releasing are printed and swallowed; the lazy property still holds the
        // released player afterwards.
        try {
            exoPlayer.release()
            currentHolder=null
            downloadManager.clear()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetDownloadingState() {
        currentWallpaper = null
    }
}
