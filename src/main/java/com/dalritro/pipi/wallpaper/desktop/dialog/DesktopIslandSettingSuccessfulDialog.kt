/*
 * Centered popup with a confirm button, a close icon and an ad slot. On creation it reports an
 * opening event, binds both buttons and loads a forced-show ad into the flAd container. Either
 * button reports its own click and then dismisses. dismiss is overridden so that the caller's
 * closListeners callback runs after the base dismissal.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UnitObject

class DesktopIslandSettingSuccessfulDialog(activity: Activity,
                                           private val activityEnter: String = "",
                                           private val orderId: String = "",
                                           private val objectState: String = "",
                                           val closListeners: () -> UnitObject):
    BaseCenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_island_setting_success
    }
    var activity: Activity = activity

    /**
     * 点击设置
     */
    private fun onSureClick(view: View) {
        sendRequest(StringDecoder.decode(""))

        // Confirm and close both end in dismiss, so closListeners fires for either choice; only
        // the reported subOptId tells the two apart.
        dismiss()
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(view: View) {
        sendRequest(StringDecoder.decode(""))

        dismiss()
    }

    private fun bindClickListeners() {
        (findViewCached(R.id.imgSettingClose) as ImageView).setOnClickListener { onCloseClick(it) }
        (findViewCached(R.id.tvSetCallSure) as TextView).setOnClickListener { onSureClick(it) }
    }

    /**
     * 广告
     */
    private fun loadAd() {
        // The container is attached to the flAd frame before build, and loading uses the activity
        // held at the moment loadAd runs.
        AdPresenter.AdPresenterBuilder(AdTag.AD_33033)
            .withForceShow()
            .withAdContainer(AdContainer().apply {
                attach(findViewCached(R.id.flAd) as FrameLayout)
            })
            .build()
            .loadAd(activity)
    }
    /**
     * 上报
     */
    private fun sendRequest(
        subOptId: String,
        subObjectIdx: String = StringDecoder.decode("")
    ) {
        // There is no objectValue argument here, so objectState, activityEnter and orderId follow
        // subObjectIdx directly in createEvent.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                subOptId,
                subObjectIdx,
                objectState,
                activityEnter,
                orderId
            )
        )
    }

    override fun dismiss() {
        // The base dismissal runs first, then the caller's callback, on every call that goes
        // through this override.
        super.dismiss()
        closListeners.invoke()
    }

    override fun onCreate() {
        // The opening report is sent before the click listeners are bound and before the ad starts
        // loading.
        sendRequest("", StringDecoder.decode(""))
        // 绑定监听器
        bindClickListeners()

        // 加载广告
        loadAd()
    }

    /**
     * Same caching rule as findViewCached below: only views that are found are stored, keyed by
     * view id.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun findViewCached(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
