/*
 * A login callback that runs the given function on success and does nothing on failure.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import unnamed.LoginCallback

class NewOpenVipDialogCallback(private val callback: () -> Unit) : LoginCallback {

    override fun onSuccess(t: Any?) {
        callback()
    }

    override fun onFailed() {

    }
}
