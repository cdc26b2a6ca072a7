/*
 * Shows a bottom popup with a two-column grid of recommended wallpapers, loaded page by page
 * through a named API request. onCreate sets up the grid, then the close and load-more listeners,
 * then requests the first page. Each successful response is parsed into WallPaperBean items and
 * passed to deliverList, which either replaces or appends the adapter data. deliverList advances
 * pageNo only after a full page, so the next load-more request asks for the following page.
 * Tapping an item's add button posts that item on EventBus and shows a toast one second later.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.dialog_remommend_wallpaper.view.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.EventTracker
import unnamed.HttpCallbacks
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringCipher
import unnamed.UserSettingsManager
import unnamed.WallpaperListEvent

class RecommendWallpaperDialog(context: Context) : BaseBottomPopupView(context) {

    /**
     * Lazy, so the grid, the load-more listener and deliverList all share this one adapter
     * instance.
     */
    val adapter: Adapter by lazy { Adapter() }
    var mContext: Context = context
    /**
     * One-based page index: a value of 1 makes deliverList replace the list, while higher values
     * append to it.
     */
    var pageNo = 1
    /**
     * A response with at least this many items counts as full and keeps load-more open.
     */
    var pageSize = 100

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remommend_wallpaper
    }

    override fun onCreate() {
        super.onCreate()
        initWallpaperList()
        setDialogListeners()
        loadWallpapers()
    }

    private fun loadWallpapers() {
        val rootQueryJson = JSONObject()
        // pageNo is read each time a request is built, so after deliverList increments it, the
        // next load-more call fetches the next page.
        rootQueryJson.put(StringCipher.decode(""), pageNo)
        rootQueryJson.put(StringCipher.decode(""), pageSize)
        rootQueryJson.put(StringCipher.decode(""), 0)
        ApiClient().sendNamedRequest(rootQueryJson, StringCipher.decode(""), object : HttpCallbacks.JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
            }
            override fun onSuccess(response: JSONObject?) {
                // A null response delivers nothing, so the adapter data and page state stay as
                // they were.
                response?.let {
                    val listData = GsonUtils.fromJson<java.util.ArrayList<WallPaperBean>>(
                            response.optString(StringCipher.decode("")), GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    deliverList(listData)
                }
            }
        })
    }

    private fun deliverList(listData: java.util.ArrayList<WallPaperBean>) {
        // With pageSize 100, a first page of 100 items calls setList, then loadMoreComplete, and
        // pageNo becomes 2; a second page of 40 items calls addData, then loadMoreEnd, and pageNo
        // stays 2.
        if (pageNo == 1) {
            adapter.setList(listData)
            // The empty placeholder is only attached when the first page comes back with no items.
            if (listData.size == 0) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringCipher.decode("")
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(listData)
        }
        // A full page means more wallpapers may follow
        if (listData.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            ++pageNo
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun initWallpaperList() {
        rcvList.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        rcvList.adapter = adapter
    }

    private fun setDialogListeners() {
        imgClose.setOnClickListener {
            EventTracker.track(StringCipher.decode(""), EventTracker.buildParams(
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""))
            )
            dismiss()
        }
        // Fires when the user scrolls near the end of the grid and reuses the same request with
        // the current pageNo.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadWallpapers()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(StringCipher.decode(""),
                EventTracker.buildParams(StringCipher.decode(""), StringCipher.decode(""),
                        StringCipher.decode(""))
        )
    }

    /**
     * Implementing LoadMoreModule is what gives the dialog access to adapter.loadMoreModule.
     */
    class Adapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_recommend_mutil_wallpaper_list),
            LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            // convert runs on every bind, so the click listener is replaced each time and a
            // recycled holder always acts on its current item.
            val imgCover = holder.itemView.findViewById<ImageView>(R.id.imgCover)
            Glide.with(context).load(item.reSizeImg).into(imgCover)
            holder.itemView.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
                EventTracker.track(StringCipher.decode(""),
                        EventTracker.buildParams(StringCipher.decode(""),
                                StringCipher.decode(""),
                                StringCipher.decode(""),
                                StringCipher.decode(""),
                                item.id.toString()))
                // When canAdd(1) returns false, the tap stops after the tracking call and no event
                // is posted.
                if (!MulticlassWallpaperAct.canAdd(1)) {
                    return@setOnClickListener
                }
                UserSettingsManager.action(StringCipher.decode(""))
                // The event carries a one-item list that holds only the tapped wallpaper.
                EventBus.getDefault().post(WallpaperListEvent(java.util.ArrayList<WallPaperBean>().apply {
                    add(item)
                }))
                // Posting to the main looper runs the toast on the UI thread, 1000 ms after the
                // tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    showAddToast()
                }, 1000)
            }
        }
        /**
         * After the toast, accountInfo is called on UserSettingsManager.
         */
        private fun showAddToast() {
            ToastUtils.showShort(StringCipher.decode(""))
            UserSettingsManager.accountInfo()
        }

    }
}
