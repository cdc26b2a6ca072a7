/*
 * Decides whether the observed main activity may show an ad each time it starts. The check uses
 * today's active time and the time since the last ad was shown. The init block registers the
 * object as a lifecycle observer. On ON_START it saves today's active time and then runs the ad
 * checks; on ON_DESTROY it saves the active time again. Both times live in shared preferences,
 * while appStartTime and isAdManage sit in the companion and are shared by every instance.
 */
package com.dalritro.pipi.wallpaper.main.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.CalendarInfo
import unnamed.PrefsHolder
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class MainActivityAdManage(var activity: MainActivity) : LifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * For adStartTime this reads the value stored under the type's name; any other type reads
     * today's active-time key. A missing entry yields 0.
     */
    private fun getKey(type: TimeType): Long =
        if (TimeType.adStartTime == type) PrefsHolder.getPrefs().getLong(type.typeName, 0)
        else PrefsHolder.getPrefs().getLong(saveTodayActiveTimeKey(), 0)

    // 今日活跃时长的存储键：类型_月_日
    private fun saveTodayActiveTimeKey(): String {
        val calendarInfo = CalendarInfo
        // Refreshing first makes the key follow the current date, so a new day starts from a fresh
        // key; month 3, day 7 gives a key ending in "_3_7".
        calendarInfo.updateToday()
        val month = calendarInfo.getMonthValue()
        val dayOfMonth = calendarInfo.getDayValue()
        return "${TimeType.todayTime}_${month}_$dayOfMonth"
    }

    private fun saveTime(type: TimeType) {
        if (type == TimeType.todayTime) {
            // This measures from appStartTime and replaces the stored value instead of adding to
            // it. If appStartTime is still 0, the result is the whole current epoch time.
            val currTime = System.currentTimeMillis() - appStartTime
            PrefsHolder.getPrefs().put(saveTodayActiveTimeKey(), currTime)
            // Resetting the start means the next save measures only the time after this point.
            appStartTime = System.currentTimeMillis()
        } else {
            PrefsHolder.getPrefs().put(type.typeName, System.currentTimeMillis())
        }
    }

    private fun loadAdData() {
        Tag.printAdLog(StringDecoder.decode(""))
        // A false flag skips exactly one load, because this call sets the flag back to true.
        if (!isAdManage) {
            isAdManage = true
            return
        }
        if (UserSettingsManager.hasVipTypeOne()) return
        if (activity.isFinishing) return
        val adManager = AdManager
        val adConfigBean = adManager.adConfig
        // Today's active time and the configured wait are both compared in milliseconds.
        val todayTime = getKey(TimeType.todayTime)
        // 配置的等待时间
        val time = if (adConfigBean == null) null else {
            if (adManager.isSpecialChannel()) adConfigBean.specialUserActiveDuration else {
                adConfigBean.userActiveDuration
            }
        }
        // The wait is in seconds and defaults to 30 when the config or the value is null; for
        // example, 20000 ms stored against 30 × 1000 returns here.
        if (todayTime < (time ?: 30) * 1000) return
        // 间隔展示时间
        val adStartTime = getKey(TimeType.adStartTime)
        val intervalTime = if (adConfigBean == null) null else {
            if (adManager.isSpecialChannel()) adConfigBean.specialMainActivtyAdInterval else {
                adConfigBean.mainActivtyAdInterval
            }
        }
        val interval = System.currentTimeMillis() - adStartTime
        // An adStartTime of 0 means no ad has been recorded, so the interval check is bypassed and
        // the ad may load.
        if (interval < (intervalTime ?: 30) * 1000 && adStartTime != 0L) return
        // 广告在onAdShown回调时调用method保存广告展示时间
        val adPresenter = AdPresenter.AdPresenterBuilder(AdTag.AD_22016).withShowOnLoad()
            .withForceShow().withAdContainer(AdContainer()).withListener(object : AdListener() {
                override fun onAdShown(adPresenter: AdPresenter) {
                    // The time is saved only when the ad is actually shown, so a failed load does
                    // not restart the interval.
                    saveTime(TimeType.adStartTime)
                }
            }).build()
        adPresenter.loadAd(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Tag.printLog(StringDecoder.decode(""))
        // 保存进应用程序的时间
        saveTime(TimeType.todayTime)
        // The active time is saved before the checks, so loadAdData reads the value just written.
        loadAdData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Tag.printLog(StringDecoder.decode(""))
        // 保存离开应用程序的时间
        saveTime(TimeType.todayTime)
    }

    /**
     * These values are shared by all instances and keep their values across activity recreation
     * within the process.
     */
    companion object {
        /**
         * 应用一打开时初始值
         */
        private var appStartTime: Long = 0

        // 为 false 时跳过一次广告加载
        private var isAdManage: Boolean = true

        /**
         * If this is not called before the first save, the first active-time value is measured
         * from 0.
         */
        fun updateAppStartTime() {
            appStartTime = System.currentTimeMillis()
        }

        fun setAdManage(adManage: Boolean) {
            isAdManage = adManage
        }

        fun getAdManage(): Boolean {
            return isAdManage
        }
    }
}
