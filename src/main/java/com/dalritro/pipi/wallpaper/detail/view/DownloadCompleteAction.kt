/*
 * Runs when a download finishes. It hides the adapter's download progress first, then reports the
 * download with the adapter's activity, wallpaper type and the bound bean.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class DownloadCompleteAction(private val adapter: BaseDetailAdapter, private val wallPaperBean: WallPaperBean) : Function0<Unit> {
    override fun invoke() {
        //下载完成
        adapter.hideDownloadProgress()

        WallPaperModuleHelper.reportWallpaperDownload(adapter.activity, adapter.wallpaperType, wallPaperBean)
    }
}
