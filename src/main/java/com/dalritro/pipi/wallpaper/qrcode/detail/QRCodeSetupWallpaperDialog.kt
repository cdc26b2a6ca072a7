/*
 * Shows a bottom popup that applies an already saved QR-code wallpaper image to the lock screen,
 * the desktop or both. Each option button logs an event and calls setWallpaper, which runs the
 * save on a background coroutine and then dismisses the dialog on the main thread. The result is
 * kept in saveSuccess and wallpaperType, and onDismiss reads them to choose between posting a
 * refresh event and logging a failure with a toast.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.SetupStaticWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AppDispatchers
import unnamed.CoroutineUtils
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.RefreshEvent
import unnamed.StringDecoder

class QRCodeSetupWallpaperDialog(
    val mContext: Context,
    val qrCodeWpBean: QRCodeWpBean,
    private val savedFilePath: String,
) : BaseBottomPopupView(mContext) {

    interface ResultCallback {
        fun onResult(success: Boolean, type: SetupStaticWallpaperDialog.StaticWallpaperType)
    }

    companion object {
        /**
         * Touching outside does not dismiss the popup, so it closes only through the close button
         * or after a wallpaper attempt finishes.
         */
        fun show(context: Context, bean: QRCodeWpBean, savedFilePath: String) {
            DialogHelper.DialogBuilder(context)
                .dismissOnTouchOutside(false)
                .asCustom(
                    QRCodeSetupWallpaperDialog(context, bean, savedFilePath)
                )
                .show()
        }
    }

    /**
     * Written by the background job in setWallpaper and read in onDismiss; it stays false when the
     * user closes the popup without choosing, so that case takes the failure branch.
     */
    private var saveSuccess: Boolean = false
    /**
     * Updated only after a save attempt finishes, so it keeps DESKTOP when the popup is closed
     * without a choice.
     */
    private var wallpaperType: SetupStaticWallpaperDialog.StaticWallpaperType =
        SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP

    override fun initClicks() {
        trackEvent("", StringDecoder.emptyString(""))
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.lock).setOnClickListener { onLockClick() }
        findViewById<ImageView>(R.id.desktop).setOnClickListener { onDesktopClick() }
        findViewById<ImageView>(R.id.allSetup).setOnClickListener { onAllClick() }
    }

    private fun onLockClick() {
        trackEvent(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        // Below API 24 (N) the lock-screen target is rejected with a toast before any progress is
        // shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ToastUtils.showShort(StringDecoder.emptyString(""))
            return
        }
        setWallpaper(SetupStaticWallpaperDialog.StaticWallpaperType.LOCK)
    }

    private fun onDesktopClick() {
        trackEvent(StringDecoder.emptyString(""),
            StringDecoder.emptyString(""))
        setWallpaper(SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP)
    }

    private fun onAllClick() {
        trackEvent(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ToastUtils.showShort(StringDecoder.emptyString(""))
            return
        }
        setWallpaper(SetupStaticWallpaperDialog.StaticWallpaperType.ALL)
    }

    private fun setWallpaper(type: SetupStaticWallpaperDialog.StaticWallpaperType) {
        val progress = findViewById<RelativeLayout>(R.id.progress)
        progress.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        (mContext as LifecycleOwner).lifecycleScope.launch(AppDispatchers.defaultDispatcher) {
            val result = WallPaperModuleHelper.setStaticWallpaper(context, savedFilePath, type)
            saveSuccess = result
            CoroutineUtils.runOnMain {
                hideProgress()
                // Both fields are set before dismiss so that onDismiss reads the outcome of this
                // attempt.
                wallpaperType = type
                dismiss()
            }
        }
    }

    private fun hideProgress() {
        // Queued through uiHandler, so the progress view is hidden after the current main-thread
        // task finishes.
        uiHandler.post {
            findViewById<RelativeLayout>(R.id.progress).visibility = View.GONE
        }
    }

    /**
     * Every event carries the wallpaper bean's id as its last parameter.
     */
    private fun trackEvent(name: String, value: String) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""), name, value,
                qrCodeWpBean.id.toString()
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qr_code_setup_wallpaper
    }

    override fun onDismiss() {
        super.onDismiss()
        // For example, a successful LOCK save on a non-Xiaomi ROM still posts RefreshEvent, and so
        // does DESKTOP on any ROM.
        if (saveSuccess) {
            // On Xiaomi the refresh is only posted when the desktop wallpaper was set
            if (!(wallpaperType != SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP && RomUtils.isXiaomi())) {
                EventBus.getDefault().post(RefreshEvent())
            }
        } else {
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.buildParams(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), "",
                    StringDecoder.emptyString(""),
                    qrCodeWpBean.id.toString()
                )
            )
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }
    }
}
