/*
 * Vertically paged preview of landing wallpapers. start keeps the category in the companion and
 * sends the list through the intent. initView passes the list, this activity and the category to
 * the adapter, opens at the list's stored position, and routes each page change through select. A
 * result for request code 400 saves the element group once the landing wallpaper is active.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import unnamed.LandingElementStore
import unnamed.PageTagHelper
import unnamed.pageVertically

/**
 * 落地壁纸预览页：竖向一屏一张，停在哪一张就加载它的元素并预览掉落效果，可设为落地动态壁纸。
 */
class LandingPreviewActivity : BaseActivity() {

    val adapter = LandingPreviewAdapter()
    /**
     * Index last passed to the adapter. It is -1 until a page is selected, and at -1
     * onActivityResult does nothing.
     */
    private var selected = -1

    override fun getLayoutId() = R.layout.activity_landing_preview

    override fun initView() {
        // A missing or wrongly typed extra falls back to an empty list, so the page opens with
        // nothing to show rather than crashing.
        val list = intent.getSerializableExtra(EXTRA_LIST) as? LandingBeanList ?: LandingBeanList()
        adapter.setActivity(this)
        adapter.setCategory(category)
        adapter.setList(list.listData)
        findViewById<RecyclerView>(R.id.landingPreviewRecyclerView).pageVertically(adapter, list.position) { select(it) }
        findViewById<android.view.View>(R.id.landingPreviewClose).setOnClickListener { finish() }
    }

    private fun select(position: Int) {
        // Ignores out-of-range positions and repeats of the current page, so the adapter hears
        // about each page once.
        if (position < 0 || position == selected || position >= adapter.data.size) return
        selected = position
        adapter.selectPosition(position)
    }

    /** 从系统的动态壁纸设置页回来：落地壁纸已设上则保存所选元素并显示设置成功 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 400 && LandingElementStore.isLandingWallpaperActive(this) && selected >= 0) {
            LandingElementStore.saveCurrentName()
            LandingElementStore.persistElementGroup()
            WallPaperModuleHelper.showSetSuccess(this, SetSuccessScene.GRAVITY_WALLPAPER, adapter.getItem(selected), pageTag)
        }
    }

    companion object navigator {
        const val EXTRA_LIST = "landing_preview_list"

        /** 打开预览页时所在的分类 */
        var category: CategoryBean? = null

        fun currentBean() = category

        fun start(context: Context, list: LandingBeanList, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN) {
            // category lives in the companion, so all instances share it and it stays until the
            // next start call.
            this.category = category
            val intent = Intent(context, LandingPreviewActivity::class.java).putExtra(EXTRA_LIST, list)
            PageTagHelper.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
