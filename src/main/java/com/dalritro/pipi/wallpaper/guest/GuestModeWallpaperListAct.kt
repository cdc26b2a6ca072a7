/*
 * Shows guest-mode wallpapers in a two-column grid filled by a single ApiClient request made in
 * loadData. Tapping a tile opens the detail screen with a copy of the whole list and the tapped
 * position. A failed request shows the no-network panel, and tapping that panel runs loadData
 * again. Each successful load replaces the grid contents and adds a footer whose button restarts
 * the app to the launcher. Pressing back does not close the screen; it shows an ExitDialog
 * instead.
 */
package com.dalritro.pipi.wallpaper.guest

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.activity_guest_mode_wallpaper_list.*

import org.json.JSONObject

import unnamed.DialogHelper
import unnamed.PreviewParams
import unnamed.RequestHelper.JsonResponseCallback
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.ApiClient

/**
 * @Description: 访客模式壁纸列表页
 */
class GuestModeWallpaperListAct : BaseActivity() {
    /**
     * Created on first use in initView. It starts with an empty list, which loadData later
     * replaces.
     */
    private val adapter by lazy {
        WallPaperListAdapter(this, arrayListOf(), false)
    }

    override fun getLayoutId(): Int = R.layout.activity_guest_mode_wallpaper_list

    /**
     * super is not called, so back never finishes the activity here. Only the dialog decides what
     * happens next.
     */
    override fun onBackPressed() {
        DialogHelper.DialogBuilder(this@GuestModeWallpaperListAct)
            .asCustom(ExitDialog(this@GuestModeWallpaperListAct, false))
            .show()
    }

    override fun initView() {
        super.initView()
        llBackTitle.visibility = View.GONE
        tvTitle.text = StringDecoder.decode("")
        // The 2 here is the column count; items fill rows left to right, top to bottom.
        rcvList.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        rcvList.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        //列表项点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val wallpaperList = arrayListOf<WallPaperBean>().apply {
                addAll(adapter.data)
            }
            // The detail screen gets a fresh ArrayList holding the adapter's current items, so
            // later changes to adapter.data do not change the list it was given.
            DetailPresenter.openDetail(
                context = this@GuestModeWallpaperListAct,
                params = PreviewParams(wallpaperList, position),
                pageTag = PageTag.GUEST
            )
        }

        //无网部分点击事件
        clNoNetRoot.setOnClickListener {
            // Retry reuses the full load path, including the progress indicator and both
            // callbacks.
            loadData()
        }
    }


    override fun loadData() {
        super.loadData()

        // Both onFailure and onSuccess hide this progress indicator, so every request path closes
        // it.
        UserSettingsManager.showProgress(activity = this)
        ApiClient().requestGuestWallpaperList(object : JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                UserSettingsManager.hideProgress(this@GuestModeWallpaperListAct)
                // The panel stays visible until a later request succeeds; its click listener from
                // initListeners calls loadData again.
                clNoNetRoot.visibility = View.VISIBLE
            }

            override fun onSuccess(json: JSONObject?) {
                clNoNetRoot.visibility = View.GONE
                //关闭加载对话框
                UserSettingsManager.hideProgress(this@GuestModeWallpaperListAct)
                //获取壁纸列表
                val wallpaperList = json?.let {
                    // Gson reads one string field as a JSON array of WallPaperBean. If json is
                    // null, wallpaperList is null and is passed to setList as is.
                    val list: ArrayList<WallPaperBean> = GsonUtils.fromJson(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    list
                }
                adapter.setList(wallpaperList)
                // A newly inflated footer is placed after the grid items on each success.
                adapter.addFooterView(getFootView())
            }
        })
    }

    /**
     * 获取脚视图
     */
    private fun getFootView(): View {
        val footView = LayoutInflater.from(this)
            .inflate(R.layout.layout_guest_mode_foot_view, null)
        footView.findViewById<TextView>(R.id.tvGetMore).setOnClickListener {
            // This is the footer button's only action.
            UserSettingsManager.restartToLauncher(this@GuestModeWallpaperListAct)
        }
        return footView
    }

}
