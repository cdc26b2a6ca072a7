/*
 * A bottom popup shows a product's rule text with a start and end date, keeps its agree button
 * disabled during a countdown, and reports the user's choice through resultCallback (1 for agree,
 * 0 for close). onCreate binds the views and then starts the countdown through updateAgreeButton.
 * That method reposts countdownTask on the agree view every second until countdownSeconds reaches
 * zero, and onDismiss removes any pending run. Views are looked up through findViewCached, which
 * keeps each view it finds in cachedViews. Statistics and tracking events are sent when the popup
 * shows and on each button click.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import unnamed.AppContextHolder
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.PayStatistics
import unnamed.StringDecoder
import unnamed.VipPurchaseManager

/**
 * 订阅规则提示弹窗。
 * 展示当前商品的规则文案，倒计时结束后才可点击同意，并通过回调返回用户的选择（1 同意，0 关闭）。
 */
class SubscriptionRuleDialog(
    private val subscriptionData: VipPurchaseManager,
    private val resultCallback: Callback2<Int>,
) : BottomPopupView(subscriptionData.activity) {

    /**
     * Cache of views by resource id, filled by findViewCached; only views that were found are
     * stored, so a missing id is searched again on each call.
     */
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Seconds the agree button stays disabled, taken from the ad config's alipayRemainTime, or 3
     * when the config or the value is null; a value of zero or less enables the button at once.
     */
    private var countdownSeconds = run {
        val bean = AdManager.adConfig
        bean?.alipayRemainTime ?: 3
    }

    /**
     * Each run lowers the count by one and calls updateAgreeButton, which posts this task again
     * while the count is above zero; a start of 3 gives labels for 3, 2 and 1, then the enabled
     * label after three seconds.
     */
    private val countdownTask = Runnable {
        countdownSeconds--
        updateAgreeButton()
    }

    // 弹窗创建时绑定视图并开始倒计时
    override fun onCreate() {
        super.onCreate()
        bindViews()
        updateAgreeButton()
    }

    // 弹窗显示时上报
    override fun onShow() {
        super.onShow()
        PayStatistics.report(
            AppContextHolder.context,
            subscriptionData.product.showGoodsId,
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        EventTracker.track(
            subscriptionData.eventHelper?.eventName ?: "",
            EventTracker.copy(
                subscriptionData.eventHelper?.activityType ?: "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                subscriptionData.product.showGoodsName ?: ""
            )
        )
    }

    // 弹窗关闭时移除倒计时任务
    override fun onDismiss() {
        super.onDismiss()
        (findViewCached(R.id.tvAgree) as TextView).removeCallbacks(countdownTask)
    }

    // 填充规则文案（格式化开始与结束日期）并绑定按钮点击
    private fun bindViews() {
        val timeFormat = SimpleDateFormat(
            StringDecoder.decode(""),
            Locale.getDefault()
        )
        val calendar = Calendar.getInstance()
        val startTime = TimeUtils.date2String(calendar.time, timeFormat)
        // freeDayType picks the calendar unit of the free period: 1 is days, 2 is hours, 3 is
        // minutes, and any other value falls back to days.
        val unitField = when (subscriptionData.product.freeDayType) {
            1 -> Calendar.DATE // 天
            2 -> Calendar.HOUR_OF_DAY // 小时
            3 -> Calendar.MINUTE // 分钟
            else -> Calendar.DATE
        }
        // The end time is now plus freeDay units, so type 2 with a freeDay of 48 gives an end
        // exactly two days after the start.
        calendar.add(unitField, subscriptionData.product.freeDay)
        val endTime = TimeUtils.date2String(calendar.time, timeFormat)
        val ruleTemplate = subscriptionData.product.commodityAttention ?: ""
        // startTime and endTime fill the template's first two format arguments; a null or empty
        // template leaves the rule text empty without calling String.format.
        val ruleText = if (ruleTemplate.isNotEmpty()) {
            String.format(ruleTemplate, startTime, endTime)
        } else ""
        (findViewCached(R.id.tvRule) as TextView).text = ruleText

        (findViewCached(R.id.ivClose) as ImageView).setOnClickListener {
            // 点击关闭上报
            EventTracker.track(
                subscriptionData.eventHelper?.eventName ?: "",
                EventTracker.copy(
                    subscriptionData.eventHelper?.activityType ?: "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    subscriptionData.product.showGoodsName ?: ""
                )
            )
            // The callback runs before dismiss, so the caller gets 0 while the popup is still
            // attached.
            resultCallback.call(0)
            dismiss()
        }
        (findViewCached(R.id.tvAgree) as TextView).setOnClickListener {
            PayStatistics.report(AppContextHolder.context,subscriptionData.product.showGoodsId,StringDecoder.decode(""),StringDecoder.decode(""))
            // 点击同意上报
            EventTracker.track(
                subscriptionData.eventHelper?.eventName ?: "",
                EventTracker.copy(
                    subscriptionData.eventHelper?.activityType ?: "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    subscriptionData.product.showGoodsName ?: ""
                )
            )
            resultCallback.call(1)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_subscription_rule

    private fun updateAgreeButton() {
        // Only the else branch enables the button, so the agree listener cannot fire until the
        // count has reached zero.
        if (countdownSeconds > 0) {
            (findViewCached(R.id.tvAgree) as TextView).text = StringDecoder.decode("") + countdownSeconds + StringDecoder.decode("")
            (findViewCached(R.id.tvAgree) as TextView).postDelayed(countdownTask, 1000)
            (findViewCached(R.id.tvAgree) as TextView).isEnabled = false
        } else {
            (findViewCached(R.id.tvAgree) as TextView).text = StringDecoder.decode("")
            (findViewCached(R.id.tvAgree) as TextView).isEnabled = true
        }
    }

    /**
     * Returns null when the popup has no view with this id; callers cast the result to a non-null
     * type, so a missing id throws at the cast.
     */
    fun findViewCached(id: Int): View? {
        var v = cachedViews[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) cachedViews[id] = v
        }
        return v
    }

    fun clearViewCache() {
        cachedViews.clear()
    }
}
