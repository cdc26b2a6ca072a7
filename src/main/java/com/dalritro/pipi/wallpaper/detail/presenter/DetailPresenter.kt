/*
 * Holds the inputs of one detail session and hands them to the detail page through the static
 * current. openDetail builds a new presenter, stores it in current and starts DetailActivity by
 * class name, with the page tag in the Intent; the page then reads current. The other openers in
 * the companion all forward to openDetail, with their parameters ordered or named differently.
 */
package com.dalritro.pipi.wallpaper.detail.presenter

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.PageTagHelper
import unnamed.PresenterContract
import unnamed.PreviewParams

/**
 * 壁纸详情页的数据：要预览的列表与起始位置、来源页、壁纸类型（0 动态，1 静态）、来源类型、分类，
 * 以及设置完要去的场景（普通 / 设为文字锁屏 / 设为充电动画）。
 * [openDetail] 记下这次的数据（[current]）并打开详情页，详情页与其中的对话框从 [current] 取用。
 */
class DetailPresenter(
    val previewParams: PreviewParams,
    val pageTag: PageTag = PageTag.UNKNOWN,
    val sourceType: Int = 0,
    private val type: Int = 0,
    val targetScene: TargetScene = TargetScene.COMMON,
    private val category: CategoryBean? = null
) : PresenterContract {
    /**
     * Where the set flow leads after the item is applied.
     */
    enum class TargetScene { COMMON, SET_TEXT_LOCK, SET_CHARGE_ANIM }

    fun wallpaperType(): Int = type

    fun category(): CategoryBean? = category

    /** 详情页关掉或重新加载时放开这份数据。 */
    fun onDetach() {
        // Identity check: if a later openDetail has replaced current, detaching the earlier
        // presenter leaves the newer data in place.
        if (current === this) current = null
    }

    companion object {
        /**
         * The page is started by this class name through setComponent, so the string must match
         * DetailActivity's fully qualified name.
         */
        private const val DETAIL_PAGE = "com.dalritro.pipi.wallpaper.detail.activity.DetailActivity"

        /** 正在打开或显示的详情数据。 */
        @JvmStatic
        var current: DetailPresenter? = null
            /**
             * Only openDetail sets it; only onDetach clears it.
             */
            private set

        fun openDetail(
            context: Context,
            params: PreviewParams,
            pageTag: PageTag = PageTag.UNKNOWN,
            sourceType: Int = 0,
            type: Int = 0,
            targetScene: TargetScene = TargetScene.COMMON,
            category: CategoryBean? = null
        ) {
            // current is replaced before the Intent is sent, so the page reads this call's data
            // when it initialises.
            current = DetailPresenter(params, pageTag, sourceType, type, targetScene, category)
            val intent = Intent().setComponent(ComponentName(context, DETAIL_PAGE))
            PageTagHelper.putPageTag(intent, pageTag)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * open, startDetail, toDetailPage, openPreview, startPreview and reportWallpaperUsage pass
         * their arguments straight to openDetail.
         */
        fun open(
            context: Context, params: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN, sourceType: Int = 0,
            type: Int = 0, targetScene: TargetScene = TargetScene.COMMON, category: CategoryBean? = null
        ) = openDetail(context, params, pageTag, sourceType, type, targetScene, category)

        /** [targetPos]: the items the set-success flow points at; the detail page opens at [params]' position. */
        fun start(
            context: Context, params: PreviewParams, sourceType: Int = 0, pageTag: PageTag = PageTag.UNKNOWN,
            targetPos: IntArray? = null, type: Int = 0, targetScene: TargetScene = TargetScene.COMMON,
            category: CategoryBean? = null
        ) = openDetail(context, params, pageTag, sourceType, type, targetScene, category)

        fun startDetail(
            context: Context, params: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN, sourceType: Int = 0,
            type: Int = 0, targetScene: TargetScene = TargetScene.COMMON, category: CategoryBean? = null
        ) = openDetail(context, params, pageTag, sourceType, type, targetScene, category)

        fun toDetailPage(
            context: Context, params: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN, sourceType: Int = 0,
            type: Int = 0, targetScene: TargetScene = TargetScene.COMMON, category: CategoryBean? = null
        ) = openDetail(context, params, pageTag, sourceType, type, targetScene, category)

        // 调用处以 previewParams 命名预览参数的几种写法，都是打开详情
        fun openPreview(
            context: Context, previewParams: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN, sourceType: Int = 0,
            type: Int = 0, targetScene: TargetScene = TargetScene.COMMON, category: CategoryBean? = null
        ) = openDetail(context, previewParams, pageTag, sourceType, type, targetScene, category)

        fun startPreview(
            context: Context, previewParams: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN, sourceType: Int = 0,
            type: Int = 0, targetScene: TargetScene = TargetScene.COMMON, category: CategoryBean? = null
        ) = openDetail(context, previewParams, pageTag, sourceType, type, targetScene, category)

        fun reportWallpaperUsage(
            context: Context, previewParams: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN, sourceType: Int = 0,
            type: Int = 0, targetScene: TargetScene = TargetScene.COMMON, category: CategoryBean? = null
        ) = openDetail(context, previewParams, pageTag, sourceType, type, targetScene, category)

        /**
         * Forwards makeType as the wallpaper type and leaves sourceType at 0 and targetScene at
         * COMMON.
         */
        fun showSetSuccess(
            context: Context, previewParams: PreviewParams, pageTag: PageTag = PageTag.UNKNOWN,
            category: CategoryBean? = null, makeType: Int = 0
        ) = openDetail(context, previewParams, pageTag, type = makeType, category = category)

        /** 当前详情所属的分类。 */
        fun currentCategory(): CategoryBean? = current?.category

        /**
         * Aliases of currentCategory; each returns null when no session is stored.
         */
        fun getCurrentCategory(): CategoryBean? = currentCategory()
        fun getCategory(): CategoryBean? = currentCategory()
        fun getCategoryBean(): CategoryBean? = currentCategory()
    }
}
