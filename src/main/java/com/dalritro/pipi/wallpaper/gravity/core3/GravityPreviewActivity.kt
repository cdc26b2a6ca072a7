/*
 * Pages vertically through the GravityBeanList from the Intent, starting at its position. Each
 * settled page goes to select, which ignores out-of-range and repeated positions, releases the
 * previous preview surface and asks the adapter to preview the new page. On return from the
 * activity started with request code 200, the set-success flow is shown for the selected item.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.GravityHelper
import unnamed.PageTagHelper
import unnamed.pageVertically

/**
 * 4D 壁纸预览页：竖向一屏一张，停在哪一张就下载并预览哪一张，可设为 4D 动态壁纸。
 */
class GravityPreviewActivity : BaseActivity() {

    val adapter = GravityPreviewAdapter()
    /**
     * Stays -1 until the first page settles; onActivityResult skips the success flow while it is
     * -1.
     */
    private var selected = -1

    override fun getLayoutId() = R.layout.activity_gravity_preview

    override fun initView() {
        // A missing extra or one of the wrong type gives an empty list.
        val list = intent.getSerializableExtra(EXTRA_LIST) as? GravityBeanList ?: GravityBeanList()
        adapter.setActivity(this)
        adapter.setPreviewLayout(findViewById<FrameLayout>(R.id.flDetailVideoAd))
        adapter.setList(list.listData)
        findViewById<RecyclerView>(R.id.cecyclerViewPreview4D).pageVertically(adapter, list.position) { select(it) }
        findViewById<android.view.View>(R.id.ivClose).setOnClickListener { finish() }
    }

    /** 停在第 [position] 张时预览它 */
    private fun select(position: Int) {
        // Settling again on page 2 while selected is 2 returns early, so the preview is not
        // restarted.
        if (position < 0 || position == selected || position >= adapter.data.size) return
        selected = position
        adapter.releaseSurface()
        adapter.selectPosition(position)
    }

    /** 从系统的动态壁纸设置页回来：4D 壁纸已设上则显示设置成功 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && GravityHelper.needPay(this) && selected >= 0) {
            WallPaperModuleHelper.showSetSuccess(this, SetSuccessScene.WALLPAPER_3D, adapter.getItem(selected), pageTag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The last preview surface is released when the page closes.
        adapter.releaseSurface()
    }

    companion object {
        const val EXTRA_LIST = "gravity_preview_list"

        fun launch(context: Context, list: GravityBeanList, pageTag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, GravityPreviewActivity::class.java).putExtra(EXTRA_LIST, list)
            PageTagHelper.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
