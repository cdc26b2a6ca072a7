/*
 * Keeps a process-wide ad switch and reacts to server data through `RequestSender` callbacks.
 * `requestAdConfig` turns the reported open state into `adEnabled` and an `EventBus`
 * `MessageEvent`, and a main-looper handler repeats that request every `refreshInterval` once
 * `restartRefreshTimer` has run. `fetchPlatformInfo` fills `platformInfo`, which
 * `isSpecialChannel` later compares against the app channel. A daily chance counter is stored as
 * JSON in `SPUtils` and dated with `currentDate`, so at most one chance is granted per calendar
 * day.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdPresenter
import unnamed.AppContextHolder
import unnamed.NetRequest.JsonResponseCallback
import unnamed.MessageEvent
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.UserSettingsManager
import unnamed.VipPopRecord

object AdManager {
    var adEnabled = true
    /**
     * Time in milliseconds, with a default of 3,600,000 (one hour). It is read each time a refresh
     * is scheduled, so a new value takes effect from the next scheduling.
     */
    var refreshInterval = 60 * 60 * 1000L
    var platformInfo: PlatformInfo? = null
    var adConfig: InnerAdConfigBean? = null
    var adListener: AdPresenter? = null
    /**
     * Marks refresh messages so that `removeMessages` cancels only pending refreshes.
     */
    const val REFRESH_MSG_WHAT = 0x1000
    /**
     * Each refresh message requests the config and then schedules the next one, so the loop
     * continues until nothing restarts or removes it.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            requestAdConfig()

            // Removing first keeps at most one refresh message queued, even if
            // `restartRefreshTimer` also posted one.
            removeMessages(REFRESH_MSG_WHAT)
            sendEmptyMessageDelayed(REFRESH_MSG_WHAT, refreshInterval)
        }
    }

    fun enableAd() {
        adEnabled = true
    }

    fun disableAd() {
        adEnabled = false
    }

    /**
     * The callback runs on both failure and success, so the caller continues either way. A failure
     * leaves `platformInfo` as it was.
     */
    fun fetchPlatformInfo(function: () -> UnitObject) {
        RequestSender().sendEmptyRequest11(object : JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                function.invoke()
            }

            override fun onSuccess(json: JSONObject?) {
                Tag.d(
                    StringDecoder.decode("") + json?.toString()
                )
                // A null response sets `platformInfo` to null.
                platformInfo = json?.optString(StringDecoder.decode(""))?.let { jsInfo ->
                    GsonUtils.fromJson<PlatformInfo>(jsInfo, PlatformInfo::class.java)

                }
                function.invoke()
            }
        })
    }

    fun requestAdConfig() {
        RequestSender().sendEmptyRequest29(object : JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                // On failure, `adEnabled` keeps its previous value.
                Tag.logDefault(StringDecoder.decode(""))
            }

            override fun onSuccess(json: JSONObject?) {
                // If the response is null or the parse gives no value, the state falls back to 1,
                // which enables ads.
                val adOpenState = json?.optString(StringDecoder.decode(""))?.let { jsAdConfig ->
                    GsonUtils.fromJson<AdBean>(jsAdConfig, AdBean::class.java)
                }?.run {
                    adOpenState
                } ?: 1
                Tag.logDefault("${StringDecoder.decode("")}$adOpenState")
                // Only 0 and 1 act. Any other value, such as 2, changes neither `adEnabled` nor
                // the listeners.
                when (adOpenState) {
                    0 -> {
                        disableAd()
                        EventBus.getDefault().post(MessageEvent(false))
                    }

                    1 -> {
                        enableAd()
                        EventBus.getDefault().post(MessageEvent(true))
                    }
                }
            }
        })
    }

    fun showAdView() {
        // Nothing happens when there is no top activity.
        ActivityUtils.getTopActivity()?.run {
            val rootView = window.decorView as ViewGroup
            // An existing `clProgressRoot` view is taken off the decor view before the ad layout
            // is added on top.
            rootView.findViewById<ViewGroup>(R.id.clProgressRoot)
                ?.let { rootView.removeView(it) }
            LayoutInflater.from(this)
                .inflate(R.layout.layout_ad_view, null)
                .run {
                    findViewById<ConstraintLayout>(R.id.adVipEntry).setOnClickListener {
                        onAdVipClick(it)
                    }
                    rootView.addView(this)
                }
        }
    }

    fun canShowAd() = adEnabled && isReady()

    private fun onAdVipClick(view: View) {

    }

    @Keep
    data class PlatformInfo(
        var specialChannelPromotionPlatform: String
    )

    data class DailyChanceState(
        var chanceNum: Int = 0,              // 剩余次数
        var curDate: String = "",            // 上次更新日期
    )

    /**
     * Saving today's date with the count makes a second call on the same day return false.
     */
    private fun saveChance(count: Int) {
        val date = currentDate()
        val state = DailyChanceState(count, date)
        SPUtils.getInstance().put(StringDecoder.decode(""), GsonUtils.toJson(state))
    }

    private fun currentDate(): String {
        // The same pattern is used for saving and for comparing, so dates match by plain string
        // equality.
        val formatter = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
        return formatter.format(Date())
    }

    // 非首日用户每天最多判定一次，首次记录时给 2 次机会
    fun tryConsumeChance(): Boolean {
        // Missing user info or a first-day user yields false without touching the stored record.
        val userInfo = UserSettingsManager.getUserInfo() ?: return false
        Tag.d(
            "${StringDecoder.decode("")}${userInfo.firstDay} "
        )
        if (userInfo.firstDay) return false
        val jsonStr = SPUtils.getInstance()
            .getString(StringDecoder.decode(""))
        // With no record yet, this call succeeds and stores 2.
        if (TextUtils.isEmpty(jsonStr)) {
            Tag.d(
                StringDecoder.decode("")
            )
            saveChance(2)
            return true
        }
        val state = GsonUtils.fromJson<VipPopRecord>(jsonStr, VipPopRecord::class.java)
        val today = currentDate()
        // On the same day, the answer is false whatever count remains.
        return if (state.date == today) {
            Tag.d(
                StringDecoder.decode("")
            )
            false
        } else {
            // Worked example on later days: a count of 2 is saved as 1 and returns true, then 1 is
            // saved as 0 and returns true, then 0 returns false on every later day.
            var count = state.count
            Tag.d(
                "${StringDecoder.decode("")}$count"
            )
            if (count > 0) {
                count--
                if (count > 0) {
                    saveChance(count)
                } else {
                    saveChance(0)
                }
                true
            } else {
                saveChance(0)
                false
            }
        }
    }

    /**
     * The first scheduled request fires one full interval later, not at once.
     */
    fun restartRefreshTimer() {
        handler.removeMessages(REFRESH_MSG_WHAT)
        handler.sendEmptyMessageDelayed(REFRESH_MSG_WHAT, refreshInterval)
        Tag.logDefault("${StringDecoder.decode("")}$refreshInterval${StringDecoder.decode("")}")
    }

    fun isSpecialChannel(): Boolean {
        val channel = AppContextHolder.channel
        val specialPlatform = platformInfo?.specialChannelPromotionPlatform
        return when {
            // The result is false until `fetchPlatformInfo` has stored a non-empty platform
            // string.
            channel.isNullOrEmpty() || specialPlatform.isNullOrEmpty() -> false
            else -> {
                val split = specialPlatform.split(StringDecoder.decode(""))
                // The channel must exactly equal one of the split entries.
                split.indexOf(channel) >= 0
            }
        }

    }

    private fun isReady(): Boolean = true
}
