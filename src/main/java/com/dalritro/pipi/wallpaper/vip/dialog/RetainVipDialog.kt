/*
 * Shows a centered popup that offers a VIP product. It fills the price fields from the bean,
 * records analytics when the popup is shown and when either button is pressed, and returns the
 * user's choice through two callbacks. onCreate wires the views and starts a one-second countdown.
 * Each tick is posted to the main thread and changes startTimeLong. onDismiss cancels the timer so
 * no further ticks are scheduled.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.util.Timer
import java.util.TimerTask
import unnamed.EventTracker
import unnamed.StringDecoder

class RetainVipDialog(
    var mContext: Context,
    var vipProductBean: VipProductBean,
    var closeCallback: () -> Unit,
    var openCallback: (VipProductBean) -> Unit
) : BaseCenterPopupView(mContext) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPrice).setText(vipProductBean.showAmount)
        // The original-price text is the decoded prefix with originAmount appended.
        val originPrice = StringDecoder.decode("") + vipProductBean.originAmount
        findViewById<TextView>(R.id.tvOriginPrice).setText(originPrice)

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Close notifies the caller before dismissing.
            closeCallback()
            dismiss()
        }
        findViewById<BoomTextView>(R.id.imgOpen).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Open does the reverse: it dismisses first, then passes the same bean the popup was
            // built from to openCallback.
            dismiss()
            openCallback(vipProductBean)
        }
        findViewById<BoomTextView>(R.id.imgOpen).startBoomAnimation()
        startTime()
    }


    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
    }

    /**
     * Remaining time in milliseconds, starting at 1,800,000 and reduced by 1000 on each tick.
     */
    var startTimeLong: Long = 30 * 60 * 1000 // 30分钟

    /**
     * Created on the first startTime call. A java.util.Timer cannot take new tasks once cancelled,
     * so it only runs until onDismiss.
     */
    private val timer by lazy {
        Timer()
    }

    // Ticks once per second on the main thread, hiding the timer when it runs out
    private fun startTime() {
        // A delay of 0 fires the first tick at once. run executes on the Timer's own thread, so
        // view access goes through postToMain.
        timer.schedule(object : TimerTask() {
            override fun run() {

                postToMain {
                    // The view shows the value before it is decremented: 1,800,000, then
                    // 1,799,000, down to 1000. The next tick hides the view, and later ticks keep
                    // hiding it until dismiss.
                    if (startTimeLong > 0) {
                        findViewById<TimerTextView>(R.id.ttvTimer).setTime(startTimeLong)
                        startTimeLong -= 1000
                    } else {
                        findViewById<TimerTextView>(R.id.ttvTimer).visibility = View.GONE
                    }
                }
            }
        }, 0, 1000)
    }

    override fun onDismiss() {
        super.onDismiss()
        timer.cancel()
    }


}
