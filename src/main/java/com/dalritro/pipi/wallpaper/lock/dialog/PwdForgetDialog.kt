/*
 * Full-screen popup that hosts a TextLockSecretProtectionView for a forgotten password. The back
 * key cannot close it, so it ends only through the view's listener. onClose just dismisses, while
 * onVerified passes 1 to setCallback and then dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView


/**
 * 文字锁屏密码忘记弹窗
 * 基于 BaseFullScreenPopupView 实现全屏弹窗
 */
class PwdForgetDialog(
    mContext: Context,
    var setCallback: (Int) -> Unit
) : BaseFullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pwd_forget
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is attached in onCreate; without it, neither closing nor a successful
        // verification would ever dismiss the popup.
        initProtectListener()
    }

    /**
     * 返回 false：返回键不关闭弹窗
     */
    override fun isDismissOnBackPressed(): Boolean = false

    /**
     * 初始化密保保护回调监听
     */
    private fun initProtectListener() {
        findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView)
            .setSecretProtectionListener(object : TextLockSecretProtectionView.SecretProtectionListener {

                override fun onClose() {
                    // 关闭回调
                    dismiss()
                }

                override fun onVerified() {
                    // 验证成功回调
                    setCallback.invoke(1)
                    // setCallback runs before dismiss, so the caller handles the verified result
                    // while the popup is still showing.
                    dismiss()
                }
            })
    }
}
