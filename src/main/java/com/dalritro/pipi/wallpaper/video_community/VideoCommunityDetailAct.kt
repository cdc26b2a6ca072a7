/*
 * Shows community videos in a full-screen vertical pager that plays one item at a time. The caller
 * puts the start index and the list in the companion field before launching. initData copies them
 * into fields. initViews binds the list, snaps to whole pages, scrolls to the start index and
 * shows a thumbnail until a delayed playVideo call. Each time scrolling settles, reportPlayStats
 * tracks the item in view and the play time of the item that was playing, stores the new position
 * and starts playback. onStart, onStop and onDestroy drive the adapter's play, pause and release.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import kotlinx.android.synthetic.main.activity_layout_video_community.*
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder

@Suppress("DEPRECATION", "MemberVisibilityCanBePrivate")
class VideoCommunityDetailAct : BaseActivity() {
    var videoList: ArrayList<VideoCommunityBean> = arrayListOf()
    var adapter: VideoCommunityDetailListAdapter = VideoCommunityDetailListAdapter(this)
    var position: Int = 0

    companion object {

        /**
         * Holds the input in a static field rather than Intent extras, so start must set it before
         * launching. It is never cleared here, so a launch that skips start reads the last value.
         */
        var data: DataBean? = null

        fun start(context: Context, data: DataBean) {
            VideoCommunityDetailAct.data = data

            val intent = Intent(context, VideoCommunityDetailAct::class.java)
            context.startActivity(intent)
        }
    }

    @Keep
    data class DataBean(var pos: Int = 0, var list: ArrayList<VideoCommunityBean>)

    override fun onDestroy() {
        super.onDestroy()
        /**
         * Release runs last, after the play/pause pairs driven by onStart and onStop.
         */
        adapter.release()
    }

    override fun onStart() {
        super.onStart()
        adapter.play()
    }

    override fun onStop() {
        super.onStop()
        adapter.pause()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_video_community
    }

    override fun initData() {
        super.initData()
        // A null data falls back to index 0 and an empty list. position is not checked against the
        // list size.
        position = com.dalritro.pipi.wallpaper.video_community.VideoCommunityDetailAct.Companion.data?.pos ?: 0
        videoList = com.dalritro.pipi.wallpaper.video_community.VideoCommunityDetailAct.Companion.data?.list ?: arrayListOf()
    }

    override fun initViews() {
        super.initViews()

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcvList.layoutManager = layoutManager
        rcvList.adapter = adapter

        // Each fling stops on exactly one item, so the first completely visible position in
        // reportPlayStats is the page in view.
        val mSnapHelper = PagerSnapHelper()
        // 将SnapHelper附加到RecyclerView
        mSnapHelper.attachToRecyclerView(rcvList)

        // The list is set before scrolling so the scroll target is within the adapter's items.
        adapter.setList(videoList)

        // getOrNull turns an out-of-range position into a null thumbnail URL instead of an
        // exception.
        val data = videoList.getOrNull(position)
        Glide.with(this)
            .load(data?.thumbUrl)
            .into(imgPreView)


        rcvList?.scrollToPosition(position)

        // After 300 ms, hides the thumbnail overlay and plays the first item. The initial
        // scrollToPosition is not a user drag, so this item is started here rather than by the
        // idle callback.
        rcvList?.postDelayed({
            imgPreView.visibility = View.GONE

            adapter.playVideo()
        }, 300)
    }

    override fun initListeners() {
        super.initListeners()

        imgClose.setOnClickListener {
            // The close event is sent only when the adapter has a current item. finish runs either
            // way.
            val bean = adapter.currentItemBean()
            if (bean != null) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        bean.videoId ?: "",
                        adapter.joinSourceTypes(bean),
                        adapter.joinConfigIds(bean)
                    )
                )
            }

            finish()
        }

        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reporting runs only when the state reaches IDLE, so one swipe through dragging
                // and settling reports once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportPlayStats()
                }
            }
        })
    }

    /**
     * Order matters: playingBean is read before playVideo at the end, so it still refers to the
     * video shown before the swipe.
     */
    private fun reportPlayStats() {
        val hitData = adapter.currentItemBean()
        hitData?.let {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    it.videoId ?: "",
                    adapter.joinSourceTypes(it),
                    adapter.joinConfigIds(it)
                )
            )
        }

        val preHitData = adapter.playingBean
        preHitData?.let {
            val startPlayTime = it.startTime
            val endPlayTime = System.currentTimeMillis()
            Tag.log("${StringDecoder.decode("")}${it.videoId}${StringDecoder.decode("")}${TimeUtils.millis2String(endPlayTime)}${StringDecoder.decode("")}${
                TimeUtils.millis2String(
                    startPlayTime
                )
            }")
            // The duration event is skipped when startTime was never set (0) or no time has
            // passed.
            if (startPlayTime == 0L || endPlayTime <= startPlayTime) {
                return@let
            }

            // Whole seconds, truncated. For example, start 10000 ms and end 12900 ms gives 2.
            val time = (endPlayTime - startPlayTime) / 1000

            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    it.videoId ?: "",
                    "$time",
                    adapter.joinSourceTypes(it),
                    adapter.joinConfigIds(it)
                )
            )
        }

        val layoutManager = rcvList.layoutManager
        // The cast holds because initViews installs a LinearLayoutManager.
        val layout = layoutManager as LinearLayoutManager

        val visiblePosition = layout.findFirstCompletelyVisibleItemPosition()
        // NO_POSITION means no item is fully visible, for example with an empty list. In that case
        // position and playback stay as they were.
        if (visiblePosition == RecyclerView.NO_POSITION) {
            return
        }

        position = visiblePosition
        Tag.log("${StringDecoder.decode("")}$position")

        adapter.playVideo()
    }
}
