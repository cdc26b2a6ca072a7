/*
 * Captures a wallpaper container view into an ARGB bitmap and writes it as a PNG to a path from
 * WallPaperModuleHelper; for downloads it also streams that file to MediaSaver. captureAndSave
 * returns the SaveResult straight to a suspending caller. download runs the same save under a
 * loading popup and posts the result to the LiveData. The stored bean and selected media feed the
 * save path and the id and func fields of tracking events, and a saved container view state can be
 * put back later. Whether to show ads depends on the ad manager, three VIP flags and a channel
 * check.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.impl.LoadingPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeLoadingDialog
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AppDispatchers
import unnamed.EventTracker
import unnamed.FileHelper
import unnamed.MediaSaver
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 二维码壁纸详情页面ViewModel
 * 负责处理保存和下载相关的业务逻辑
 */
class QRCodeWpDetailVM : ViewModel() {
    /** 当前展示的二维码壁纸数据对象 */
    private var bean: QRCodeWpBean? = null
    
    /** 当前选择的媒体资源对象 */
    private var selectedMedia: LocalMedia? = null
    
    /** 保存操作结果的LiveData */
    private val resultLiveData = MutableLiveData<SaveResult>()
    
    /** 视图状态保存/恢复辅助 */
    private var viewState: WallpaperQRContainerState? = null
    
    /** 为 true 时不上报详情曝光事件 */
    private var initialized = false
    
    /**
     * 保存操作结果数据类
     * @param success 是否保存成功
     * @param filePath 保存的文件路径
     */
    data class SaveResult(
        val success: Boolean,
        val filePath: String = ""
    )
    
    /**
     * 获取保存结果LiveData
     */
    fun getResultLiveData(): LiveData<SaveResult> = resultLiveData
    
    /**
     * 获取当前选择的媒体资源对象
     */
    fun getSelectedMedia(): LocalMedia? {
        return selectedMedia
    }
    
    /**
     * 设置当前选择的媒体资源对象
     * @param media 要设置的媒体资源对象
     */
    fun setSelectedMedia(media: LocalMedia?) {
        selectedMedia = media
    }

    /**
     * 获取当前二维码壁纸数据
     */
    fun getBean(): QRCodeWpBean? {
        return bean
    }

    /**
     * 设置当前二维码壁纸数据
     */
    fun setBean(bean: QRCodeWpBean?) {
        this.bean = bean
    }
    
    /**
     * 捕获视图为Bitmap
     * @param view 要捕获的视图
     * @return 捕获的Bitmap
     */
    private fun captureView(view: View): Bitmap {
        // The view must already be laid out, because Bitmap.createBitmap throws when the width or
        // height is zero, so a capture before layout fails.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Areas the view does not paint stay fully transparent, and PNG keeps that alpha.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 发布失败结果
     */
    private fun postFailure() {
        // A failure carries an empty filePath and, unlike postResult, does not call
        // resetHelperState.
        resultLiveData.postValue(SaveResult(false))
    }

    /**
     * 发布结果并重置状态
     * @param result 保存结果
     */
    private fun postResult(result: SaveResult) {
        resultLiveData.postValue(result)
        // Only the successful download path reaches here, so the helper's set count is decremented
        // once per successful download, after the value is posted.
        resetHelperState()
    }
    
    /**
     * 重置Helper状态
     */
    fun resetHelperState() {
        WallPaperModuleHelper.decrementSetCount()
    }
    
    /**
     * 检查是否为VIP用户
     */
    private fun isVipUser(): Boolean {
        // Any one of the three VIP flags is enough to count as VIP.
        return UserSettingsManager.hasVipTypeOne() || 
               UserSettingsManager.hasVipTypeTwo() || 
               UserSettingsManager.hasVipTypeThree()
    }

    /**
     * 保存Bitmap到文件
     * @param context 上下文
     * @param bitmap 要保存的Bitmap
     * @param isDownload 是否为下载
     * @return 保存结果
     */
    private suspend fun saveBitmap(context: Context, bitmap: Bitmap, isDownload: Boolean): SaveResult =
        suspendCoroutine { continuation ->
            var fos: FileOutputStream? = null
            var fis: FileInputStream? = null
            // The work runs in a child coroutine on the IO dispatcher, while suspendCoroutine
            // holds the caller until one of the branches below calls resume, so each exit path has
            // to resume the continuation.
            viewModelScope.launch(AppDispatchers.ioDispatcher) {
                try {
                    // This is checked first because resolveSavePath dereferences bean with !!, and
                    // a missing bean should give a plain failure without touching the disk.
                    if (bean == null) {
                        continuation.resume(SaveResult(false))
                        return@launch
                    }
                    val path: String = resolveSavePath(context, isDownload)

                    // 确保目录存在
                    FileHelper.ensureDir(FileHelper.getParentDir(path))

                    // An empty path gives a failure result, and no file is opened.
                    if (path.isEmpty()) {
                        continuation.resume(SaveResult(false))
                        return@launch
                    }

                    val file = File(path)
                    fos = FileOutputStream(file)
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos?.flush()

                    // For captureAndSave the written file is the whole result; only downloads go
                    // on to MediaSaver.
                    if (!isDownload) {
                        continuation.resume(SaveResult(true, path))
                        return@launch
                    }
                    // The file just written is reopened and streamed to MediaSaver, and resuming
                    // is left to its onComplete and onError callbacks; progress reports are
                    // ignored.
                    fis = FileInputStream(file)
                    MediaSaver.saveImageFromStream(context, fis, path, object : MediaSaver.SaveCallback {
                        override fun onProgress(progress: Int, total: Int) {}
                        override fun onComplete() {
                            continuation.resume(SaveResult(true, path))
                        }
                        override fun onError() {
                            continuation.resume(SaveResult(false))
                        }
                    })
                } catch (e: Exception) {
                    // Any exception along the way becomes SaveResult(false), and the finally block
                    // closes the output stream.
                    e.printStackTrace()
                    continuation.resume(SaveResult(false))
                } finally {
                    fos?.close()
                }
            }
        }

    /**
     * Precondition: bean is non-null, which saveBitmap checks before calling this; isDownload
     * picks getQrCodePath and otherwise getQrCodeFilePath.
     */
    private fun resolveSavePath(context: Context, isDownload: Boolean): String {
        val localBean: QRCodeWpBean = bean!!
        return when (isDownload) {
            true -> WallPaperModuleHelper.getQrCodePath(context, localBean, StringDecoder.decode(""))
            false -> WallPaperModuleHelper.getQrCodeFilePath(context, localBean, StringDecoder.decode(""))
        }
    }

    /**
     * 保存视图为图片
     * @param view 要保存的视图
     */
    suspend fun captureAndSave(view: View): SaveResult {
        // 截取视图为Bitmap
        val bitmap = captureView(view)

        // Passing false keeps the image in the app file path only, and this route neither shows a
        // loading popup nor posts to the LiveData.
        return saveBitmap(view.context, bitmap, false)
    }

    /**
     * 保存容器视图状态，便于之后恢复。
     */
    fun setViewStateFrom(container: WallpaperQRContainer) {
        // Holds the container's state object so that restoreViewState can apply it to the same or
        // a recreated container.
        viewState = container.viewState
    }

    fun restoreViewState(container: WallpaperQRContainer) {
        // If no state was saved, the container is left unchanged.
        viewState?.let { stored ->
            container.viewState = stored
        }
    }

    /**
     * 上报事件，通过传入的参数构建事件对象。
     */
    fun reportEvent(func: String, qAction: String, action: String) {
        // The last field is the bean id as text, or "0" when no bean is set.
        val builtEvent = EventTracker.buildEvent(
            StringDecoder.decode(""),
            func,
            qAction,
            action,
            (bean?.id ?: 0).toString()
        )
        EventTracker.report(StringDecoder.decode(""), builtEvent)
    }

    /**
     * 上报事件，func 取决于是否已选择媒体资源。
     */
    fun reportSecondaryEvent(qAction: String, action: String) {
        // func depends only on whether a media item is currently selected.
        val func = if (selectedMedia != null) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        val builtEvent = EventTracker.buildEvent(
            StringDecoder.decode(""),
            func,
            qAction,
            action,
            (bean?.id ?: 0).toString()
        )
        EventTracker.report(StringDecoder.decode(""), builtEvent)
    }

    /**
     * 上报详情曝光事件。
     */
    fun reportInitialView() {
        // When initialized is true nothing is reported; otherwise the event goes through
        // reportSecondaryEvent with an empty qAction.
        if (initialized) {
            return
        }

        reportSecondaryEvent(
            qAction = "",
            action = StringDecoder.decode("")
        )
    }

    /**
     * 将视图截图并在加载框显示期间保存，结果通过 LiveData 发布。
     *
     * @param view 要下载的容器视图
     */
    fun download(view: View) {
        // The bitmap is captured synchronously before the coroutine starts, so it shows the view
        // as it is at the moment of the call.
        val bitmap = captureView(view)
        viewModelScope.launch {
            val result = withLoading(view.context) {
                saveBitmap(view.context, bitmap, true)
            }
            // On success postResult also decrements the helper count; a failure only posts
            // SaveResult(false).
            if (result.success) {
                postResult(result)
            } else {
                postFailure()
            }
        }
    }

    /**
     * Shows a popup from showLoading, which can be replaced for other dialogs, then runs task on
     * the IO dispatcher and dismisses the popup whether the task returns or throws; an exception
     * is rethrown after dismissal.
     */
    suspend fun <T> withLoading(
        context: Context,
        showLoading: (Context) -> LoadingPopupView = QRCodeLoadingDialog.LoadingViewFactory::createLoadingView,
        task: suspend () -> T
    ): T {
        return withContext(AppDispatchers.appScope) {
            val loading = showLoading(context)
            try {
                val result = withContext(AppDispatchers.ioDispatcher) {
                    task()
                }
                loading.dismiss()
                result
            } catch (e: Exception) {
                loading.dismiss()
                throw e
            }
        }
    }

    /**
     * 判断是否应该显示广告
     * @return true表示应该显示广告，false表示不显示
     */
    fun shouldShowAd(): Boolean {
        // The checks run in order: the ad manager gate, then VIP suppression, then channel 288 or
        // a disabled VIP feature. For example, a non-VIP user with ads allowed, a non-matching
        // channel and the VIP feature enabled gets false.
        if (!AdManager.canShowAd()) {
            return false
        }
        if (isVipUser()) {
            return false
        }
        return UserSettingsManager.isChannelMatch(288) || !WallPaperModuleHelper.isVipFeatureEnabled()
    }
}
