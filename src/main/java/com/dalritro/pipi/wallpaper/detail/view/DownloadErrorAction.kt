/*
 * Runs when a download fails. It shows a short toast, then hides the adapter's download progress.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.ToastUtils
import unnamed.StringDecoder

class DownloadErrorAction(private val adapter: BaseDetailAdapter) : Function0<Unit> {
    override fun invoke() {
        //下载失败
        ToastUtils.showShort(StringDecoder.decode(""))
        adapter.hideDownloadProgress()
    }
}
