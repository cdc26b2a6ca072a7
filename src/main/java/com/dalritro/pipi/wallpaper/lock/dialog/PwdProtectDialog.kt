/*
 * Shows a full-screen dialog that hosts a TextLockSecretProtectionView. The dialog reports
 * `setCallback(1)` and closes only when that view signals successful verification. A close from
 * the view dismisses the dialog without calling back.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView

class PwdProtectDialog(mContext: Context, var setCallback: (Int) -> Unit) :
    BaseFullScreenPopupView(mContext) {
    override fun getImplLayoutId() = R.layout.dialog_pwd_protect

    /**
     * Taps outside do not dismiss it, so the view's listener decides when the dialog ends.
     */
    override fun shouldDismissOnTouchOutside() = false

    override fun onCreate() {
        super.onCreate()
        initSecretProtectionListener()
    }

    private fun initSecretProtectionListener() {
        findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView).let { pwdProtectView ->
            pwdProtectView.setSecretProtectionListener(object : TextLockSecretProtectionView.SecretProtectionListener {
                override fun onClose() = dismiss()

                override fun onVerified() {
                    // The callback runs before `dismiss`, so the caller learns of the result while
                    // the dialog is still attached.
                    setCallback.invoke(1)
                    dismiss()
                }

            })
        }

    }

}
