/*
 * Shows the download-success hint dialog over the stored activity when onSuccess is called,
 * passing along the stored type and wallpaper; the result argument itself is ignored.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import com.dalritro.pipi.wallpaper.detail.elment.DownloadSuccessHintDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DialogHelper
import unnamed.LoginCallback

/** Once a download is reported, the download-success hint is shown. */
class DownloadCallback(private val act: Activity, private val type: Int, private val model: WallPaperBean) : LoginCallback {
    override fun onSuccess(any: Any?) {
        DialogHelper.DialogBuilder(act).attach(DownloadSuccessHintDialog(act, type, model)).show()
    }
}
