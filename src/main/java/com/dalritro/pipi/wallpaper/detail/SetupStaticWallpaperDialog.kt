/*
 * A bottom sheet that sets the item's image as the lock screen, the home screen or both. A tap
 * checks the API level and shows the progress overlay. If the file is already on disk it is
 * applied at once; otherwise it is downloaded first and applied on the UI thread. Every path that
 * gets past the level check ends in finish, which hides the progress and dismisses the sheet, then
 * shows the set-success flow or a toast.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.DownloadCallback
import unnamed.PageTagHelper
import unnamed.StringDecoder

/**
 * 设置静态壁纸：选锁屏、桌面或两者，壁纸文件不在本地时先下载，再交给 WallPaperModuleHelper 设置，成功后弹设置成功。
 */
class SetupStaticWallpaperDialog(private val act: Activity, private val model: WallPaperBean) : BaseBottomPopupView(act) {

    /**
     * Which screens get the image; passed unchanged to WallPaperModuleHelper.setStaticWallpaper.
     */
    enum class StaticWallpaperType { LOCK, DESKTOP, ALL }

    override fun getImplLayoutId(): Int = R.layout.dialog_setup_static_wallpaper

    override fun initClicks() {
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.lock).setOnClickListener { setWallpaper(StaticWallpaperType.LOCK) }
        findViewById<ImageView>(R.id.desktop).setOnClickListener { setWallpaper(StaticWallpaperType.DESKTOP) }
        findViewById<ImageView>(R.id.allSetup).setOnClickListener { setWallpaper(StaticWallpaperType.ALL) }
    }

    private fun setWallpaper(type: StaticWallpaperType) {
        // LOCK and ALL are refused below API 24 (N), where the sheet stays open with a toast;
        // DESKTOP goes through on any level.
        if (type != StaticWallpaperType.DESKTOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ToastUtils.showShort(StringDecoder.emptyString(""))
            return
        }
        findViewById<RelativeLayout>(R.id.progress).visibility = View.VISIBLE
        val path = WallPaperModuleHelper.getWallpaperFilePath(act, model)
        // The path is computed before any download, so the same file is applied once the download
        // completes.
        if (File(path).exists()) {
            apply(path, type)
        } else {
            DownloadHelper.download(act, model, object : DownloadCallback<WallPaperBean> {
                override fun onSuccess(result: WallPaperBean) {
                    // Both download results are posted to the UI thread, because apply and finish
                    // touch views.
                    act.runOnUiThread { apply(path, type) }
                }

                override fun onFailure() {
                    act.runOnUiThread { finish(false) }
                }
            })
        }
    }

    private fun apply(path: String, type: StaticWallpaperType) {
        // An exception while setting counts as failure, so the sheet still closes and the failure
        // toast shows.
        finish(try {
            WallPaperModuleHelper.setStaticWallpaper(act, path, type)
        } catch (e: Exception) {
            false
        })
    }

    private fun finish(success: Boolean) {
        findViewById<RelativeLayout>(R.id.progress).visibility = View.GONE
        dismiss()
        if (success) {
            WallPaperModuleHelper.showSetSuccess(act, SetSuccessScene.STATIC_WALLPAPER, model, PageTagHelper.getPageTag(act))
        } else {
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }
    }
}
