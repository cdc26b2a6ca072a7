/*
 * Base for centred XPopup dialogs. onCreate calls six setup hooks in order, attaching to the
 * window calls onAttached, and each show calls three reporting hooks. Dismiss calls onDismissed,
 * and destroy empties the view cache before calling clearViews.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中弹窗的基类：创建时依次调用子类的初始化钩子，显示时上报曝光，销毁时清空视图缓存
 */
abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    private val cachedViews = mutableMapOf<Int, View>()

    override fun onCreate() {
        super.onCreate()
        initViews(); setupViews(); setupContent(); bindViews(); onViewCreated(); initClickListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttached()
    }

    override fun onShow() {
        super.onShow()
        // All three reporting hooks run on every show, not just the first one.
        trackShow(); reportExposure(); reportShowEvent()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is emptied first, then the subclass's clearViews hook runs.
        clearViewCache()
        clearViews()
    }

    open fun initViews() {}
    open fun setupViews() {}
    open fun setupContent() {}
    open fun bindViews() {}
    open fun onViewCreated() {}
    open fun initClickListeners() {}
    open fun onAttached() {}
    open fun trackShow() {}
    open fun reportExposure() {}
    open fun reportShowEvent() {}
    open fun onDismissed() {}

    /** 确认后关闭 */
    open fun onConfirm() {
        // The default confirm action only dismisses the dialog; a subclass overrides it to act
        // before closing.
        dismiss()
    }

    /** 弹窗的内容布局 */
    val contentView: View get() = popupImplView
    val popupImplViewRef: View get() = popupImplView

    fun dismissPopup() = dismiss()
    fun closeDialog() = dismiss()
    fun dismissDialog() = dismiss()

    /**
     * Null results are not stored, so a view that is missing now is looked up again on the next
     * call.
     */
    open fun findCachedView(id: Int): View? =
        cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun findViewCached(id: Int): View? = findCachedView(id)

    open fun getCachedView(id: Int): View? = findCachedView(id)

    open fun clearViewCache() {
        cachedViews.clear()
    }

    open fun clearViews() {}
}
