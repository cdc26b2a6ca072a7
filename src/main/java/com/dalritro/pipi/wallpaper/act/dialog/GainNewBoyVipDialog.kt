/*
 * A centred popup that tells the user free VIP was granted. When its views bind, it logs a show
 * event, takes the completion text from the shared VIP bean held by NewPeopleVipManager and shows
 * it, then clears that bean. The confirm and close buttons each log their own event and dismiss
 * the popup. onDismiss then notifies the optional CloseCallback.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_gain_new_people_vip.view.*
import unnamed.EventTracker
import unnamed.NewPeopleVipManager
import unnamed.StringDecoder

class GainNewBoyVipDialog(
    var mContext: Context,
    var callBack: CloseCallback? = null
) : BaseCenterPopupView(mContext) {

    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    override fun bindViews() {
        super.bindViews()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        val bean = NewPeopleVipManager.getVipBean()
        var s = bean?.freeVipCompleteDoc
        // A null bean or an empty completion text falls back to a decoded default string.
        s = if (TextUtils.isEmpty(s)) StringDecoder.decode("") else s
        tvVipName.text = s
        // The text has already been copied into tvVipName, so this clear must stay after the read
        // above.
        NewPeopleVipManager.clearVipBean()
        tvSure.setOnClickListener {
            onSureClick(
                this,
                it
            )
        }
        imgClose.setOnClickListener {
            onCloseClick(
                this,
                it
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_gain_new_people_vip
    }

    private fun onSureClick(dialog: GainNewBoyVipDialog, view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dialog.dismiss()
    }

    private fun onCloseClick(dialog: GainNewBoyVipDialog, view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dialog.dismiss()
    }


    /**
     * Runs after either button's dismiss call. A null callBack is skipped.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (callBack != null) {
            callBack!!.close()
        }
    }

    interface CloseCallback {
        fun close()
    }
}
