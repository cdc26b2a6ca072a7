/*
 * A centered popup that fills a progress bar as the user watches rewarded ads, one step per
 * finished ad, until a limit from FreeVipHelper is reached and unlocking becomes available. On
 * view creation it loads the saved ad count for the bean's execId, then updateViews picks one of
 * three layouts (start, in progress, full) and sets dialogState to 1 once the count equals the
 * limit. The unlock button either starts an ad through watchAd or, once dialogState is 1, calls
 * the callback's onUnlock and closes. Each finished ad increments curPercent, saves it through
 * recordProgress and redraws, and every redraw and click also sends a tracking event.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper

import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.DebugReportHelper
import unnamed.DialogCallback
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 挽留弹窗：看广告累积进度，进度达到上限后解锁
 */
class Detain4GetFreeChanceDialog(
    var activity: Activity,
    var eventHelper: EventHelper?,
    var callback: DialogCallback?
) : BaseCenterPopupView(activity) {
    /**
     * Holds a count of finished ads, not a percentage; it starts from the saved record and grows
     * by one per finished ad.
     */
    var curPercent = 0  //当前进度
    /**
     * The number of ads needed to unlock, read once on first access and then cached for the life
     * of the dialog.
     */
    val maxPercent: Int by lazy {
        FreeVipHelper.getAdUnlockLimit()
    }

    /**
     * Turns the count into 0 to 100 by integer truncation, e.g. 2 of 3 gives 66; a non-positive
     * limit or a count above it gives 100.
     */
    private fun getPercent(): Int {//当前进度值
        if (maxPercent <= 0 || curPercent > maxPercent) return 100
        val value = (curPercent.toFloat() / maxPercent * 100).toInt()
        return value
    }

    //  状态：0 待解锁；1 已解锁
    var dialogState = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_detain_for_get_free_chance
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Without a bean nothing is loaded or drawn, and curPercent stays 0; the record is looked
        // up with type 1, and a missing record counts as 0.
        eventHelper?.bean?.let { bean ->
            curPercent = FreeVipHelper.getRecord(bean.execId, 1)?.playVideoCount ?: 0
            updateViews()//【更新UI】
        }
        // The listeners are attached whether or not a bean was present.
        findViewById<LinearLayout>(R.id.llUnlock).setOnClickListener { onUnlockClick(it) }//立即解锁
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(it) }//关闭
    }

    /**点击【立即解锁】*/
    private fun onUnlockClick(view: View) {
        // The event is sent before the state branch, so both the watch-ad click and the unlock
        // click are logged with the current state and percent.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getButtonStr(),
                StringDecoder.decode(""),
                getObjectId(),
                getStateStr(),
                maxPercent,
                "${getPercent()}%",
                eventHelper?.beanType ?: ""
            )
        )
        // State 0 starts another ad; state 1 means the limit has been reached.
        when (dialogState) {
            0 -> watchAd()//去看广告
            1 -> {//已解锁
                callback?.onUnlock()
                closeDialog()//关闭
            }
        }
    }

    /**点击【关闭】*/
    private fun onCloseClick(view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getObjectId(),
                getStateStr(),
                maxPercent,
                "${getPercent()}%",
                eventHelper?.beanType ?: ""
            )
        )
        // Once unlocked, closing fires neither onClose nor onUnlock, so only the unlock button
        // reports the result.
        if (dialogState != 1) {
            callback?.let {
                it.onClose()
            }
        }
        closeDialog()
    }

    /**记录进度*/
    private fun recordProgress(progress: Int) {
        // Saved under the bean's execId; with no bean, nothing is stored.
        eventHelper?.bean?.let { bean ->
            FreeVipHelper.updateRecord(bean.execId, progress)
        }
    }

    /**【更新UI】*/
    private fun updateViews() {
        // Branches on the raw count. With a limit of 3, count 0 gives the start layout, counts 1
        // and 2 give the in-progress layout showing count/limit, and count 3 gives the unlocked
        // layout.
        when (curPercent) {
            0 -> {//(待解锁、状态0)
                findViewById<TextView>(R.id.tvTips).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvTips2).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvUnlock).text =
                    "${StringDecoder.decode("")}$maxPercent)"
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.VISIBLE//箭头显示
                findViewById<ImageView>(R.id.ivIcon)
                    .setImageResource(R.mipmap.img_detain_4_get_free_chance_1)
            }

            maxPercent -> {//(已解锁  状态1)
                findViewById<TextView>(R.id.tvTips).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvTips2).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvUnlock).text = StringDecoder.decode("")
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.GONE//隐藏
                findViewById<ImageView>(R.id.ivIcon)
                    .setImageResource(R.mipmap.img_detain_4_get_free_chance_3)
                // This is the only place the state becomes 1, so the unlock button switches from
                // watching ads to unlocking after the redraw that reaches the limit.
                dialogState = 1
            }

            else -> {//(解锁中)
                findViewById<TextView>(R.id.tvTips).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvTips2).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.tvUnlock).text =
                    "${StringDecoder.decode("")}$curPercent/$maxPercent)"
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.VISIBLE//箭头显示
                findViewById<ImageView>(R.id.ivIcon)
                    .setImageResource(R.mipmap.img_detain_4_get_free_chance_2)
            }
        }

        // The label and the bar show the same truncated value.
        val percent = getPercent()
        findViewById<TextView>(R.id.tvPercent).text = "$percent%"
        findViewById<ProgressBar>(R.id.progressBar).progress = percent

        // Every redraw, including the first one in onViewCreated, logs an event with the current
        // state and percent.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getObjectId(),
                getStateStr(),
                maxPercent,
                "${getPercent()}%",
                eventHelper?.beanType ?: ""
            )
        )
    }

    /**
     * DebugReportHelper.begin is paired with end in onAdClosed or onAdShowFailed.
     */
    private fun watchAd() {
        DebugReportHelper.begin()
        AdPresenter.AdPresenterBuilder(AdTag.AD_44030)//点亮进度广告
            .withForceShow()
            .withListener(object : AdListener() {
                // Each finished ad adds one step, saves it, then redraws; the redraw may switch
                // dialogState to 1.
                override fun onAdFinished(ad: AdPresenter) {
                    //转化事件:视频播放完成的回调
                    curPercent++
                    recordProgress(curPercent)//【记录进度】
                    updateViews()//【更新UI】
                }

                // On a load failure only a toast is shown, and the progress is left unchanged.
                override fun onAdFailed(ad: AdPresenter) {
                    super.onAdFailed(ad)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

                override fun onAdClosed(ad: AdPresenter) {
                    super.onAdClosed(ad)
                    DebugReportHelper.end()
                }

                override fun onAdShowFailed(ad: AdPresenter) {
                    super.onAdShowFailed(ad)
                    DebugReportHelper.end()
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
            .build()
            .loadAd(activity)
    }

    /**
     * Maps actionType 0, 1, 2 or 5 to a tracking id; any other value, or a null eventHelper, gives
     * an empty string.
     */
    private fun getObjectId(): String {
        return when (eventHelper?.actionType) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * Uses the same three-way split on the count as updateViews, here to label the state in
     * tracking events.
     */
    private fun getStateStr(): String {
        return when (curPercent) {
            0 -> StringDecoder.decode("")
            maxPercent -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    /**
     * Chooses the button label sent with the unlock click event, split the same way by count.
     */
    private fun getButtonStr(): String {
        return when (curPercent) {
            0 -> StringDecoder.decode("")
            maxPercent -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

}
