/*
 * Runs the text-lock setup screen: it inflates the layout, and on a posted pass it loads settings,
 * attaches the selected-app row and wires every listener. Tapping the set button may first pass
 * through a support-author step and a reward ad, then calls updateLockState. That either applies
 * the lock at once or switches the TextLockerView to line drawing. The locker's state listener
 * reports a finished second line, and execAfterDrawLineFinish then shows the protection dialog
 * once before setTextLock, whose callback calls resetState. The adReady, secondLineDone and
 * drawLineFinished flags carry progress between these calls, and resetState clears them.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.adapter.AppIconAdapter
import com.dalritro.pipi.wallpaper.lock.dialog.PwdProtectDialog
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import org.greenrobot.eventbus.EventBus
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.AppNavigator
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.RefreshEvent2
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 * The setters return this so they can be chained. setActivity must supply a non-null Activity,
 * because the ad path does nothing without one and the set tap then never reaches updateLockState.
 */
class LockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * The adapter is created on first access. refreshAppList, running inside resetState, touches
     * it before setupAppRecycler attaches it, and both get the same instance.
     */
    private val appIconAdapterLazy = lazy { AppIconAdapter() }

    private val appIconAdapter: AppIconAdapter
        get() = appIconAdapterLazy.value

    /**
     * Used for the DetailActivity extra-id check, as the host for both ad loads, and passed to
     * TextLockManager.setTextLock.
     */
    private var activity: Activity? = null

    /**
     * Becomes true only in the reward ad's onAdFinished. While it stays true, later set taps in
     * the same cycle skip the ad; resetState clears it.
     */
    private var adReady = false
    /**
     * Becomes true only when the protection dialog invokes its callback. Later completions in the
     * same cycle then go straight to setTextLock.
     */
    private var drawLineFinished = false
    /**
     * Becomes true when the locker reports FINISH_DRAW_LINE_FOR_SECOND. After that, a set tap
     * leads to execAfterDrawLineFinish instead of restarting line drawing.
     */
    private var secondLineDone = false

    private var lockPassword: String? = null
    private var wallPaperBean: WallPaperBean? = null

    init {
        // A clickable layout consumes touches on its empty areas, which also lets the click
        // listener set in initEvent receive them.
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_view, this)

        // A posted runnable on a view that is not yet attached is queued until it attaches. Order
        // matters here: resetState fills the adapter and sets the voice checkbox before initEvent
        // adds the checkbox listener, so that first setChecked triggers no tracking or service
        // change.
        post {
            resetState()

            initDefaults()

            setupAppRecycler()

            initEvent()
        }
    }

    private fun initDefaults() {
    }

    /**
     * The callback runs only if PwdProtectDialog invokes its lambda; dismissing without it leaves
     * drawLineFinished false.
     */
    private fun showSetPwdProtectDialog(callBack: () -> Unit) {
        DialogHelper.DialogBuilder(context).setDialog(PwdProtectDialog(context) { callBack() }).show()
    }
    /**
     * The chosen apps are saved and RefreshEvent2 is posted. This view's own icon row changes only
     * when refreshSettings runs again.
     */
    private fun showSelectAppDialog() {
        DialogHelper.DialogBuilder(context).setDialog(
            TextLockSelectAppDialog(
                context,
                PageTag.DYNAMIC_DETAIL
            ) { appList ->
                TextLockManager.setSelectedApps(appList)
                EventBus.getDefault().post(RefreshEvent2())
            }
        ).show()
    }

    private fun showGuideAnimation() {
        // The shown flag is kept in TextLockManager, so the Lottie guide appears at most once
        // across uses, not once per cycle.
        if (!TextLockManager.isGuideShown()) {
            findViewById<LottieAnimationView>(R.id.lav).visibility = View.VISIBLE
            TextLockManager.markGuideShown()
        }
    }


    fun setWallPaperBean(wallPaperBean: WallPaperBean?): LockView {
        this.wallPaperBean = wallPaperBean
        return this
    }

    /**
     * The set button is greyed out and made unclickable while lines are drawn. enableSetButton,
     * called on a finished second line or in resetState, restores it.
     */
    fun showDrawLineMode() {
        findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.DRAW_LINE)
        //设置不能点击
        findViewById<TextView>(R.id.tvSet).setBackgroundResource(R.drawable.bg_c4c4c4_c24)
        findViewById<TextView>(R.id.tvSet).setClickable(false)
    }

    /**
     * Returns to a fresh cycle: all flags are cleared, the locker goes back to INPUT_TEXT, the
     * button is enabled and settings are reloaded. This runs at start and after every setTextLock
     * completion.
     */
    fun resetState() {
        adReady = false
        secondLineDone = false
        drawLineFinished = false

        findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.INPUT_TEXT)
        enableSetButton()

        refreshSettings()
    }

    fun setLockPassword(_lockPassword: String?): LockView {
        lockPassword = _lockPassword
        return this
    }

    fun setActivity(activity: Activity?): LockView {
        this.activity = activity
        return this
    }

    fun refreshSettings() {
        refreshAppList()

        // Once initEvent has run, a call that changes the checked state here fires the checkbox
        // listener. That listener tracks the event and calls markServiceStarted or
        // markServiceStopped again.
        findViewById<CheckBox>(R.id.cbTextLockVoice).isChecked = TextLockManager.isServiceStarted()

        findViewById<TextLockerView>(R.id.textLockView).refreshTexts()
    }

    private fun refreshAppList() {
        // A null list returns early and leaves the adapter's previous contents shown.
        val selectedApps: ArrayList<AppInfoBean>? = TextLockManager.getSelectedApps()
        if (selectedApps != null) {
            // Example: with 5 selected apps, the first 3 are shown and tv1 becomes visible. With 2
            // apps, both are shown and tv1 turns INVISIBLE, so it keeps its layout space.
            if (selectedApps.size > 3) {
                appIconAdapter.setList(ArrayList(selectedApps.slice(0 until 3)))
                findViewById<TextView>(R.id.tv1).visibility = View.VISIBLE
            } else {
                appIconAdapter.setList(selectedApps)
                findViewById<TextView>(R.id.tv1).visibility = View.INVISIBLE
            }
        }
    }

    private fun setupAppRecycler() {
        findViewById<RecyclerView>(R.id.rcvListApp).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvListApp).adapter = appIconAdapter
    }

    private fun initEvent() {
        setOnClickListener {
            Tag.log(StringDecoder.decode(""))
        }
        findViewById<LottieAnimationView>(R.id.lav).setOnClickListener {
            findViewById<LottieAnimationView>(R.id.lav).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.imgTextLockGuide).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallPaperBean?.id.toString()
                )
            )
            AppNavigator.openGuide(context)
        }

        findViewById<ImageView>(R.id.imgTextLockSet).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.resolvePageTitle(lockPassword)
                )
            )
            TextLockParameterActivity.start(context)
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.resolvePageTitle(lockPassword)
                )
            )

            // A null or empty selection shows a toast and stops the click here, so no ad or lock
            // step runs.
            if (TextLockManager.getSelectedApps().isNullOrEmpty()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            // This is true only when the host is a DetailActivity whose extra ids contain 1. A
            // null id list falls through the elvis to false.
            val isExtraId1 = if (activity is DetailActivity) {
                (activity as DetailActivity).getExtraIds()?.contains(1)
            } else {
                false
            } ?: false

            // The ad path is used only when the user has no privilege, ads are allowed, and
            // isExtraId1 is false. For example, a privileged user goes straight to
            // updateLockState.
            if (!UserSettingsManager.hasAnyPrivilege() && AdManager.canShowAd() && !isExtraId1) {
                if (adReady) {
                    updateLockState()
                } else {
                    // Chain order: openDetailAction calls back only on onAdLoaded, then
                    // showRewardAd calls back on ad finish or close, and only then does
                    // updateLockState run.
                    openDetailAction {
                        showRewardAd {
                            updateLockState()
                        }
                    }
                }
            } else {
                updateLockState()
            }
        }
        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener { lockViewState ->
            if (lockViewState == LockViewState.FINISH_DRAW_LINE_FOR_SECOND) { //第二次连线
                EventTracker.track(
                    StringDecoder.decode(""), EventTracker.buildEventParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallPaperBean?.id.toString()
                    )
                )
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                // The locker is closed and the button re-enabled before execAfterDrawLineFinish. A
                // later set tap then follows the secondLineDone branch of updateLockState.
                secondLineDone = true
                findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.CLOSE)
                enableSetButton()

                execAfterDrawLineFinish()
            } else if (lockViewState == LockViewState.FINISH_DRAW_LINE_FOR_FIRST) { //第一次连线
                EventTracker.track(
                    StringDecoder.decode(""), EventTracker.buildEventParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallPaperBean?.id.toString()
                    )
                )
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
            } else if (lockViewState == LockViewState.ERROR_DRAW_LINE_FOR_SECOND) { //第二次连线失败
                EventTracker.track(
                    StringDecoder.decode(""), EventTracker.buildEventParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallPaperBean?.id.toString()
                    )
                )
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
            } else if (lockViewState == LockViewState.CELL_TEXT_CHANGE) {
                // Posts the same refresh event as the app dialog, so subscribers can reload the
                // changed cell texts.
                EventBus.getDefault().post(RefreshEvent2())
            } else if (lockViewState == LockViewState.CLICK_TEXT_CELL) {
                EventTracker.track(
                    StringDecoder.decode(""), EventTracker.buildEventParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallPaperBean?.id.toString(),
                        TextLockManager.resolvePageTitle(lockPassword)
                    )
                )
            }
        }

        findViewById<TextView>(R.id.tvAddApp).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.resolvePageTitle(lockPassword)
                )
            )
            showSelectAppDialog()
        }

        // The checkbox is the only place here that starts or stops the service flag.
        // refreshSettings later reads the same flag back into it.
        findViewById<CheckBox>(R.id.cbTextLockVoice).setOnCheckedChangeListener { _, isChecked ->
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.resolvePageTitle(lockPassword)
                )
            )
            if (isChecked) {
                TextLockManager.markServiceStarted()
            } else {
                TextLockManager.markServiceStopped()
            }
        }

        findViewById<CheckBox>(R.id.cbTextLockHome).setOnCheckedChangeListener { _, isChecked ->
        }

    }

    /**
     * success is called only from onAdLoaded, so a failed load ends the set flow silently. With a
     * null activity nothing happens at all.
     */
    private fun openDetailAction(success: () -> Unit) {
        activity?.let {
            WallPaperModuleHelper.showSupportAuthor(it, EventHelper().apply {
                bean = wallPaperBean
                actionType = 11
                fromPage = StringDecoder.decode("")
            }, object : AdLoadListener {
                override fun onAdLoaded() {
                    success()
                }
            })
        }
    }

    /**
     *
     * 这里会先加载奖励广告
     */
    private fun showRewardAd(
        success: () -> Unit
    ) {
        // A progress indicator is shown before the ad loads, and withForceShow is applied to the
        // builder.
        activity?.let {
            UserSettingsManager.showProgress(StringDecoder.decode(""), 1)
            AdPresenter.AdPresenterBuilder(AdTag.AD_44024)//将tag类型传入
                .withForceShow()
                .withListener(object : AdListener() {
                    override fun onAdFinished(i: AdPresenter) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildEventParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )

                        adReady = true
                        success()
                    }

                    // Failure only refreshes account info and does not call success, so
                    // updateLockState is not reached.
                    override fun onAdFailed(i: AdPresenter) {
                        UserSettingsManager.accountInfo() //异常情况下也会刷新
                    }

                    // Closing calls success whether or not onAdFinished ran, so dismissing the ad
                    // still proceeds to updateLockState.
                    override fun onAdClosed(i: AdPresenter) {
                        UserSettingsManager.accountInfo()

                        success()
                    }

                    override fun onAdShown(i: AdPresenter) {
                        super.onAdShown(i)
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildEventParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                    }
                })
                .build()
                .loadAd(it)
        }
    }

    private fun enableSetButton() {
        findViewById<TextView>(R.id.tvSet).setBackgroundResource(R.drawable.bg_common_button_c24)
        findViewById<TextView>(R.id.tvSet).setClickable(true)
    }

    private fun setTextLock() {
        // The completion lambda calls resetState, which starts a fresh cycle.
        TextLockManager.setTextLock(activity, wallPaperBean) {
            resetState()
        }
    }

    private fun execAfterDrawLineFinish() {
        // The protection dialog is shown only while drawLineFinished is false. The lock is applied
        // from inside its callback, so it is not applied if the dialog never calls back.
        if (!drawLineFinished) {
            showSetPwdProtectDialog {
                drawLineFinished = true
                setTextLock()
            }
        } else {
            setTextLock()
        }
    }

    private fun updateLockState() {
        // Once the tip flag is set in TextLockManager, the lock is applied at once and the whole
        // line-drawing flow is skipped.
        if (TextLockManager.isTipShown()) {
            setTextLock()
        } else {
            if (!secondLineDone) {
                // A first tap in INPUT_TEXT mode shows the guide and enters DRAW_LINE. Any other
                // mode before the second line is finished only prints a log line.
                if (findViewById<TextLockerView>(R.id.textLockView).curMode == LockViewMode.INPUT_TEXT) {
                    showGuideAnimation()
                    showDrawLineMode()
                } else {
                    println(StringDecoder.decode(""))
                }
            } else {
                execAfterDrawLineFinish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Checked only on ACTION_DOWN, so each new gesture decides again. In DRAW_LINE or CLOSE
        // mode, scrolling parents are stopped from taking over the gesture, which keeps line
        // strokes from being stolen.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (findViewById<TextLockerView>(R.id.textLockView).curMode == LockViewMode.DRAW_LINE || findViewById<TextLockerView>(
                    R.id.textLockView
                ).curMode == LockViewMode.CLOSE
            ) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
