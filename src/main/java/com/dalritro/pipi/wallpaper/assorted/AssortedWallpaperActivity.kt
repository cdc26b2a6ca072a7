/*
 * Shows a horizontally paged list of three wallpaper video previews with an index strip below it,
 * and lets the user set up the wallpaper on the current page. When the pager settles on a page,
 * the setup label, the index highlight, video playback and an analytics event all move to that
 * page. The companion object holds a static WallPaperBean. startAssorted stores that bean and then
 * launches the activity, and each new instance reads it when it is built. Listeners registered in
 * registerListeners are undone in onDestroy.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.assorted.adapter.VideoPreviewAdapter
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_assorted_wallpaper.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppNavigator
import unnamed.WallpaperEvent
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.AdExecInfo

class AssortedWallpaperActivity : BaseActivity() {

    private val indexAdapter = IndexAdapter()
    private val videoAdapter = VideoPreviewAdapter(this)
    /**
     * currentBean is read once, when the activity instance is created, so startAssorted must
     * assign it before the intent is sent. A later change to currentBean does not reach this
     * manage.
     */
    private val manage = AssortedWallpaperManage(this, currentBean)

    /**
     * Releases the video player and undoes both registrations made in registerListeners, so the
     * bus and the shortcut listener no longer hold this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoAdapter?.release()
        EventBus.getDefault().unregister(this)
        ShortcutsManager.stopListening(this)
    }

    /**
     * Runs on the main thread for any WallpaperEvent posted to the default bus while this activity
     * is registered. It tears down manage but leaves the activity itself open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperEvent) {
        manage.onDestroy()
    }

    override fun setupRecyclers() {
        // PagerSnapHelper makes each fling settle on exactly one page, so when scrolling goes idle
        // a single item fills the view and findFirstCompletelyVisibleItemPosition can find it.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(videoRecyclerView)
        videoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videoRecyclerView.adapter = videoAdapter
        videoAdapter.loadMoreModule.preLoadNumber = 3

        rcvIndex.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcvIndex.adapter = indexAdapter
    }

    override fun bindListeners() {
        close.setOnClickListener { onCloseClicked(it) }
        tutorial.setOnClickListener { onTutorialClicked(it) }
        setup.setOnClickListener { onSetupClicked(it) }
        videoRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Works only once scrolling has settled, so drag and fling states do not restart
                // playback or send repeated events.
                if (newState != RecyclerView.SCROLL_STATE_IDLE){
                    return
                }
                val layoutManager = videoRecyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The position is -1 when no item is fully visible. Returning here keeps -1 from
                // being used as an index into data.
                if (position == -1){
                    return
                }
                manage.showWallpaperLabel(setup, swipeRightGroup, videoAdapter.data[position])
                reportBeanType(videoAdapter.data[position])
                // Keeps the index strip in step with the pager. For example, a swipe from page 0
                // to page 1 sets selectedPosition to 1, and the full redraw clears the old
                // highlight.
                indexAdapter.selectedPosition = position
                indexAdapter.notifyDataSetChanged()
                videoAdapter.playVideoAt(position)
            }
        })
    }

    private fun onCloseClicked(view: View) {
        reportClick(StringDecoder.decode(""))
        finish()
    }

    private fun onTutorialClicked(view: View) {
        reportClick(StringDecoder.decode(""))
        AppNavigator.navigate(this)
    }

    private fun onSetupClicked(view: View) {
        // The setup button's tag is read as an AssortedWallpaperBean. If the tag is null, nothing
        // is reported or clicked.
        val bean = setup?.tag as AssortedWallpaperBean?
        bean?.apply {
            // The button's current text is sent as the feeData of the click event.
            reportClick(setup.text.toString())
            manage.clickWallpaper(this)
        }
    }

    fun reportBeanType(bean: AssortedWallpaperBean){
        // ThemeWallpaper and ChargeWallpaper each get their own label. Any other type, including
        // the DecorateWallpaper bean from loadData, falls to else.
        val type = when(bean.wallpaperType){
            WallpaperEnumType.ThemeWallpaper -> {
                StringDecoder.decode("")
            }
            WallpaperEnumType.ChargeWallpaper -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
        EventTracker.eventTracker(StringDecoder.decode(""), EventTracker.eventTrackerBean(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), type))
    }

    private fun reportClick(feeData : String){
        EventTracker.eventTracker(StringDecoder.decode(""), EventTracker.eventTrackerBean(StringDecoder.decode(""), StringDecoder.decode(""), feeData, StringDecoder.decode("")))
    }

    /**
     * Both adapters get the same three-item list, so page i and index item i always refer to the
     * same bean.
     */
    override fun loadData() {
        val list = ArrayList<AssortedWallpaperBean>()
        val bean1 = AssortedWallpaperBean().apply {
            imgUrl = StringDecoder.decode("")
            videoUrl = StringDecoder.decode("")
            wallpaperType = WallpaperEnumType.ThemeWallpaper
            ad = AdTag.AD_44021
        }
        val bean2 = AssortedWallpaperBean().apply {
            imgUrl = StringDecoder.decode("")
            videoUrl = StringDecoder.decode("")
            wallpaperType = WallpaperEnumType.ChargeWallpaper
            ad = AdTag.AD_44022
        }
        val bean3 = AssortedWallpaperBean().apply {
            imgUrl = StringDecoder.decode("")
            videoUrl = StringDecoder.decode("")
            wallpaperType = WallpaperEnumType.DecorateWallpaper
            ad = AdTag.AD_44023
        }
        list.add(bean1)
        list.add(bean2)
        list.add(bean3)
        videoAdapter.setList(list)
        indexAdapter.setList(list)
        // The scroll listener fires only after a scroll settles, so the first page's label, resume
        // and report are done here directly.
        manage.showWallpaperLabel(setup, swipeRightGroup, bean1)
        manage.onResume()
        reportBeanType(bean1)
    }

    override fun registerListeners() {
        ShortcutsManager.startListening(this)
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId() = R.layout.activity_assorted_wallpaper

    companion object AssortedAdHelper {

        /**
         * Static, so the bean outlives the call to startAssorted and is shared by every instance
         * of the activity.
         */
        private var currentBean: WallPaperBean? = null

        fun isAssortedAd(adExecInfo: AdExecInfo?): Boolean {
            val config = AdManager.adConfig
            // With no ad config the id falls back to 0, so only an execId of "0" matches.
            val id = config?.assortedVideoId ?: 0
            Tag.log(StringDecoder.decode("") + adExecInfo?.execId)
            // The string execId is compared with the id's decimal text, for example 12345 becomes
            // "12345". A null adExecInfo gives null, so the result is false.
            return if (adExecInfo?.execId == id.toString()) {
                true
            } else {
                false
            }
        }

        fun startAssorted(context: Context, adExecInfo: AdExecInfo?) {
            // The safe cast leaves currentBean null when adExecInfo is null or is not a
            // WallPaperBean, and then no activity is started.
            currentBean = adExecInfo as? WallPaperBean
            if (currentBean != null) {
                val intent = Intent(context, AssortedWallpaperActivity::class.java)
                context.startActivity(intent)
            }
        }

    }

}
