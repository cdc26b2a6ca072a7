/*
 * Drives video playback for a paged wallpaper detail list. scheduleLoad waits, through the
 * handler's 10 ms retries, until a holder for the position is registered. onPageSelected then
 * resets the neighbouring pages, picks a local file or a remote URL for the first fully visible
 * item, and hands it to one shared ExoPlayer bound to that item's StyledPlayerView. When the
 * player reaches READY, its listener hides the loading and cover views, records the start time and
 * reports a start event; reportPlayTime later turns that start time into a duration. setContext,
 * setAdapter and setHolderMap must be called before a page is selected.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.exoplayer2.video.VideoSize
import java.io.File
import java.lang.ref.WeakReference

class VideoDetailController {
    private var context: Context? = null
    private var player: ExoPlayer? = null
    /**
     * Weak reference to the view the player is currently bound to, so playVideo can detach it
     * later without the controller keeping the view alive.
     */
    private var playerView: WeakReference<StyledPlayerView>? = null
    /**
     * Wallpaper whose playback start has been recorded. It is set on STATE_READY and cleared by
     * reportPlayTime and clearWallpaper.
     */
    private var wallpaper: WallPaperBean? = null
    private var adapter: BaseDetailAdapter? = null
    /**
     * Maps adapter position to holder. setHolderMap replaces this reference with the caller's map,
     * so entries the caller adds later are seen here.
     */
    private var holders = hashMapOf<Int, WallPaperHolder>()
    /**
     * Tab label sent with the play-time report; null is sent as an empty string.
     */
    private var text: String? = ""

    // 对应位置的 holder 还未就绪时，延迟 10ms 重试
    private val handler = object : Handler(Looper.myLooper()!!) {
        // The handler is bound to the Looper of the constructing thread, so the controller must be
        // built on a Looper thread or the `!!` throws. arg1 carries the position, and the repost
        // has no limit: it repeats every 10 ms until that position appears in the map.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_PAGE_SELECTED_VIDEO) {
                val position = msg.arg1
                if (!getHolderMap().containsKey(position)) {
                    val msgNew = this.obtainMessage(MSG_PAGE_SELECTED_VIDEO, position, 0)
                    this.sendMessageDelayed(msgNew, 10L)
                } else {
                    // The position only gates the wait. onPageSelected itself works on the first
                    // completely visible item, not on arg1.
                    onPageSelected()
                }
            }
        }
    }

    /**
     * Does nothing unless the adapter's wallpaperType is 0; a null adapter counts as 0. Example:
     * scheduleLoad(3) with no holder at 3 posts a message, the handler rechecks every 10 ms, and
     * once holder 3 is registered onPageSelected runs.
     */
    fun scheduleLoad(position: Int = 0) {
        if ((adapter?.wallpaperType ?: 0) != 0) {
            return
        }
        if (!holders.containsKey(position)) {
            val msgNew = handler.obtainMessage(MSG_PAGE_SELECTED_VIDEO, position, 0)
            handler.sendMessageDelayed(msgNew, 10L)
        } else {
            onPageSelected()
        }
    }

    /**
     * Pauses current playback first, so the previous page stops even when the method returns early
     * below.
     */
    fun onPageSelected() {
        val context = context ?: return
        player?.pause()
        val adapter = adapter ?: return
        // The layout manager must be a LinearLayoutManager, otherwise the cast below throws.
        val layoutManager = adapter.recyclerView.layoutManager
            ?: throw NullPointerException(StringDecoder.decode(""))
        // When no item is completely visible this returns RecyclerView.NO_POSITION (-1), so the
        // lookups below use -2, -1 and 0.
        val firstVisiblePos =
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // The page before and the page after get their cover image shown and their ad container
        // hidden and emptied. A page scrolled back to therefore starts from its cover again.
        if (holders.containsKey(firstVisiblePos - 1)) {
            holders[firstVisiblePos - 1]?.viewHolder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                View.VISIBLE
            holders[firstVisiblePos - 1]?.viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility =
                View.GONE
            holders[firstVisiblePos - 1]?.viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
                ?.removeAllViews()
        }

        if (holders.containsKey(firstVisiblePos + 1)) {
            holders[firstVisiblePos + 1]?.viewHolder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                View.VISIBLE
            holders[firstVisiblePos + 1]?.viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility =
                View.GONE
            holders[firstVisiblePos + 1]?.viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
                ?.removeAllViews()
        }

        Tag.d(StringDecoder.decode(""))
        // Everything after this needs a registered holder for the current page.
        if (!holders.containsKey(firstVisiblePos)) return

        val viewHolder: BaseViewHolder? = holders[firstVisiblePos]?.viewHolder
        val wallpaper = holders[firstVisiblePos]?.wallPaper
        if (viewHolder == null) return
        if (wallpaper == null) return
        // Only on a matching channel does the set-wallpaper button start its animation.
        if (UserSettingsManager.isChannelMatch(227)) {
            viewHolder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
                .startBoomAnimation()
        }
        // The current page's ad container is cleared before loading; showDetailAd below may fill
        // it again when the video is not on disk.
        viewHolder.itemView.findViewById<RelativeLayout?>(R.id.flLoadDetailAd)!!.visibility =
            View.GONE
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).removeAllViews()
        val videoPath = WallPaperModuleHelper.getWallpaperFilePath(context, wallpaper)
        val videoFile = File(videoPath)
        // A local file plays straight from disk, with no progress view or ad.
        val videoUri = if (videoFile.exists()) {
            Tag.d(StringDecoder.decode("") + wallpaper.designer)
            Uri.fromFile(videoFile)
        } else {
            Tag.d(StringDecoder.decode("") + wallpaper.designer)
            if (holders.containsKey(firstVisiblePos)) {
                holders[firstVisiblePos]?.viewHolder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                    View.VISIBLE
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility =
                    View.VISIBLE
                showDetailAd(adapter.activity, viewHolder)
            }

            Tag.sharedTag(wallpaper.toString())

            val videoUrl = wallpaper.videoUrl
            if (!TextUtils.isEmpty(videoUrl)) {
                Uri.parse(videoUrl)
            } else {
                Uri.parse(wallpaper.downloadUrl)
            }
        }
        playVideo(videoUri, viewHolder)
    }

    /**
     * Creates the player if needed and detaches it from the previously bound view before binding
     * it to this item's surface, so only one view renders it. The media item is set last.
     */
    private fun playVideo(videoUrl: Uri, viewHolder: BaseViewHolder) {
        try {
            initPlayer()
            player?.prepare()
            val surfaceView =
                viewHolder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            playerView?.get()?.player = null
            playerView = WeakReference(surfaceView)
            surfaceView.player = player
            val mediaItem = MediaItem.fromUri(videoUrl)
            player?.setMediaItem(mediaItem)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the player once; it returns at once if a player exists or no context is set.
     * REPEAT_MODE_ONE loops the same video. The listener reads the adapter and holder map through
     * getters, so it sees whatever the controller holds when a state change arrives.
     */
    private fun initPlayer() {
        val context = context ?: return
        if (player != null) {
            return
        }
        player = ExoPlayer.Builder(context).build()
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.addListener(object : Player.Listener {
            override fun onMediaItemTransition(
                mediaItem: MediaItem?,
                reason: Int
            ) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.d(StringDecoder.decode(""))
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                Tag.d(StringDecoder.decode("") + videoSize.width + StringDecoder.decode("") + videoSize.height)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.d(StringDecoder.decode("") + error.errorCodeName)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                /**
                 * @see Player.STATE_BUFFERING
                 * @see Player.STATE_READY
                 * @see Player.STATE_ENDED
                 * @see Player.STATE_IDLE
                 */
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        Tag.d(StringDecoder.decode(""))
                    }

                    Player.STATE_IDLE -> {
                        Tag.d(StringDecoder.decode(""))
                    }

                    // Re-reads the first completely visible position rather than the one
                    // originally selected, then hides the progress and cover views for that
                    // holder.
                    Player.STATE_READY -> {
                        Tag.d(StringDecoder.decode(""))
                        try {
                            getAdapter()?.apply {
                                val manager =
                                    this.recyclerView.layoutManager ?: throw NullPointerException(
                                        StringDecoder.decode("")
                                    )
                                val currentPosition =
                                    (manager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                                // This return sits inside an inline apply, so it leaves
                                // onPlaybackStateChanged itself. When the position has no holder,
                                // the play() call below is skipped too.
                                if (!getHolderMap().containsKey(currentPosition)) return
                                val holder = getHolderMap()[currentPosition]
                                val containLoad = holder?.viewHolder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)
                                containLoad?.visibility = View.GONE
                                val previewCover = holder?.viewHolder?.itemView?.findViewById<ImageView>(R.id.ivDetail)
                                previewCover?.visibility = View.GONE

                                val wallpaperBean = holder?.wallPaper
                                if (wallpaperBean != null) {
                                    // The start time is recorded only when the wallpaper changes
                                    // (none yet, or a different id), so a later READY for the same
                                    // item keeps its original start. The start event below is
                                    // still reported on every READY with a non-null wallpaper.
                                    if (this@VideoDetailController.wallpaper == null
                                        || (this@VideoDetailController.wallpaper != null && this@VideoDetailController.wallpaper?.id != wallpaperBean.id)) {
                                        wallpaperBean.startPlayTime = System.currentTimeMillis() // 准备播放视频的时间
                                        this@VideoDetailController.wallpaper = wallpaperBean
                                        Tag.logMessage(StringDecoder.decode("") + this@VideoDetailController.wallpaper?.id + StringDecoder.decode("") + wallpaperBean.startPlayTime, StringDecoder.decode(""))
                                    }
                                    // 视频开始播放的上报
                                    EventTracker.report(
                                        StringDecoder.decode(""),
                                        EventTracker.buildEvent(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            eventKey = StringDecoder.decode(""),
                                            code = wallpaperBean.id.toString()
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // Also reached when the block above throws, because the exception is
                        // caught; play is requested only if the player is not already playing.
                        if (getPlayer()?.isPlaying != true) getPlayer()?.play()
                    }

                    Player.STATE_ENDED -> {
                        Tag.d(StringDecoder.decode(""))
                    }
                }
            }
        })
        player?.prepare()
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Muting sets the volume to 0 without pausing. unmute restores the volume to 1, not to any
     * earlier level.
     */
    fun mute() {
        player?.volume = 0f
    }

    fun unmute() {
        player?.volume = 1f
    }

    /**
     * Pending retry messages are removed first, so none can reach onPageSelected after release.
     * Nulling the player makes the next playVideo build a fresh one through initPlayer. The play
     * time is reported last, which also clears the wallpaper.
     */
    fun releasePlayer() {
        try {
            Tag.d(StringDecoder.decode(""))
            handler.removeCallbacksAndMessages(null)
            player?.release()
            player = null
            playerView = null
            reportPlayTime()
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the caller's map itself, not a copy.
     */
    fun setHolderMap(map: HashMap<Int, WallPaperHolder>) {
        this.holders = map
    }

    /**
     * The duration is now minus startPlayTime; for example, a start of 1000 and a now of 4500
     * reports 3500 ms. A zero start or a clock not past the start gives 0, and nothing is sent.
     * Any non-null wallpaper is cleared at the end, so a second call does nothing.
     */
    fun reportPlayTime() {
        if (wallpaper == null) return
        val nowTime = System.currentTimeMillis()
        val playTime = (wallpaper?.startPlayTime ?: 0L).let {
            if (nowTime > it && it != 0L) {
                nowTime - it
            } else {
                return@let 0L
            }
        }

        if (playTime > 0L) {
            Tag.logMessage(StringDecoder.decode("") + wallpaper?.id + StringDecoder.decode("") + playTime, StringDecoder.decode(""))
            EventTracker.report(
                StringDecoder.decode(""), EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    eventKey = StringDecoder.decode(""),
                    startTime = playTime.toString(),
                    code = wallpaper?.id.toString(),
                    gender = UserSettingsManager.getSex(),
                    tabName = text ?: ""
                )
            )
        }
        wallpaper = null
    }

    fun getCurrentWallpaper(): WallPaperBean? {
        return wallpaper
    }

    fun setAdapter(adapter: BaseDetailAdapter?) {
        this.adapter = adapter
    }

    fun getAdapter(): BaseDetailAdapter? {
        return adapter
    }

    fun setContext(ctx: Context?) {
        this.context = ctx
    }

    fun getContext() = context

    /**
     * Drops the wallpaper without reporting, so the next READY records a fresh start time.
     */
    fun clearWallpaper() {
        wallpaper = null
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun getText() = text

    /**
     * initPlayer skips building when a player is already set, so a player given here never gets
     * this class's listener.
     */
    fun setPlayer(player: ExoPlayer?) {
        this.player = player
    }

    fun getPlayer() = player

    /**
     * Only on a matching channel does this load a flow ad, with the current page's ad container
     * passed as the presenter's extra.
     */
    private fun showDetailAd(activity: Activity, viewHolder: BaseViewHolder) {
        if (UserSettingsManager.isChannelMatch(212)) {
            val flContainer =
                viewHolder.itemView.findViewById<RelativeLayout?>(R.id.flLoadDetailAd)
            val adPresenter = AdPresenter.AdPresenterBuilder(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                AdType.FLOW
            ).withExtra(flContainer)
                .withListener(object : AdListener() {
                    override fun onAdLoaded(adPresenter: AdPresenter) {
                        val extra = adPresenter.extra
                        // The ad is shown only if the extra is a ViewGroup. The container is
                        // emptied, then a white 296 × 286 dp frame is added, padded 16 dp on the
                        // left, top and right with no bottom padding, and the ad is drawn inside
                        // that frame.
                        if (extra is ViewGroup) {
                            extra.removeAllViews()
                            val parent = FrameLayout(activity)
                            parent.background =
                                activity.resources?.getDrawable(com.dream.tmbz.R.drawable.bg_white_c16)
                            parent.setPadding(
                                ConvertUtils.dp2px(16f),
                                ConvertUtils.dp2px(16f),
                                ConvertUtils.dp2px(16f),
                                0
                            )
                            extra.addView(
                                parent,
                                FrameLayout.LayoutParams(
                                    ConvertUtils.dp2px(296f),
                                    ConvertUtils.dp2px(286f)
                                )
                            )
                            adPresenter.showAd(activity, AdContainer().apply {
                                viewGroup = parent
                            })
                        }
                    }
                })
                .build()
            adPresenter.loadAd(activity)
        }
    }

    /**
     * Returns the live map instance, the same one shared with the caller of setHolderMap.
     */
    fun getHolderMap(): HashMap<Int, WallPaperHolder> {
        return holders
    }

    companion object {
        /**
         * The `what` code of the retry messages; their arg1 carries the position.
         */
        private const val MSG_PAGE_SELECTED_VIDEO = 65537
    }
}
