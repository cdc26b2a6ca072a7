/*
 * Shows a centered success popup for a QR code. On creation it makes a tracking call to
 * EventTracker.track that carries qrCodeBeanId, then binds the popup's inflated view. Each of the
 * two buttons makes a similar call and then dismisses the popup. The layout from getImplLayoutId
 * must hold the views that DialogQrCodeSetSuccessfulBinding expects.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogQrCodeSetSuccessfulBinding
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 二维码设置成功弹窗
 */
class QRCodeSetSuccessfulDialog(context: Context, private val qrCodeBeanId: String = "") : BaseCenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                qrCodeBeanId,
                StringDecoder.decode("")
            )
        )

        val binding = DialogQrCodeSetSuccessfulBinding.bind(popupImplView)
        binding.run {
            tvSetCallSure.setOnClickListener {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        qrCodeBeanId,
                        StringDecoder.decode("")
                    )
                )

                // Dismissing after the tracking call records the click before the popup closes.
                dismiss()
            }

            imgSettingClose.setOnClickListener {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        qrCodeBeanId,
                        StringDecoder.decode("")
                    )
                )

                dismiss()
            }
        }
    }

    /**
     * XPopup inflates this layout as popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qr_code_set_successful
    }
}
