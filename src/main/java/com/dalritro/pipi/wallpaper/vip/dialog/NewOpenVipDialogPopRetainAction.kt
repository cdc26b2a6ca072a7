/*
 * A singleton function object whose invocation performs no action at all.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

object NewOpenVipDialogPopRetainAction : () -> Unit {

    override fun invoke() {
    }
}
