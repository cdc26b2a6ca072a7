/*
 * Shows a centered popup after a download finishes, with an optional hint line, confirm and close
 * buttons, and a flow ad. Each time its views initialize, it lowers the shared set count in
 * WallPaperModuleHelper, fills the views, picks the ad slot from belongType and loads the ad into
 * the popup's frame. hintInfo must be set through withHintInfo before the views initialize,
 * because it is read only there. Showing the popup and clicking either button each send an
 * EventTracker event; the show event carries the current category, the wallpaper id and the user's
 * sex.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

/**
 *Describe:下载成功的弹框
 */
class DownloadSuccessHintDialog(
    var myContext: Activity,
    var belongType: Int = 0,
    var wallPaperBean: WallPaperBean? = null
) :
    BaseCenterPopupView(myContext) {

    // 提示信息
    var hintInfo: String = ""

    override fun getImplLayoutId() = R.layout.layout_dialog_download_success_hint

    override fun initViews() {
        super.initViews()

        // This runs before the try block, so the count drops even if the view setup below throws.
        WallPaperModuleHelper.decrementSetCount()

        try {
            // An empty hint hides the text view completely instead of leaving a blank line in the
            // layout.
            if (TextUtils.isEmpty(hintInfo)) {
                findViewById<TextView>(R.id.tvDownloadHintInfo).visibility = GONE
            } else {
                findViewById<TextView>(R.id.tvDownloadHintInfo).visibility = VISIBLE
                findViewById<TextView>(R.id.tvDownloadHintInfo).text = hintInfo
            }

            findViewById<TextView>(R.id.tvDownloadSure).setOnClickListener {
                // The click event is sent before dismiss, so it goes out while the popup is still
                // open.
                sureClickReportEvent()
                dismiss()
            }

            findViewById<ImageView>(R.id.imgDownloadClose).setOnClickListener {
                closeClickReportEvent()
                dismiss()
            }

            // belongType 0 selects one ad slot; every other value, not only 1, selects the other.
            val imgId = StringDecoder.decode(if (belongType == 0) "" else "")

            // The ad loads into flDownloadAd using the activity the dialog was built with.
            AdPresenter.AdPresenterBuilder(imgId, StringDecoder.decode(""), AdType.FLOW)
                .withForceShow()
                .withAdContainer(AdContainer().apply { bind(findViewById<FrameLayout>(R.id.flDownloadAd)) })
                .build()
                .loadAd(myContext)

        } catch (e: Exception) {
        }
    }

    /**
     * Returns this for chaining; the text takes effect only if set before initViews runs.
     */
    fun withHintInfo(text: String): DownloadSuccessHintDialog {
        hintInfo = text
        return this
    }

    /**
     * Calls super first and then adds its own event. A missing category or wallpaper id is sent as
     * an empty string, and a belongType other than 0 or 1 sends an empty label.
     */
    override fun reportShowEvent() {
        super.reportShowEvent()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.getCurrentCategory()?.name ?: "",
                wallPaperBean?.id?.toString() ?: "",
                UserSettingsManager.getSex(),
                when (belongType) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
    }

    private fun sureClickReportEvent() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * Sends the event for the close icon, which its listener calls before dismissing.
     */
    private fun closeClickReportEvent() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }
}
