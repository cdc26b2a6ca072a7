/*
 * A bottom popup for a QR-code wallpaper bean, with an upload button and a close button. show()
 * wraps a new instance in DialogHelper's builder and displays it. onCreate binds the inflated
 * layout, records a tracking event when the popup opens and on each button tap, and passes the
 * upload tap on to the caller's callback.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogQrCodeWpUploadBinding
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.DialogHelper
import unnamed.EventTracker

class QRCodeWpUploadDialog(
    context: Context,
    private val qrCodeBean: QRCodeWpBean,
    private val onClickUpload: () -> Unit
) :
    BaseBottomPopupView(context) {

    companion object {
        fun show(context: Context, bean: QRCodeWpBean, onClickUpload: () -> Unit) {
            DialogHelper.DialogBuilder(context)
                .setPopup(
                    QRCodeWpUploadDialog(
                        context,
                        bean,
                        onClickUpload
                    )
                )
                .show()
        }
    }

    /**
     * Every built event carries qrCodeBean.id, converted to a string, as its last field.
     */
    private fun trackEvent(action: String, label: String) {
        EventTracker.track(
            "",
            EventTracker.buildEvent(
                "",
                "",
                action,
                label,
                qrCodeBean.id.toString()
            )
        )
    }


    public override fun onCreate() {
        trackEvent("", "")
        // popupImplView holds the layout named by getImplLayoutId, so this binding class must
        // match dialog_qr_code_wp_upload.
        val binding = DialogQrCodeWpUploadBinding.bind(popupImplView)
        binding.flBtnUpload.setOnClickListener {
            trackEvent("", "")
            // onClickUpload is handed to dismissWith instead of being called here, which ties it
            // to this popup's dismissal.
            dismissWith { onClickUpload() }
        }
        binding.ivBtnClose.setOnClickListener {
            trackEvent("", "")
            dismiss()
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_qr_code_wp_upload
    }

}
