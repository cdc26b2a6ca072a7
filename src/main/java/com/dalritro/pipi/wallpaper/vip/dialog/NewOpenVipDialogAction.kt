/*
 * A function object that passes its stored product to the dialog's onProductConfirmed when
 * invoked.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

class NewOpenVipDialogAction(private val dialog: NewOpenVipDialog, private val bean: VipProductBean) : () -> Unit {

    override fun invoke() {
        dialog.onProductConfirmed(bean)
    }
}
