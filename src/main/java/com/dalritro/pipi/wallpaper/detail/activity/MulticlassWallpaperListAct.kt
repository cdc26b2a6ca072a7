/*
 * A 3-column picker for the rotation set. initData reads the list kind from the Intent, and
 * loadData requests that list and shows only items whose wallpaperType is 0. Checked items collect
 * in selected. Tapping add checks for room through MulticlassWallpaperAct.canAddWallpaper, posts a
 * WallPaperList event that MulticlassWallpaperAct merges, and closes the page.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.bumptech.glide.Glide
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.WallPaperList

/**
 * 给多类壁纸挑壁纸：列出收藏、下载或设置过的视频壁纸（[PostType]），勾选后加入，点一张可先预览（[MultiWallpaperDetailAct]）。
 */
class MulticlassWallpaperListAct : BaseActivity() {

    /**
     * code is the value sent in the Intent extra and in the request body; COL is used when the
     * extra is missing.
     */
    enum class PostType(val code: Int) { COL(1), DOWN(2), HISTORY(3) }

    companion object {
        val postTypeKey = StringDecoder.decode("")

        /** 埋点里这类列表的名字 */
        fun funcTypeOf(postType: Int): String = StringDecoder.decode("")

        fun start(activity: Activity, type: PostType) {
            activity.startActivity(Intent(activity, MulticlassWallpaperListAct::class.java).putExtra(postTypeKey, type.code))
        }
    }

    private var postType = PostType.COL.code
    private val selected = ArrayList<WallPaperBean>()
    private val adapter = SelectAdapter()

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper_list

    override fun initData() {
        postType = intent.getIntExtra(postTypeKey, PostType.COL.code)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = GridLayoutManager(this@MulticlassWallpaperListAct, 3)
            adapter = this@MulticlassWallpaperListAct.adapter
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        // Tapping a cover opens a preview, passing the bean as JSON together with the list kind.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, MultiWallpaperDetailAct::class.java)
                .putExtra(MultiWallpaperDetailAct.key, GsonUtils.toJson(adapter.data[position]))
                .putExtra(postTypeKey, postType))
        }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            // With nothing selected, or no room left, the page stays open and posts nothing.
            if (selected.isEmpty() || !MulticlassWallpaperAct.canAddWallpaper(selected.size)) return@setOnClickListener
            // A copy is posted, so the receiver does not hold this page's selected list.
            EventBus.getDefault().post(WallPaperList(ArrayList(selected)))
            finish()
        }
    }

    override fun loadData() {
        val body = JSONObject().put(StringDecoder.decode(""), postType)
        // Shared by both response callbacks, so each list kind is filtered the same way.
        val show: (ArrayList<WallPaperBean>) -> UnitObject = { list ->
            adapter.setList(list.filter { it.wallpaperType == 0 })
            UnitObject
        }
        // The collection list uses a different response callback from the download and history
        // lists.
        val callback = if (postType == PostType.COL.code) MulticlassWallpaperListActCallback1(show) else MulticlassWallpaperListActCallback2(show)
        RequestSender().sendNamedRequest(body, StringDecoder.decode(""), callback)
    }

    private inner class SelectAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multi_wallpaper_select_list) {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            Glide.with(context).load(item.reSizeImg).into(holder.getView<ImageView>(R.id.imgCover))
            holder.getView<CheckBox>(R.id.imgCheckState).apply {
                // Recycled holders keep their old listener; clearing it before setting isChecked
                // stops the bind from adding or removing an item.
                setOnCheckedChangeListener(null)
                isChecked = selected.contains(item)
                setOnCheckedChangeListener { _, checked -> if (checked) selected.add(item) else selected.remove(item) }
            }
        }
    }
}
