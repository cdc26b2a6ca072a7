/*
 * Base for full-screen XPopup dialogs. show copies the two dismiss flags into the popup's
 * PopupInfo before the library shows it. onCreate calls five setup hooks in order, show and
 * dismiss each call one tracking hook, and destroy clears the view cache.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.FullScreenPopupView
import com.lxj.xpopup.core.PopupInfo

/**
 * 全屏弹窗的基类：创建时依次调用子类的初始化钩子，显示、关闭时上报，子类可禁止点外部或返回键关闭
 */
abstract class BaseFullScreenPopupView(context: Context) : FullScreenPopupView(context) {

    private val cachedViews = mutableMapOf<Int, View>()

    /** 弹窗的内容布局（点它关闭的那一层） */
    val contentView: View get() = popupImplView
    val popupContentView: View get() = popupImplView
    val closeButton: View get() = popupImplView
    val closeView: View get() = popupImplView

    override fun show(): BasePopupView {
        // Creates a PopupInfo when none has been set, so the flags below have somewhere to be
        // written.
        val info = popupInfo ?: PopupInfo().also { popupInfo = it }
        // The flags are only ever turned off here; an override that returns true keeps whatever
        // the PopupInfo already holds.
        if (!shouldDismissOnTouchOutside()) info.isDismissOnTouchOutside = false
        if (!isDismissOnBackPressed()) info.isDismissOnBackPressed = false
        // The flags are written before super.show, so the show that follows already sees them.
        return super.show()
    }

    override fun onCreate() {
        super.onCreate()
        initView(); setupViews(); bindViews(); onBindViews(); bindEvents()
    }

    override fun onShow() {
        super.onShow()
        trackShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissTrack()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }

    /** 引导类弹窗过几秒自动关闭 */
    var isAutoDismissEnabled = true

    open fun shouldDismissOnTouchOutside(): Boolean = true
    open fun isDismissOnBackPressed(): Boolean = true

    open fun initView() {}
    open fun setupViews() {}
    open fun bindViews() {}
    open fun onBindViews() {}
    open fun bindEvents() {}
    open fun trackShow() {}
    open fun onDismissTrack() {}

    /** 点击确认 */
    open fun onConfirm() {
        // The default confirm action only closes the popup.
        dismiss()
    }

    /**
     * Only views that are found are cached; the cache is cleared in onDestroy.
     */
    open fun getCachedView(id: Int): View? =
        cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun clearViewCache() {
        cachedViews.clear()
    }
}
