package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DownloadCallback

/** A wallpaper download started from a detail item: its progress hides when done, a finished download is reported. */
class DownloadWithHolderCallback(
    private val act: Activity,
    private val flag: Int,
    private val holder: BaseViewHolder?,
) : DownloadCallback<WallPaperBean> {
    override fun onSuccess(result: WallPaperBean) {
        hideProgress()
        WallPaperModuleHelper.reportWallpaperDownload(act, flag, result)
    }

    override fun onFailure() {
        hideProgress()
    }

    private fun hideProgress() {
        act.runOnUiThread { holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.GONE }
    }
}
