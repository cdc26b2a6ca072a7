/*
 * Builds a centered popup that offers two ways forward: watching an ad or opening the VIP page. It
 * also shows the author's avatar and an optional red-packet line. onCreate sets up the views: it
 * fills texts by eventHelper.actionType and wires each button to a private extension function.
 * Those functions read the dialog's eventHelper and mContext to fill the same tracking fields for
 * every tap. The popup registers itself weakly with WallPaperModuleHelper on create and clears
 * that on destroy. The pulse animator kept in anim is cancelled on dismiss.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.main.bean.HomeRedPackageBean
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import org.json.JSONObject
import unnamed.AdLoadListener
import unnamed.EventCenter
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PageTagHelper
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipNavigator

/**
 * Gives a tracking label only for the dynamic detail, static detail and super widget source pages;
 * any other fromPage yields an empty string.
 */
private fun SupportAuthorDialog.getObjectState(): String {
    return when (eventHelper.fromPage) {
        PageTag.DYNAMIC_DETAIL.des -> StringDecoder.emptyString("")
        PageTag.STATIC_DETAIL.des -> StringDecoder.emptyString("")
        PageTag.SUPER_WIDGET.des -> StringDecoder.emptyString("")
        else -> ""
    }
}

/**
 * Gives one label per actionType from 0 to 15; any other value, including negatives, yields an
 * empty string.
 */
private fun SupportAuthorDialog.getSceneByActionType(): String {
    return when (eventHelper.actionType) {
        0 -> StringDecoder.emptyString("")
        1 -> StringDecoder.emptyString("")
        2 -> StringDecoder.emptyString("")
        3 -> StringDecoder.emptyString("")
        4 -> StringDecoder.emptyString("")
        5 -> StringDecoder.emptyString("")
        6 -> StringDecoder.emptyString("")
        7 -> StringDecoder.emptyString("")
        8 -> StringDecoder.emptyString("")
        9 -> StringDecoder.emptyString("")
        10 -> StringDecoder.emptyString("")
        11 -> StringDecoder.emptyString("")
        12 -> StringDecoder.emptyString("")
        13 -> StringDecoder.emptyString("")
        14 -> StringDecoder.emptyString("")
        15 -> StringDecoder.emptyString("")
        else -> ""
    }
}

/**
 * Falls back to an empty order id when either bean or its execId is null, so event building never
 * receives null.
 */
private fun SupportAuthorDialog.getOrderId(): String {
    return eventHelper.bean?.execId ?: ""
}

/**
 * Close tap: sends the shared event fields with scene, state, category, page tag and order id,
 * then closes.
 */
private fun SupportAuthorDialog.reportCloseClick() {
    EventTracker.track(
        StringDecoder.emptyString(""),
        EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            getSceneByActionType(),
            getObjectState(),
            DetailPresenter.getCurrentCategory()?.name ?: "",
            PageTagHelper.getPageTag(mContext).info,
            getOrderId()
        )
    )
    dismiss()
}

private fun SupportAuthorDialog.onPlayAdClick() {
    EventTracker.track(
        StringDecoder.emptyString(""),
        EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            getSceneByActionType(),
            getObjectState(),
            DetailPresenter.getCurrentCategory()?.name ?: "",
            PageTagHelper.getPageTag(mContext).info,
            getOrderId()
        )
    )
    // The popup is dismissed before the listener runs, so the ad flow starts with the dialog
    // already closing; with no callback only the dismissal happens.
    dismiss()
    callback?.onAdLoaded()
}

/**
 * Unlike the close and ad paths, the VIP tap does not dismiss the popup; it passes eventHelper on
 * to VipNavigator after tracking.
 */
private fun SupportAuthorDialog.onVipClick() {
    EventTracker.track(
        StringDecoder.emptyString(""),
        EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            getSceneByActionType(),
            getObjectState(),
            DetailPresenter.getCurrentCategory()?.name ?: "",
            PageTagHelper.getPageTag(mContext).info,
            getOrderId()
        )
    )
    VipNavigator.navigateToVip(mContext, eventHelper)
}

/**
 * Asks for red-packet data and reveals tvRedInfo only on a successful, eligible reply; otherwise
 * the view keeps its layout visibility.
 */
private fun SupportAuthorDialog.requestRedPacket() {
    val request = RequestSender()
    request.sendEmptyRequest27(object : EventCenter.JsonResponseCallback {
        override fun onSuccess(response: JSONObject?) {
            val bean = response?.let {
                // One field of the reply is read as a JSON string and parsed by Gson into
                // HomeRedPackageBean; a null response leaves bean null.
                GsonUtils.fromJson(it.optString(StringDecoder.emptyString("")), HomeRedPackageBean::class.java)
            }
            // A null bean or a null or false nonReceive both count as not eligible.
            if (bean?.nonReceive == true) {
                val redEnvelope = bean.redEnvelope
                if (redEnvelope != null) {
                    findViewById<TextView>(R.id.tvRedInfo).visibility = View.VISIBLE
                    // SpanUtils applies setForegroundColor to the last appended piece, so only the
                    // amount with its suffix is coloured.
                    SpanUtils.with(findViewById<TextView>(R.id.tvRedInfo))
                        .append(StringDecoder.emptyString(""))
                        .append(redEnvelope.amount + StringDecoder.emptyString(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.emptyString("")))
                        .append(StringDecoder.emptyString(""))
                        .create()
                }
            }
        }

        // Failures are ignored, leaving the red-packet line as it was.
        override fun onFailure(response: JSONObject?) {
        }
    })
}

/**
 * mContext must be an Activity because it feeds the page-tag lookup and VIP navigation;
 * eventHelper supplies fromPage, actionType and bean for every label and event.
 */
class SupportAuthorDialog(
    var mContext: Activity,
    var callback: AdLoadListener? = null,
    var eventHelper: EventHelper,
) : BaseCenterPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_support_author_dialog
    }

    /**
     * Stays null unless the pulse was started, so the cancel calls on dismiss and restart are
     * no-ops then.
     */
    var anim: ValueAnimator? = null

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops the infinitely repeating animator from updating a view that is
        // going away.
        anim?.cancel()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ConstraintLayout>(R.id.llVip).visibility =
            if (UserSettingsManager.isFeatureUnlocked()) View.GONE else View.VISIBLE
        // Held as a WeakReference so this registration does not keep the popup alive; onDestroy
        // sets it back to null, and the two must stay paired.
        WallPaperModuleHelper.setPopupView(WeakReference(this))
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                getSceneByActionType(),
                getObjectState(),
                DetailPresenter.getCurrentCategory()?.name ?: "",
                PageTagHelper.getPageTag(mContext as Activity).info,
                getOrderId()
            )
        )
        // The placeholder image is shown until the author's headUrl loads into imgAuthor.
        Glide.with(context).load(eventHelper.bean?.execAuthorPhoto?.headUrl)
            .placeholder(R.mipmap.img_dialog_author).into(contentView.findViewById<CircleImageView>(R.id.imgAuthor))
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { reportCloseClick() }
        // A non-empty page key from PayManager takes precedence, but only for users who are not
        // logged in; otherwise actionType picks the hint, with 0 and 1, and 9 to 12, sharing
        // texts.
        findViewById<TextView>(R.id.tvVipHint).text = when {
            !TextUtils.isEmpty(PayManager.getPageKey()) && !UserSettingsManager.isLoggedIn() -> {
                PayManager.getPageKey()
            }

            else -> when (eventHelper.actionType) {
                0, 1 -> StringDecoder.emptyString("")
                2 -> StringDecoder.emptyString("")
                3 -> StringDecoder.emptyString("")
                4 -> StringDecoder.emptyString("")
                5 -> StringDecoder.emptyString("")
                9, 10, 11, 12 -> StringDecoder.emptyString("")
                else -> StringDecoder.emptyString("")
            }
        }
        // The button label uses a different grouping from the hint: 0, 2, 3, 4 and 5 share one
        // label, 1 has its own, 9 to 12 share another.
        findViewById<TextView>(R.id.tvBtnStr).text = when (eventHelper.actionType) {
            0, 2, 3, 4, 5 -> StringDecoder.emptyString("")
            1 -> StringDecoder.emptyString("")
            9, 10, 11, 12 -> StringDecoder.emptyString("")
            else -> StringDecoder.emptyString("")
        }

        contentView.findViewById<LinearLayout>(R.id.llPlayAd).setOnClickListener { onPlayAdClick() }
        contentView.findViewById<ConstraintLayout>(R.id.llVip).setOnClickListener { onVipClick() }
        // The ad button pulses only when this channel check passes.
        if (UserSettingsManager.isChannelMatch(227))
            startScalePulse(findViewById<LinearLayout>(R.id.llPlayAd))

        // Runs last, after the views are set up, because its success path writes into tvRedInfo.
        requestRedPacket()
    }

    override fun onDestroy() {
        super.onDestroy()
        WallPaperModuleHelper.setPopupView(null)
    }

    // Endlessly pulses the view between 100% and 105% of its size.
    private fun startScalePulse(view: View) {
        // An old animator is cancelled first so two animators never drive the same view's scale.
        anim?.cancel()
        // Keyframes 100, 105, 100 over 1500 ms peak near 750 ms, since the default interpolator is
        // symmetric, then restart from 100.
        anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
            addUpdateListener {
                applyScale(view, it)
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun applyScale(view: View, valueAnimator: ValueAnimator?) {
        // Converts the percentage to a scale factor; for example, an animated value of 102.5
        // becomes 1.025 on both axes.
        val scale = (valueAnimator?.animatedValue as Float) / 100
        view.scaleX = scale
        view.scaleY = scale
    }
}
