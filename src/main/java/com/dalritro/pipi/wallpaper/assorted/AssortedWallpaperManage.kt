/*
 * Coordinates what a wallpaper category screen does for each item: it labels an item by its
 * wallpaper type and, on a click, routes to a charge, decorate or theme helper. Unless the user is
 * ad-free, that routing runs only after an ad has both finished and closed. All three helpers are
 * built once per instance from the same activity. Only the theme helper receives onResume and
 * onDestroy, so the host must forward those two calls. Label binding and ad loading are skipped
 * once the activity is finishing.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.assorted.decorate.AssortedDecorate
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.ChargeWallpaperHelper
import unnamed.StringDecoder
import unnamed.ThemeWallpaperHelper
import unnamed.UserSettingsManager

class AssortedWallpaperManage(
    val activity: BaseActivity,
    val wallpaper: WallPaperBean?
) {

    /**
     * Built eagerly with the activity; the charge and decorate helpers are later given the
     * constructor's wallpaper, which may be null.
     */
    private val chargeManager = ChargeWallpaperHelper(activity)
    private val decorateManager = AssortedDecorate(activity)
    private val themeManager = ThemeWallpaperHelper(activity)


    /**
     * 展示壁纸类型文本
     */
    fun showWallpaperLabel(
        labelTxtView: TextView,
        labelGroupView: Group,
        assortedWallpaperBean: AssortedWallpaperBean
    ) {
        // Returns before posting, so no view is touched once the activity is finishing;
        // runOnUiThread lets callers use this from any thread.
        if (isActivityFinishing()) return
        activity.runOnUiThread {
            bindWallpaperLabel(assortedWallpaperBean, labelTxtView, labelGroupView)
        }
    }

    fun onResume() {
        themeManager.onResume()
    }

    fun onDestroy() {
        themeManager.onDestroy()
    }

    fun clickWallpaper(assortedWallpaperBean: AssortedWallpaperBean) {
        if (UserSettingsManager.isAdFree()) {
            dispatchWallpaperType(assortedWallpaperBean)
        } else {
            // When ads are on, every clicked bean must carry an ad tag, because the non-null
            // assertion throws if it is missing.
            val adTag = assortedWallpaperBean.ad!!
            showAdThen(adTag) { dispatchWallpaperType(assortedWallpaperBean) }
        }
    }

    private fun dispatchWallpaperType(assortedWallpaperBean: AssortedWallpaperBean) {
        // Any wallpaper type other than these three falls to else, so clicking such a bean does
        // nothing.
        when (assortedWallpaperBean.wallpaperType) {
            WallpaperEnumType.ChargeWallpaper -> chargeManager.show(wallpaper)
            WallpaperEnumType.DecorateWallpaper -> decorateManager.decorate(wallpaper)
            WallpaperEnumType.ThemeWallpaper -> themeManager.show()
            else -> return
        }
    }


    private fun showAdThen(adTag: AdTag, function: () -> Unit) {
        if (isActivityFinishing()) return
        AdPresenter.AdPresenterBuilder(adTag).withForceShow()
            .withAdContainer(AdContainer())
            .withListener(object : AdListener() {
                // A new listener object is built for each click, so this flag starts false every
                // time an ad is requested.
                private var rewarded = false//激励视频是否播放完毕
                override fun onAdFinished(presenter: AdPresenter) {
                    rewarded = true
                }

                // The action runs only if onAdFinished or onRewardVerified fired before the close,
                // so closing the ad early skips the wallpaper action.
                override fun onAdClosed(presenter: AdPresenter) {//关闭回调
                    if (rewarded) function()
                }

                fun onRewardVerified(presenter: AdPresenter) {
                    rewarded = true
                }

                // On failure the user sees a toast and the wallpaper action never runs.
                override fun onAdFailed(presenter: AdPresenter) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun onAdShown(presenter: AdPresenter) {
                }
            })
            .build()
            .loadAd(activity)
    }

    companion object {
        /**
         * Charge and theme items show the label group and decorate items hide it; unmatched types
         * leave the text and visibility unchanged.
         */
        private fun bindWallpaperLabel(
            assortedWallpaperBean: AssortedWallpaperBean,
            labelTxtView: TextView,
            labelGroupView: Group
        ) {
            when (assortedWallpaperBean.wallpaperType) {
                WallpaperEnumType.ChargeWallpaper -> {
                    labelTxtView.text = StringDecoder.decode("")
                    labelGroupView.visibility = View.VISIBLE
                }
                WallpaperEnumType.DecorateWallpaper -> {
                    labelTxtView.text = StringDecoder.decode("")
                    labelGroupView.visibility = View.GONE
                }
                WallpaperEnumType.ThemeWallpaper -> {
                    labelTxtView.text = StringDecoder.decode("")
                    labelGroupView.visibility = View.VISIBLE
                }
                else -> {}
            }
            // The tag is set for every type, including unmatched ones, so callers can read the
            // bean back from the label view.
            labelTxtView.tag = assortedWallpaperBean
        }
    }

    private fun isActivityFinishing() = activity.isFinishing

}
