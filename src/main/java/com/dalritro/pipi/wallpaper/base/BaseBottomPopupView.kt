/*
 * Base for bottom sheets built on XPopup's BottomPopupView. onCreate calls the setup hooks in a
 * fixed order: extras, data, views, listeners, then restoreSelection, execute and loadData. onShow
 * calls the two exposure hooks and onDismiss calls onDetach. onDestroy drops pending uiHandler
 * work and the view cache.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lxj.xpopup.core.BottomPopupView

/**
 * 底部弹窗的基类：创建时依次调用子类的初始化钩子，显示时上报曝光，关闭、销毁时收尾
 */
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    private val cachedViews = mutableMapOf<Int, View>()

    /** 切回主线程更新界面 */
    val uiHandler = Handler(Looper.getMainLooper())

    /** 弹窗的内容布局 */
    val implView: View get() = popupImplView
    val dragLayout: View get() = popupImplView

    override fun onCreate() {
        super.onCreate()
        initExtra(); initExtras(); initData()
        initView(); initViews(); initRecyclerView(); populateTabsAndPages(); setupViewPager(); setupContent()
        bindListeners(); setListeners(); initClicks(); bindClickListeners()
        // loadData is the last hook, so it runs after the views, listeners and selection are in
        // place.
        restoreSelection(); execute(); loadData()
    }

    override fun onShow() {
        super.onShow()
        trackShow(); trackExposure()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every callback and message still waiting on uiHandler, so none of them runs
        // after the popup is destroyed.
        uiHandler.removeCallbacksAndMessages(null)
        clearViewCache()
    }

    open fun initExtra() {}
    open fun initExtras() {}
    open fun initData() {}
    open fun initView() {}
    open fun initViews() {}
    open fun initRecyclerView() {}
    open fun populateTabsAndPages() {}
    open fun setupViewPager() {}
    open fun setupContent() {}
    open fun bindListeners() {}
    open fun setListeners() {}
    open fun initClicks() {}
    open fun bindClickListeners() {}
    open fun restoreSelection() {}
    open fun execute() {}
    open fun loadData() {}
    open fun trackShow() {}
    open fun trackExposure() {}
    open fun onDetach() {}

    fun dismissPopup() = dismiss()
    fun closeDialog() = dismiss()

    /**
     * Only views that are found are cached; entries stay across show and dismiss and are cleared
     * only in onDestroy.
     */
    open fun findCachedView(id: Int): View? =
        cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun findViewCached(id: Int): View? = findCachedView(id)

    open fun clearViewCache() {
        cachedViews.clear()
    }
}
