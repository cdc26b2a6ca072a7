/*
 * Shows a QR-code wallpaper preview where the user picks one gallery image, crops it square with
 * uCrop and places it over the wallpaper, then saves or sets the combined result. The bean comes
 * from the launch intent on a fresh start. After recreation it comes from the view model, which
 * also holds the picked media and the container's saved view state. Picking runs through
 * openPictureSelector, then startCrop, then onActivityResult, then showCroppedImage. Saving and
 * setting both need an image in the container first and may show a MOTIVATIONAL ad before running;
 * a RefreshEvent received over EventBus opens the success dialog.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop as ImagePicker
import com.yalantis.ucrop.model.AspectRatio
import com.blankj.utilcode.util.UriUtils
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.databinding.ActivityQrcodeWpDetailBinding
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer
import com.dalritro.pipi.wallpaper.qrcode.detail.vm.QRCodeWpDetailVM
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.Logger
import unnamed.MediaPicker
import unnamed.OnMediaSelectedListener
import unnamed.PickerMode
import unnamed.PictureConfig2
import unnamed.RefreshEvent
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import java.io.File

/**
 * 二维码壁纸详情页
 */
class QRCodeWpDetailActivity : BaseVBActivity<ActivityQrcodeWpDetailBinding, QRCodeWpDetailVM>() {

    companion object {
        private val EXTRA_BEAN = StringDecoder.decode("")

        /**
         * Packs the bean into the intent as a parcelable extra and launches the screen from any
         * context; initViews reads it back with getParcelableExtra.
         */
        fun start(context: Context, bean: QRCodeWpBean) {
            val intent = Intent(context, QRCodeWpDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), bean)
            context.startActivity(intent)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 注册EventBus
        EventBus.getDefault().register(this)
        // 禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // A fresh start reads the bean from the intent and lays out the container from it. On
        // recreation the view model still holds the bean and the state that onSaveInstanceState
        // copied out of the container, so the intent is not read again.
        if (savedInstanceState == null) {
            viewModel.reportSecondaryEvent("", StringDecoder.decode(""))
          viewModel.setBean(intent.getParcelableExtra<QRCodeWpBean>(EXTRA_BEAN))
            val material = viewModel.getBean()
            if (material != null) {
                binding.titleText.text = material.wallpaperName
                binding.qrcodeContainer.materialId = material.id.toString()
                binding.qrcodeContainer.loadImageUrl(material.previewImage)
                val layerInfo = material.layerInfo
                // The layer info gives the overlay's x, y, width and height, with t converted to
                // Float as the fifth argument, so the picked image lands where the wallpaper
                // design expects it.
                binding.qrcodeContainer.setQRPosition(
                    layerInfo.x,
                    layerInfo.y,
                    layerInfo.w,
                    layerInfo.h,
                    layerInfo.t.toFloat()
                )
            }
        } else {
            // The safe call leaves the title null when the view model has no bean.
            binding.titleText.text = viewModel.getBean()?.wallpaperName
            // 恢复状态
            viewModel.restoreViewState(binding.qrcodeContainer)
            binding.uploadQrCodeButton.text = StringDecoder.decode("")
        }

        // 监听
        binding.qrcodeContainer.onQRCodeOverlayClickListener = (object : WallpaperQRContainer.OnQRCodeOverlayClickListener {
            override fun onReplaceClick() {
                openPictureSelector()
            }

            override fun onOverlayClick() {
                openPictureSelector()
            }

            // Re-cropping reuses the media stored by setSelectedMedia, so it does nothing until an
            // image has been picked.
            override fun onReCropClick() {
                viewModel.getSelectedMedia()?.let { startCrop(it) }
            }

            // A tap outside the overlay flips the foreground controls between shown and hidden.
            override fun onOutsideClick() {
                binding.fgViewGroup.isVisible = !binding.fgViewGroup.isVisible
            }
        })

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The tracked label joins the button's current text with a decoded suffix, so the event
        // differs depending on which text the button shows.
        binding.uploadQrCodeButton.setOnClickListener {
            viewModel.reportSecondaryEvent(
                "${binding.uploadQrCodeButton.text}${StringDecoder.decode("")}",
                StringDecoder.decode("")
            )
            openPictureSelector()
        }
        // Both this button and the download button stop first when checkShowUploadDialog returns
        // true. Otherwise they run their action at once or defer it to showAdThenRun, depending on
        // shouldShowAd.
        binding.setWallpaperButton.setOnClickListener {
            viewModel.reportSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            if (checkShowUploadDialog()) {
                return@setOnClickListener
            }
            if (!viewModel.shouldShowAd()) {
                execSetWallpaper()
            } else {
                showAdThenRun { execSetWallpaper() }
            }
        }

        binding.downloadButton.setOnClickListener {
            viewModel.reportSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            if (checkShowUploadDialog()) {
                return@setOnClickListener
            }
            if (!viewModel.shouldShowAd()) {
                refreshContainer()
            } else {
                showAdThenRun { refreshContainer() }
            }
        }

        // Results posted to this LiveData turn into toasts and tracking through handleSaveResult;
        // the observer is tied to this activity's lifecycle.
        viewModel.getResultLiveData().observe(this) { result ->
            handleSaveResult(result)
        }
    }

    override fun afterViewCreated() {
    }

    /**
     * The picker allows exactly one image (min and max select are both 1), with the camera off and
     * compression on. Images below the minimum file size of 1024 * 20 = 20480 in the picker's size
     * unit are filtered out.
     */
    private fun openPictureSelector() {
        viewModel.reportEvent(StringDecoder.decode(""), "", StringDecoder.decode(""))
        MediaPicker.create(this)
            .openGallery(PictureConfig2.ofImage())
            .maxSelectNum(1)
            .isCamera(false)
            .isCompress(true)
            .minFileSize(1024 * 20L)
            .minSelectNum(1)
            .selectionMode(PickerMode.defaultMode())
            .forResult(object : OnMediaSelectedListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null or empty result ends the callback without storing anything or
                    // starting the crop.
                    val list = result ?: return
                    if (list.isEmpty()) return
                    viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                    // Only the first item is used, and it is kept in the view model so a later
                    // re-crop can start from it.
                    val localMedia = list.first()
                    viewModel.setSelectedMedia(localMedia)
                    startCrop(localMedia)
                }

                override fun onCancel() {
                    viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                }
            })
    }

    /**
     * The work runs in lifecycleScope, so it is cancelled if the activity is destroyed. Without a
     * bean it stops before touching the container.
     */
    private fun execSetWallpaper() {
        lifecycleScope.launch {
            val bean = viewModel.getBean() ?: return@launch
            // The replace layout is hidden before captureAndSave captures the container inside a
            // loading indicator.
            binding.qrcodeContainer.hideReplaceLayout(true)
            val result = viewModel.withLoading(context = this@QRCodeWpDetailActivity) {
                viewModel.captureAndSave(binding.qrcodeContainer)
            }
            // A failed capture shows a toast and skips the set-wallpaper dialog. A success passes
            // the saved file path to QRCodeSetupWallpaperDialog.
            if (!result.success) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@launch
            }
            QRCodeSetupWallpaperDialog.show(this@QRCodeWpDetailActivity, bean, result.filePath)
        }
    }

    private fun handleSaveResult(result: QRCodeWpDetailVM.SaveResult) {
        if (result.success) {
            ToastUtils.showShort(StringDecoder.decode(""))
            viewModel.reportEvent(StringDecoder.decode(""), "", StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
            viewModel.reportEvent(StringDecoder.decode(""), "", StringDecoder.decode(""))
        }
    }

    /**
     * UriUtils turns the crop output URI into a File, and the container loads that absolute path
     * as the QR image.
     */
    private fun showCroppedImage(uri: Uri) {
        viewModel.reportInitialView()
        binding.qrcodeContainer.setQrImagePath(UriUtils.uri2File(uri).absolutePath)
        binding.uploadQrCodeButton.text = StringDecoder.decode("")
    }

    private fun startCrop(localMedia: LocalMedia) {
        viewModel.reportEvent(StringDecoder.decode(""), "", StringDecoder.decode(""))
        // The output file sits in cacheDir, and its name includes System.currentTimeMillis(), so
        // each crop writes a new file instead of reusing the previous one.
        val sourceUri = Uri.parse(localMedia.availablePath)
        val destinationUri = Uri.fromFile(
            File(cacheDir, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        )
        // A single 1:1 aspect ratio is offered and selected at index 0, so every crop comes out
        // square.
        val options = ImagePicker.Options().apply {
            setAspectRatioOptions(
                0,
                AspectRatio("1:1", 1f, 1f)
            )
            setAllowedGestures(1, 2, 1)
        }
        // uCrop is started for a result, which arrives in onActivityResult with REQUEST_CROP.
        ImagePicker.of(sourceUri, destinationUri)
            .withOptions(options)
            .start(this@QRCodeWpDetailActivity)
    }

    // 未上传二维码时弹出上传提示，返回 true 表示已拦截
    private fun checkShowUploadDialog(): Boolean {
        // An image already showing in the container means nothing is intercepted.
        if (binding.qrcodeContainer.isQrImageVisible()) {
            return false
        }
        // With no bean, no dialog is shown, yet the method still returns true, so the caller's
        // action is skipped.
        viewModel.getBean()?.let { bean ->
            QRCodeWpUploadDialog.show(this, bean) {
                openPictureSelector()
            }
        }
        return true
    }

    /**
     * The replace layout is hidden before the download. The outcome is not returned to this
     * method.
     */
    private fun refreshContainer() {
        binding.qrcodeContainer.hideReplaceLayout(true)
        viewModel.download( binding.qrcodeContainer)
    }

    /**
     * The deferred action runs only from the ad callbacks, once showSupportAuthor reports a load,
     * and not directly from this method.
     */
    private fun showAdThenRun(runnable: () -> Unit) {
        WallPaperModuleHelper.showSupportAuthor(this,
            EventHelper().apply {
                // The EventHelper carries action type 15 and, when one exists, the current bean.
                actionType = 15
                viewModel.getBean()?.let { bean = it }
            }
            ,object :
            AdLoadListener {
            override fun onAdLoaded() {
                UserSettingsManager.recordEvent(StringDecoder.decode(""), 1)
                // withForceShow is applied to the presenter before it is built and loaded on this
                // activity.
                AdPresenter.AdPresenterBuilder(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    AdType.MOTIVATIONAL
                )
                    .withForceShow()
                    .withListener(
                        object: AdListener() {
                            // A finished ad records the ad as shown and then runs the deferred
                            // action.
                            override fun onAdFinished(adPresenter: AdPresenter) {
                                UserSettingsManager.recordAdShown()
                                runnable.invoke()
                            }

                            override fun onAdShown(adPresenter: AdPresenter) {
                                UserSettingsManager.recordAdShown()
                            }

                            // Closing the ad sends a tracking event and also invokes the deferred
                            // action.
                            override fun onAdClosed(adPresenter: AdPresenter) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                runnable.invoke()
                            }

                            // A failed ad is only tracked; the deferred action is not run from
                            // here.
                            override fun onAdFailed(adPresenter: AdPresenter) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                            }
                        }
                    )
                    .build()
                    .loadAd(this@QRCodeWpDetailActivity)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The success branch requires both RESULT_OK and the crop request code. A null output URI
        // is tracked but leaves the image unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == ImagePicker.REQUEST_CROP) {
            val resultUri = ImagePicker.getOutput(data!!)
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            if (resultUri != null) {
                showCroppedImage(resultUri)
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            ImagePicker.getError(data!!)?.printStackTrace()
            ToastUtils.showShort(StringDecoder.decode(""))
        } else if (resultCode == Activity.RESULT_CANCELED) {
            viewModel.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.reportSecondaryEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the dialog can be built here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        // The helper state is reset before a non-cancellable success dialog opens. The dialog gets
        // the bean id as a string, or "0" when there is no bean.
        if (event.shouldRefresh) {
            viewModel.resetHelperState()
            DialogHelper.DialogBuilder(this)
                .setCancelable(false)
                .setDialog(
                    QRCodeSetSuccessfulDialog(
                        this,
                        (viewModel.getBean()?.id ?: 0).toString()
                    )
                )
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the register call in initViews; without it EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The container's state is copied into the view model here, and restoreViewState applies it in
     * initViews after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onSaveInstanceState(outState)
        // 保存状态
        viewModel.setViewStateFrom(binding.qrcodeContainer)
    }

}
