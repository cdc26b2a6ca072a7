/*
 * Shows one popular recommended wallpaper in a horizontal, page-snapping list and lets the user
 * set it as a video wallpaper. HomePresenter is bound in loadData and then calls onLoadSuccess,
 * onRecommendLoaded or onLoadFailed. onLoadSuccess attaches the adapter, onRecommendLoaded fills
 * it with at most one wallpaper, and the last two hide the progress shown in initView.
 * onSetWallpaper takes that single item and downloads its file when there is no local copy. It
 * then hands the item to WallPaperModuleHelper after raising the shared pendingSetWallpaper flag.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.PopularRecommendListener
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * 热门推荐
 */
class PopularRecommendActivity : BaseActivity(),
    PopularRecommendListener {
    /**
     * Companion values are shared by every instance and outlive any single activity;
     * refreshIntervalMillis works out to 2 × 60 × 1000 = 120000 ms.
     */
    companion object {
        var pendingSetWallpaper = false
        var refreshIntervalMillis = 2 * 60 * 1000L
        var popularFlag = false
    }
    /**
     * Created with the activity but attached to the list only in onLoadSuccess; it holds at most
     * the one wallpaper set in onRecommendLoaded.
     */
    private val adapter = PopularRecommendAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_popular_recommend
    }

    private var presenter = HomePresenter()
    override fun initView() {
        super.initView()
        val recyclerView = findViewById<RecyclerView>(R.id.popularRecyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        // The progress indicator stays up until onRecommendLoaded or onLoadFailed hides it.
        UserSettingsManager.showProgress(activity = this)

        // Snapping makes each fling settle on a single full item, so the horizontal list pages one
        // wallpaper at a time.
        PagerSnapHelper().apply {
            attachToRecyclerView(findViewById<RecyclerView>(R.id.popularRecyclerView))
        }
        findViewById<ImageView>(R.id.popularRecommendClose).setOnClickListener {
            onCloseClick()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Tag.logMessage(StringDecoder.decode("") + newState)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.releasePlayer()
    }

    private fun onCloseClick() {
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

    fun onSetWallpaper(v: View){
        // Only the first item is used, which is also the only one onRecommendLoaded ever adds;
        // with no data a short toast is shown instead.
        if(adapter.data.size > 0){
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            val wallPaperBean = adapter.data[0]
            val file = File(WallPaperModuleHelper.getWallpaperFilePath(application, wallPaperBean))
            // A missing local file means the overlay is shown and the download callback sets the
            // wallpaper; once the file exists, later taps go straight to setVideoWallpaper.
            if(!file.exists()){
                // 未下载过则先下载
                val detailProgress = findViewById<RelativeLayout>(R.id.detailProgress)
                detailProgress.visibility = View.VISIBLE
                downloadAndSetWallpaper(wallPaperBean)
            } else {
                setVideoWallpaper(wallPaperBean)
            }
        } else {
            Toast.makeText(applicationContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun detachPresenter() {
        presenter.detach()
    }

    override fun loadData() {
        // Registering the view first lets the presenter's callbacks reach this activity.
        presenter.withPopularView(this)
        presenter.loadPopularRecommend()
    }

    /**
     * The error code is not used; every failure shows the same empty view, inflated without a
     * parent.
     */
    override fun onLoadFailed(errorCode: Int) {
        UserSettingsManager.hideProgress(this@PopularRecommendActivity)
        val inflate = LayoutInflater.from(this@PopularRecommendActivity)
            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyMessage()
        adapter.setEmptyView(inflate)
    }

    override fun onLoadSuccess() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Stores false under a preference key on each successful load, then binds the view again
        // and attaches the adapter to the list.
        SPUtils.getInstance().put(StringDecoder.decode(""), false)
        presenter.withPopularView(this)
        findViewById<RecyclerView>(R.id.popularRecyclerView).adapter = adapter
    }

    override fun onRecommendLoaded(bean: PopularRecommendBean) {
        UserSettingsManager.hideProgress(this@PopularRecommendActivity)

        // A null or empty list falls back to the empty view; otherwise only element 0 is kept, so
        // a response with five wallpapers still shows just the first.
        if (bean.getWallpaperList() != null && bean.getWallpaperList()!!.size > 0) {
            val singList = ArrayList<WallPaperBean>()
            singList.add(bean.getWallpaperList()!![0])
            adapter.setList(singList)
        } else {
            val inflate = LayoutInflater.from(this@PopularRecommendActivity)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyMessage()
            adapter.setEmptyView(inflate)
        }
    }

    private fun getEmptyMessage(): String {
        return StringDecoder.decode("")
    }

    /** 设为动态壁纸：去系统的动态壁纸页 */
    private fun setVideoWallpaper(bean: WallPaperBean) {
        pendingSetWallpaper = true
        WallPaperModuleHelper.setVideoWallpaper(bean, this, 200, true)
    }

    private fun downloadAndSetWallpaper(wallPaperBean: WallPaperBean) {
        DownloadHelper.download(applicationContext, wallPaperBean, object:  DownloadCallback<WallPaperBean>{
            override fun onSuccess(bean: WallPaperBean) {
                // The overlay is hidden first; the wallpaper is set only if the downloaded path
                // now exists as a regular file, otherwise nothing further happens.
                val detailProgress = findViewById<RelativeLayout>(R.id.detailProgress)
                detailProgress.visibility = View.GONE
                val wallpaperPath: String? =
                    WallPaperModuleHelper.getWallpaperFilePath(application, bean)
                val file = File(wallpaperPath)
                if (file.isFile) setVideoWallpaper(bean)
            }

            // Progress is ignored, so the overlay simply stays visible until success or failure.
            override fun onProgress(progress: Int, total: Int) {
            }

            override fun onFailure() {
                // Views are touched inside runOnUiThread, hiding the overlay and showing a failure
                // toast.
                runOnUiThread {
                    val detailProgress = findViewById<RelativeLayout>(R.id.detailProgress)
                    detailProgress.visibility = View.GONE
                    Toast.makeText(
                        applicationContext,
                        StringDecoder.decode(""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
    }
}
