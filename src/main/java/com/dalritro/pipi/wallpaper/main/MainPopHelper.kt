/*
 * Coordinates the pop-ups on the main screen: an interstitial ad, a random insert ad, a wallpaper
 * guide dialog and a chain of KuYin dialogs driven by two server requests. The interstitial needs
 * both flags set: isForeground comes from onResume and isPopEnabled from showMainPop. Because each
 * setter calls tryShowInterstitial, the ad can appear once both calls have happened, in either
 * order. The KuYin chain runs from queryKyOrderStatus through checkKuYinDialog to a fail, success
 * or opened dialog. The success path first fetches a VIP day count and may end in the guide
 * dialog.
 */
package com.dalritro.pipi.wallpaper.main

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideWallpaperSubjectDialog
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.ky.KyOrderBean
import com.dalritro.pipi.wallpaper.ky.KyVipBean
import com.dalritro.pipi.wallpaper.ky.dialog.KYFailDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYGuideDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYOpenedDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYSuccessDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KuYinDialog
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage
import org.json.JSONObject
import unnamed.AdCallback
import unnamed.AdCloseEvent
import unnamed.AdDisplayOptions
import unnamed.AdManager2
import unnamed.AdPresenter
import unnamed.DialogHelper
import unnamed.EventCenter
import unnamed.KuYinCallback
import unnamed.KuYinManager
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class MainPopHelper(var activity : MainActivity){
    /**
     * Set to true by onResume; nothing in this class sets it back to false.
     */
    var isForeground = false
    /**
     * Set to true only through enablePopAndShow, once showMainPop has finished its path.
     */
    var isPopEnabled : Boolean = false

    /**
     * Trying right after enabling covers an activity that is already resumed; if it is not,
     * onResume makes the next attempt.
     */
    private fun enablePopAndShow(){
        isPopEnabled = true
        tryShowInterstitial()
    }

    private fun showKYGuide() {
        // Acts only when the activity is started and the first fragment is a MainFragment; it
        // jumps the pager to page 0 without animation so the guide opens over the main page.
        if(activity.isStarted && activity.fragmentList[0] is MainFragment) {
            activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
            val content: KYGuideDialog = KYGuideDialog(activity)
            val builder = DialogHelper.DialogBuilder(activity).setCancelable(false)
                .withDialog(content)
            builder.show()
        }
    }

    /**
     * Does nothing unless this activity is the current one, so a background instance never loads
     * the ad.
     */
    fun maybeShowInsertAd() {
        if(BaseActivity.currentActivity == activity) {
            val mIaaConfigBean: InnerAdConfigBean? = AdManager.adConfig
            // Used when no ad config is loaded.
            var iaaProbability = 50
            if(mIaaConfigBean != null) {
                iaaProbability = mIaaConfigBean.queryIndexShowProbability
            }
            // Math.random is in [0,1), so hitInt runs from 0 to 99; with a probability of 30,
            // draws 0–29 show the ad (about 30%), 0 never shows it, and 100 or more always does.
            val hitInt = (Math.random() * 100).toInt()
            Tag.logTagged(StringDecoder.d("") + hitInt + StringDecoder.d("") + iaaProbability)
            if(hitInt < iaaProbability) {
                val loader = AdPresenter.AdPresenterBuilder(StringDecoder.d(""),
                    StringDecoder.d(""), AdType.INSERT)
                    .withForceShow().build()
                loader.loadAd(activity)
            }
        }
    }

    fun onResume() {
         isForeground = true
         tryShowInterstitial()
    }
    fun onPause(){
        //do nothing
    }

    private fun canShowWallpaperGuide() : Boolean{
        return false
    }

    /**
     * Since canShowWallpaperGuide returns false, the first condition holds and pop-ups are enabled
     * directly; the guide branch runs only if that check returns true.
     */
    fun showMainPop() {
        if((UserSettingsManager.isIaaMode && AdManager.isSpecialChannel()) || !canShowWallpaperGuide()) {
            enablePopAndShow()
        } else {
            try {
                // The guide needs all of these: MainFragment first, not logged in, launch count
                // exactly 2, and the channel check for 316; otherwise pop-ups are enabled at once.
                if(activity.fragmentList[0] is MainFragment && !UserSettingsManager.isLoggedIn&& UserSettingsManager.launchCount==2 && UserSettingsManager.isChannelMatchAlt(316)) {
                    val builder = DialogHelper.DialogBuilder(activity).withOptions(
                        AdDisplayOptions())
                        .withBackgroundColor(Color.parseColor(StringDecoder.d("")))
                        .withDialog(GuideWallpaperSubjectDialog(activity,object :
                            GuideWallpaperSubjectDialog.CloseCallback {
                            override fun close() {
                                // Pop-ups stay disabled while the guide is open and are enabled
                                // only when it closes.
                                enablePopAndShow()
                            }
                        }))
                    builder.show()
                } else {
                    enablePopAndShow()
                }
            } catch(e: Exception) {
                // Any exception, such as an empty fragmentList, still enables pop-ups, so a
                // failure here never blocks the interstitial.
                enablePopAndShow()
            }
        }
    }

    private fun opened4KY() {
        val oItem = KYOpenedDialog(activity){
        }
        val builder = DialogHelper.DialogBuilder(activity).setCancelable(false)
            .withDialog(oItem)
        builder.show()
    }


    private fun openKYSuccess() {
        // The success dialog appears only if queryKyVip reports a positive day count; dismissing
        // it leads on to showKYGuide.
        queryKyVip { day ->
            val builder = DialogHelper.DialogBuilder(activity).setCancelable(false)
            val content = KYSuccessDialog(activity){
                showKYGuide()
            }
            content.dayNum = day
            builder.withDialog(content).show()
        }
    }

    private fun queryKyVip(callback : (day:Int)->Unit) {
        // The progress indicator is hidden on both success and failure.
        UserSettingsManager.showProgress(activity = activity)
        RequestSender().sendEmptyRequest23(object : EventCenter.JsonResponseCallback {
            override fun onSuccess(result: JSONObject?) {
                UserSettingsManager.hideProgress(activity)
                UserSettingsManager.refreshUserInfo()
                var bean : KyVipBean? = null
                if(result != null){
                    bean = GsonUtils.fromJson(result.optString(StringDecoder.d("")), KyVipBean::class.java)
                }
                // A null result, a missing field or a count of 0 ends silently; for example, day 7
                // calls the callback with 7, which becomes the dialog's dayNum.
                val day = bean?.day ?: 0
                if(day > 0){
                    callback(day)
                }
            }

            override fun onFailure(result: JSONObject?) {
                UserSettingsManager.hideProgress(activity)
            }
        })
    }

    private fun openKYFail() {
        DialogHelper.DialogBuilder(activity).setCancelable(false)
            .withDialog(KYFailDialog(activity){

            })
            .show()
    }

    private fun checkKuYinDialog() {
        Tag.logTagged(StringDecoder.d("")+ UserSettingsManager.isFirstDay +
                StringDecoder.d("")+ KuYinManager.isValid())
        // Shown only after the first day and only while KuYinManager.isValid is false; its
        // callbacks route to the fail, success or opened dialogs.
        if(!UserSettingsManager.isFirstDay && !KuYinManager.isValid()) {
            val builder = DialogHelper.DialogBuilder(activity)
                .withDialog(KuYinDialog(activity, object:KuYinCallback {
                    override fun fail() {
                        openKYFail()
                    }

                    override fun success() {
                        openKYSuccess()
                    }

                    override fun cancel() {
                        opened4KY()
                    }

                }))
            builder.show()
        }
    }

    private fun queryKyOrderStatus() {
        RequestSender().sendEmptyRequest09(object:EventCenter.JsonResponseCallback {
            override fun onSuccess(result: JSONObject?) {
                val bean : KyOrderBean? = if(result == null) null else GsonUtils.fromJson(result.optString(StringDecoder
                    .d("")), KyOrderBean::class.java)
                // Only orderStatus 1 stops here; any other status, or a null bean or result, goes
                // on to the KuYin check. Example: status 0 logs and calls checkKuYinDialog.
                if(!(bean != null && bean.orderStatus ==1)) {
                    Tag.logTagged(StringDecoder.d("")+ bean?.orderStatus)
                    checkKuYinDialog()
                }
            }

            // On failure nothing is shown.
            override fun onFailure(result: JSONObject?) {
            }
        })

    }

    private fun tryShowInterstitial(){
        Tag.logTagged(StringDecoder.d("")+ isForeground + StringDecoder.d("") + isPopEnabled +" ")
        // All four conditions must hold: the activity is in the foreground, pop-ups are enabled,
        // the user has no privilege, and the new-user gift dialog cannot be shown.
        if(isForeground && isPopEnabled && !UserSettingsManager.hasAnyPrivilege() && !NewUserGiftManage.canShowGiftDialog()) {
            AdManager2.showAd(activity, object : AdCallback {
                override fun onAdStateChanged(state: AdStateEnum) {
                    when (state) {
                        // The three end states route to onPause; any other state is ignored.
                        AdStateEnum.SHOW_FAILED,
                        AdStateEnum.FINISH,
                        AdStateEnum.CLOSE -> onPause()
                        else ->{}
                    }
                }
            })
        }

    }

    fun onPageSelected(event: AdCloseEvent) {
        // Only logs when the event's page info matches the main page tag.
        if(event.pageInfo == PageTag.MAIN.info) {
            Tag.logTagged(StringDecoder.d(""))
        }
    }
}
