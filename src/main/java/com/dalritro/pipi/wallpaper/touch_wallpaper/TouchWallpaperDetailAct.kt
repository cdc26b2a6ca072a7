/*
 * Shows an OpenGL preview of one touch wallpaper and lets the user apply it, either directly or
 * after a pay-privilege check or an ad. initData reads the bean and the check-more flag from the
 * intent and registers with EventBus. loadData relies on that bean and only on a successful load
 * calls setupView, which builds the GLSurfaceView and renderer and wires the set button. Touches
 * reach the renderer on the GL thread through queueEvent. A privilege success, a closed ad and a
 * VIP user event all end in refreshUIAfterSVip.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.EventTracker
import unnamed.PageTagHelper
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.TouchWallpaperLoader
import unnamed.TouchWallpaperManager
import unnamed.UserEvent
import unnamed.UserSettingsManager

class TouchWallpaperDetailAct : BaseActivity() {
    /**
     * Filled from the intent in initData. It is null when the extra is missing or of another type,
     * and then loadData sets up nothing.
     */
    var bean: TouchWallpaperBean? = null
    private var glSurfaceView: GLSurfaceView? = null
    /**
     * Assigned inside initViews. It stays null until a load succeeds, so the lifecycle hooks test
     * it to see whether a preview exists.
     */
    private var renderer: TouchWallpaperRenderer? = null
    /**
     * Counts onStart calls. The first visit is tracked in setupView, so onStart tracks only repeat
     * starts.
     */
    private var showCount = 0
    private var checkMoreShow: Boolean = false
    /**
     * True while the guide animation is visible, so the touch handler hides it once rather than on
     * every move event.
     */
    private var isLottieShow = false

    /**
     * The animation shows only when TouchWallpaperManager reports the guide as not yet shown. In
     * that case true is stored under PREF_KEY_GUIDE_SHOWN at once and hideLottie is scheduled for
     * 3500 ms later.
     */
    private fun showLottie() {
        if (!TouchWallpaperManager.isGuideShown()) {
            findViewById<View>(R.id.lottieView)?.visibility = View.VISIBLE
            isLottieShow = true
            SPUtils.getInstance().put(PREF_KEY_GUIDE_SHOWN, true)
            // A touch can hide the view sooner; the timer then sets GONE on a view that is already
            // gone, which changes nothing.
            findViewById<View>(R.id.lottieView)?.postDelayed({ hideLottie() }, 3500)
        } else {
            findViewById<View>(R.id.lottieView)?.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(bean: TouchWallpaperBean) {
        TouchWallpaperManager.setPreviewBean(bean)
        glSurfaceView = GLSurfaceView(this).apply {
            setEGLContextClientVersion(2)
            // apply stores the renderer in the activity field before also passes it to
            // setRenderer, so the field is set before the GL thread starts.
            renderer = TouchWallpaperRenderer(this@TouchWallpaperDetailAct, TouchWallpaperRenderer.Type.PREVIEW).apply {
                this@TouchWallpaperDetailAct.renderer = this
            }.also {
                setRenderer(it)
            }
        }

        findViewById<FrameLayout>(R.id.glContainer).let {
            it.removeView(glSurfaceView)
            it.addView(glSurfaceView)
        }
        // DOWN and MOVE feed positions to the renderer, and UP sends tracking and reloads the
        // texture. Other actions return false.
        glSurfaceView?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (isLottieShow) {
                        findViewById<View>(R.id.lottieView)?.visibility = View.GONE
                        isLottieShow = false
                    }
                    // Coordinates are copied on the UI thread because the MotionEvent may be
                    // recycled before the queued runnable runs.
                    val x = event.x
                    val y = event.y
                    // queueEvent runs the call on the render thread, where the renderer's GL state
                    // is used.
                    glSurfaceView!!.queueEvent {
                        renderer?.onTouch(x, y)
                    }
                    // Returning true for DOWN keeps this view receiving the MOVE and UP events of
                    // the same gesture.
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // On lift, tracking and reloadTexture run on the GL thread, in that order.
                    glSurfaceView!!.queueEvent {
                        EventTracker.trackEvent(StringDecoder.decode(""),
                            EventTracker.buildEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                getPreviewType(),
                                bean.id,
                                pageTag.info,
                                StringDecoder.decode(if (bean.execVipFeatures == 1) "" else "")
                            )
                        )
                        renderer?.reloadTexture()
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Refreshes the renderer and replaces the button text. showLottie then shows the guide only if
     * it has not been shown before.
     */
    private fun refreshUIAfterSetting() {
        renderer?.refresh()
        findViewById<TextView>(R.id.tvSetWallpaper)?.text = StringDecoder.decode("")
        showLottie()
    }

    /**
     * Returns at once when there is no bean. Otherwise it runs checkPayPrivilege with action type
     * 13. Success goes to refreshUIAfterSVip. Failure calls showAD, unless execVipFeatures is 1,
     * in which case nothing more happens here.
     */
    private fun tryShowAdAndSetWallpaper() {
        val bean = this.bean ?: return
        WallPaperModuleHelper.checkPayPrivilege(this, EventHelper().apply {
            this.bean = bean
            this.actionType = 13
        }, object : ResultCallback2<Int, Int> {
            override fun onSuccess(t: Int) {
                refreshUIAfterSVip()
            }

            override fun onFailure(p: Int) {
                val bean = this@TouchWallpaperDetailAct.bean
                //非付费壁纸优先展示广告
                if (bean?.execVipFeatures != 1) {
                    val wallpaperBean = this@TouchWallpaperDetailAct.bean!!
                    showAD(wallpaperBean)
                }
            }
        })
    }

    /**
     * Shared end point of every unlock path. It refreshes the preview UI and sends the preview
     * tracking event again.
     */
    private fun refreshUIAfterSVip() {
        refreshUIAfterSetting()
        initTrack()
    }

    private fun hideLottie() {
        findViewById<View>(R.id.lottieView)?.visibility = View.GONE
        isLottieShow = false
    }

    /**
     * Unlike the touch handler, this tolerates a null bean by sending "" as the id.
     */
    private fun initTrack() {
        EventTracker.trackEvent(StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getPreviewType(),
                bean?.id ?: "",
                pageTag.info,
                StringDecoder.decode(if (bean?.execVipFeatures == 1) "" else "")
            )
        )
    }

    /**
     * Calls showSupportAuthor with action type 14. Only when that reports onAdLoaded does it
     * record an event and load a force-shown AD_44035 presenter into this activity.
     */
    private fun showAD(bean: TouchWallpaperBean) {
        WallPaperModuleHelper.showSupportAuthor(this, EventHelper().apply {
            this.bean = bean
            this.actionType = 14
        }, object : AdLoadListener {
            override fun onAdLoaded() {
                UserSettingsManager.recordEvent(StringDecoder.decode(""), 1)
                // Only onAdClosed leads to refreshUIAfterSVip. onAdShown and onAdFailed call
                // accountInfo, and a failure also shows a toast.
                AdPresenter.AdPresenterBuilder(AdTag.AD_44035).withForceShow()
                    .withListener(object : AdListener() {
                    override fun onAdShown(presenter: AdPresenter) {
                        UserSettingsManager.accountInfo()
                    }
                    override fun onAdClosed(presenter: AdPresenter) {
                        refreshUIAfterSVip()
                    }

                    override fun onAdFailed(presenter: AdPresenter) {
                        UserSettingsManager.accountInfo()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onAdLoaded(presenter: AdPresenter) {
                        // On special channels, as soon as the first ad loads, a second presenter
                        // (AD_22020) loads and shows on the current top activity.
                        if (AdManager.isSpecialChannel()) {
                            AdPresenter.AdPresenterBuilder(AdTag.AD_22020).withShowOnLoad().withForceShow()
                                .build().loadAd(ActivityUtils.getTopActivity())
                        }
                    }
                }).build().loadAd(this@TouchWallpaperDetailAct)
            }
        })
    }

    /**
     * Does nothing without a bean. Otherwise TouchWallpaperManager applies it, and its callback
     * opens the TOUCH_WALLPAPER success screen.
     */
    private fun setWallpaper() {
        bean?.let { wallpaperBean ->
            TouchWallpaperManager.setWallpaper(this, wallpaperBean) {
                WallPaperModuleHelper.showSetSuccess(this@TouchWallpaperDetailAct, SetSuccessScene.TOUCH_WALLPAPER, wallpaperBean, pageTag)
            }
        }
    }

    /**
     * Receives the bean returned by the loader, which may differ from the bean field set in
     * initData.
     */
    private fun setupView(bean: TouchWallpaperBean) {
        initViews(bean)
        findViewById<TextView>(R.id.tvSetWallpaper).apply {
            setOnClickListener {
                EventTracker.trackEvent(StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(if (renderer?.isGuideFinished() == true) "" else ""),
                        StringDecoder.decode(""),
                        bean.id,
                        pageTag.info,
                        StringDecoder.decode(if (bean.execVipFeatures == 1) "" else "")
                    )
                )
                // Applies directly when ads are off or the guide is finished. For example, with
                // ads on and the guide unfinished, the privilege and ad path runs instead.
                if (!AdManager.canShowAd() || renderer?.isGuideFinished() == true) {
                    setWallpaper()
                } else {
                    tryShowAdAndSetWallpaper()
                }
            }
        }
        // isGuideFinished() != false is also true while renderer is null. So the guide animation
        // appears only when ads are on, the user has no privilege, and the guide is explicitly
        // unfinished. Every other case takes the unlocked branch.
        if (!AdManager.canShowAd() || UserSettingsManager.hasAnyPrivilege() || renderer?.isGuideFinished() != false) {
            showLottie()
            refreshUIAfterSetting()
        } else {
            findViewById<TextView>(R.id.tvSetWallpaper).apply {
                text = StringDecoder.decode("")
            }
            renderer?.showGuide(findViewById<RelativeLayout>(R.id.rlGuideAnimContainer))
        }
        // Tracks the first view; repeat starts are tracked in onStart.
        initTrack()
    }

    /**
     * Returns "" when ads are off. Otherwise it returns one of two decoded values, chosen by
     * whether the guide has finished.
     */
    private fun getPreviewType(): String {
        return if (!AdManager.canShowAd()) "" else StringDecoder.decode(if (renderer?.isGuideFinished() == true) "" else "")
    }

    /**
     * Ignores every request code except REQUEST_CODE_SET_WALLPAPER. The success screen then
     * appears only if the live wallpaper is active, whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            if (TouchWallpaperManager.isLiveWallpaperActive(this)) {
                WallPaperModuleHelper.showSetSuccess(
                    this,
                    SetSuccessScene.TOUCH_WALLPAPER,
                    bean,
                    pageTag,
                )
            }
        }
    }

    /**
     * Pairs with the register call in initData, and releases the renderer if one was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        renderer?.release()
    }

    /**
     * Delivered on the main thread, so it may touch views. Only an event with vip equal to 1
     * triggers the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserEvent) {
        if (event.userInfo?.vip == 1) {
            refreshUIAfterSVip()
        }
    }

    /**
     * GLSurfaceView must be paused and resumed along with the activity. The renderer check skips
     * this before setupView has created the view.
     */
    override fun onPause() {
        super.onPause()
        if (renderer != null) {
            glSurfaceView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (renderer != null) {
            glSurfaceView?.onResume()
        }
    }

    /**
     * showCount rises before the check, so the first start gives 1 and is not tracked, while the
     * second gives 2 and is.
     */
    override fun onStart() {
        showCount++
        super.onStart()
        if (showCount > 1) {
            initTrack()
        }
    }

    override fun updateCheckMoreVisibility() {
        // checkMoreShow comes from EXTRA_FLAG and defaults to false, which hides the link.
        findViewById<TextView>(R.id.tvCheckMore).visibility = if (checkMoreShow) View.VISIBLE else View.GONE
    }

    /**
     * Back only finishes. Check more sends tracking, opens TouchWallpaperListAct tagged
     * TOUCH_WALLPAPER_DETAIL, and finishes this screen.
     */
    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvCheckMore).setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getPreviewType(),
                    bean?.id ?: "",
                    pageTag.info,
                    StringDecoder.decode(if (bean?.execVipFeatures == 1) "" else ""),
                )
            )
            TouchWallpaperListAct.start(this, PageTag.TOUCH_WALLPAPER_DETAIL)
            finish()
        }
    }

    /**
     * A failed load only shows a toast. The screen then has no preview, and the set button has no
     * click handler.
     */
    override fun loadData() {
        super.loadData()
        bean?.let {
            TouchWallpaperLoader(it, object : ResultCallback2<TouchWallpaperBean, TouchWallpaperBean> {
                override fun onSuccess(t: TouchWallpaperBean) {
                    Tag.e(StringDecoder.decode(""))
                    setupView(t)
                }

                override fun onFailure(p: TouchWallpaperBean) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }).load()
        }
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // as? yields null instead of throwing when the extra is absent or of another type.
        bean = intent.getSerializableExtra(EXTRA_BEAN) as? TouchWallpaperBean
        checkMoreShow = intent.getBooleanExtra(EXTRA_FLAG, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_touch_wallpaper_detail
    }

    companion object {

        /**
         * Packs the page tag, bean and flag into the intent; initData reads the bean and flag back
         * using the same keys.
         */
        fun start(context: Context, bean: TouchWallpaperBean, showCheckMore: Boolean = false, pageTag: PageTag = PageTag.UNKNOWN) {
            context.startActivity(Intent(context, TouchWallpaperDetailAct::class.java).apply {
                PageTagHelper.putPageTag(this, pageTag)
                putExtra(EXTRA_BEAN, bean)
                putExtra(EXTRA_FLAG, showCheckMore)
            })
        }

        @JvmField
        val EXTRA_BEAN = StringDecoder.decode("")

        @JvmField
        val PREF_KEY_GUIDE_SHOWN = StringDecoder.decode("")

        /**
         * Compared only in onActivityResult.
         */
        const val REQUEST_CODE_SET_WALLPAPER = 300
        @JvmField
        val EXTRA_FLAG = StringDecoder.decode("")
    }
}
