/*
 * A centered popup that offers a trial VIP and reports to the caller through closeCall. It
 * registers with the default EventBus on attach and unregisters on dismissal, so the SceneParams
 * subscription is live only while attached. A SceneParams event sets closeState to 1 and confirms.
 * Any other way of closing leaves closeState at 0. setupViews starts the layout's animation, shows
 * the pay manager's page source as the title, wires close to onConfirm and the main area to the
 * VIP page. The callback fires in onDismissed, after unregistering.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.BoomConstraintLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.VipNavigator
import unnamed.SceneParams

class OnTrialVipDialog(
    mContext: Context,
    closeCall: (state: Int) -> UnitObject
) : BaseCenterPopupView(mContext) {
    var mContext: Context = mContext
    var closeCall: (state: Int) -> UnitObject = closeCall
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_on_trial_vip
    }
    /**
     * Lets the centered popup span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    var closeState: Int = 0 //1为开通会员、0为其他关闭方式

    /**
     * Because the subscription is sticky, a SceneParams posted before registration is delivered as
     * soon as register runs, so the dialog can confirm with state 1 right after attaching.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //在主线程接收事件
    fun onMessageEvent(sceneParams: SceneParams) {
        closeState = 1
        onConfirm()
    }

    override fun setupViews() {
        super.setupViews()
        val clOnTrialVip = findViewById<BoomConstraintLayout>(R.id.clOnTrialVip)
        clOnTrialVip.startBoomAnimation()
        val title=PayManager.getPageSource()
        // TextUtils.isEmpty treats both null and an empty string as empty, so either case shows
        // the fallback text.
        findViewById<TextView>(R.id.tvOnTrialVip).text = if(TextUtils.isEmpty(title)) StringDecoder.decode("") else title

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.report(StringDecoder.decode(""), EventTracker.event(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            onConfirm()
        }
        // Tapping here only opens the VIP page; the dialog closes with state 1 once a SceneParams
        // event comes back.
        clOnTrialVip.setOnClickListener {
            EventTracker.report(StringDecoder.decode(""), EventTracker.event(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))

            VipNavigator.navigateToVip(
                mContext,
                EventHelper().apply {
                    fromPage = StringDecoder.decode("")
                }
            )
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.report(
            StringDecoder.decode(""), EventTracker.event(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onDismissed() {
        super.onDismissed()
        EventBus.getDefault().unregister(this);
        // closeState must already be set before dismissal, since it is read only here.
        closeCall.invoke(closeState)
    }

    override fun onAttached() {
        super.onAttached()
        EventBus.getDefault().register(this)
    }

    init {
        this.mContext = mContext
        this.closeCall = closeCall
    }

}
