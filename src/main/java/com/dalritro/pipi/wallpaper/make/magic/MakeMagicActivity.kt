/*
 * Builds a user-made magic wallpaper from a locally stored picture and shows it as an interactive
 * OpenGL scene. onInitData loads the source bitmap, and loadData saves it into the cache directory
 * before asking HomePresenter for the magic detail. The MagicBean passed to showMagic is handed to
 * MagicImageDownloader, whose onSuccess or onError callback arrives off the UI thread and is moved
 * back with runOnUiThread. On success setupGlView creates the GLSurfaceView and renderer, wires
 * touch input to the GL thread, starts the element controller and fades out the static preview.
 * Views are looked up through a cache that clearViewCache empties.
 */
package com.dalritro.pipi.wallpaper.make.magic

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType

import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdConfigEvent
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.DialogHelper
import unnamed.MagicImageDownloader
import unnamed.MagicListView
import unnamed.MagicRenderer
import unnamed.MagicElementView
import unnamed.MagicWallpaperLauncher
import unnamed.MakeMagicCallback
import unnamed.PrefsHolder
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallpaperSaver

class MakeMagicActivity : MakeBaseActivity(), MagicListView, MakeMagicCallback {

    private var magicBean: MagicBean? = null
    private var glSurfaceView: GLSurfaceView? = null
    private var magicElementView: MagicElementView? = null
    private var renderer: MagicRenderer? = null
    private var sourceBitmap: Bitmap? = null

    /**
     * Memo of findViewById results keyed by view id, filled lazily by getCachedView.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val storageDir = WallPaperModuleHelper.getMainCacheDir()
    private var presenter = HomePresenter(this)
    private var magicPresenter = MagicImageDownloader(this)

    override fun getLayoutResId() = R.layout.activity_make_magic
    override fun getPageId() = StringDecoder.emptyString("")
    override fun getEventName() = StringDecoder.emptyString("")
    override fun getSource() = StringDecoder.emptyString("")
    override fun getFilePrefix() = StringDecoder.emptyString("")
    override fun getUploadDir() = StringDecoder.emptyString("")
    /**
     * 10 * 1024 * 1024 evaluates to 10,485,760; it is computed as Int and then widened to Long.
     */
    override fun getMaxSize() = (10 * 1024 * 1024).toLong()
    override fun getType() = 3

    override fun onInitData() {
        super.onInitData()
        // sourceBitmap stays null when nothing loads from the given path; loadData and startUpload
        // then do nothing, and initView sets a null image.
        sourceBitmap = PrefsHolder.loadBitmap(this, parameters?.path)

        if (sourceBitmap == null) {
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }

        // Registration here is paired with the unregister in onDestroy, so AdConfigEvent is
        // delivered only while the activity is alive.
        EventBus.getDefault().register(this)
        presenter.bindMagicDetailView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdConfigEvent) {
        val adConfig = AdManager.adConfig
        // An absent config falls back to 30.
        val probability = adConfig?.closedInsetScreensProbability ?: 30
        // Math.random() is in [0, 1), so randomValue is 0..99; with probability 30 the values
        // 0..29 pass, about 30 percent of events.
        val randomValue = (Math.random() * 100).toInt()
        Tag.sharedTag(StringDecoder.emptyString("") + randomValue + StringDecoder.emptyString("") + probability)

        if (randomValue < probability) {
            val builder = AdPresenter
                .AdPresenterBuilder(StringDecoder.emptyString(""), StringDecoder.emptyString(""), AdType.INSERT)
                .withForceShow()
            val adContainer = AdContainer()
            adContainer.attachTo(getCachedView(R.id.flLoadDetailAd2) as RelativeLayout)
            builder
                .withAdContainer(adContainer)
                .build()
                .loadAd(this)
        }
    }

    override fun showMagic(bean: MagicBean?) {
        magicBean = bean
        magicBean?.userMake = true
        // Throws if bean is null, since the download needs a bean.
        magicPresenter.startDownload(magicBean!!)
    }

    override fun onSuccess(errorCode: Int) {
        runOnUiThread { setupGlViewOnMain(this) }
    }

    override fun onError(errorCode: Int) {
        runOnUiThread { showToastOnUi(this) }
    }

    override fun applyWallpaper() {
        WallpaperSaver.cleanup(this)
        // Fails with a null-pointer error if showMagic has not stored a bean yet.
        MagicWallpaperLauncher.showSuccessDialog(this, magicBean!!)
    }

    override fun loadData() {
        sourceBitmap?.let { bitmap ->
            val params = parameters
            // The detail is requested only after the bitmap is written; a failed write shows a
            // toast and stops the flow there.
            if (PrefsHolder.saveBitmap(bitmap, storageDir, params?.id + StringDecoder.emptyString(""))) {
                UserSettingsManager.reportEvent(StringDecoder.emptyString(""), 1)
                presenter.loadMagicDetail()
            } else {
                ToastUtils.showShort(StringDecoder.emptyString(""))
            }
        }
    }

    override fun startUpload() {
        // Both the loaded picture and the downloaded bean must exist before uploading.
        if (sourceBitmap == null || magicBean == null) return

        parameters?.apply {
            // Points the upload at the file built from storageDir and the id, the same way
            // loadData names the file it saves.
            path = "$storageDir${parameters?.id}${StringDecoder.emptyString("")}"
        }
        super.startUpload()
    }

    override fun initView() {
        super.initView()
        getCachedView(R.id.makeMagicImage).apply {
            this as ImageView
            setImageBitmap(sourceBitmap)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 is handled, and the success dialog appears only if WallpaperSaver
        // now reports the permission as granted.
        if (requestCode == 300) {
            val storage = WallpaperSaver
            if (storage.hasPermission(this)) {
                storage.resetState()
                // setCancelable(false) keeps the user from dismissing the success dialog without
                // acting on it.
                DialogHelper.Builder(this)
                    .setCancelable(false)
                    .setDialog(
                        MakeWallpaperSetUpDialog(
                            this,
                            SetUpDialogType.success,
                            null,
                            getPageId()
                        )
                    )
                    .show()
            }
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        UserSettingsManager.accountInfo()
        ToastUtils.showShort(StringDecoder.emptyString(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //---------具体自定义逻辑从这里开始------------
    /**
     * 初始化元素控制器
     */
    private fun initElementView() {
        // The null check makes the controller a one-time setup even if setupGlView runs again.
        if (magicElementView == null) {
            getCachedView(R.id.makeMagicInclude)!!
                .findViewById<ImageView>(R.id.labelVip)
                .setVisibility(View.INVISIBLE)
            // Needs a non-null elementGroup and an existing glSurfaceView, which is why
            // setupGlView calls this only after creating the surface.
            magicElementView = MagicElementView(
                getCachedView(R.id.makeMagicInclude)!!,
                magicBean?.elementGroup!!,
                glSurfaceView!!
            )
            magicElementView?.start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGlView() {
        UserSettingsManager.accountInfo()
        val params = parameters
        val imageId = params?.id + StringDecoder.emptyString("")
        // Records the materialNo of the first element under the image id; an empty or null
        // elementGroup throws here.
        WallpaperSaver.saveMaterial(imageId, magicBean!!.elementGroup!![0].materialNo!!)

        glSurfaceView = GLSurfaceView(this).apply {
            // The ES 2.0 context version must be set before setRenderer, which starts the GL
            // thread.
            setEGLContextClientVersion(2)
            renderer = MagicRenderer(this@MakeMagicActivity)
            setRenderer(renderer!!)
        }

        getCachedView(R.id.makeMagicView).apply {
            this as FrameLayout
            removeView(glSurfaceView)
            addView(glSurfaceView)
        }

        // Touches are forwarded through onMagicTouch, which returns true for handled actions so
        // that later events of the same gesture keep coming.
        glSurfaceView!!.setOnTouchListener { v, event -> onMagicTouch(this, v, event) }
        initElementView()
        // Hides the static preview image over 1200 so the GL scene takes its place.
        AnimationUtils.startAnimation(
            getCachedView(R.id.makeMagicImage) as ImageView,
            AnimationUtils.AnimationState.STATE_HIDDEN,
            1200
        )
    }

    private fun setupGlViewOnMain(activity: MakeMagicActivity) {
        activity.setupGlView()
    }

    private fun onMagicTouch(activity: MakeMagicActivity, v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The copy is needed because the queued lambda runs later on the GL thread, after
                // the framework may have recycled the original event.
                val copy = MotionEvent.obtain(event)
                // queueEvent runs the renderer call on the GL thread, so the renderer is touched
                // only from the thread that draws it.
                activity.glSurfaceView!!.queueEvent { dispatchTouchMove(activity, copy) }
                return true
            }
            MotionEvent.ACTION_UP -> {
                activity.glSurfaceView!!.queueEvent { notifyTouchRelease(activity) }
                return true
            }
            else -> return false
        }
    }

    private fun dispatchTouchMove(activity: MakeMagicActivity, event: MotionEvent) {
        // The safe call skips the event when no renderer has been created.
        activity.renderer?.onTouchMove(event.x, event.y)
    }

    private fun notifyTouchRelease(activity: MakeMagicActivity) {
        activity.renderer?.onTouchRelease()
    }

    private fun showToastOnUi(activity: MakeMagicActivity) {
        UserSettingsManager.accountInfo()
        Toast.makeText(activity, StringDecoder.emptyString(""), Toast.LENGTH_SHORT).show()
    }

    // 替换findViewById为getCachedView的视图缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns a cached view when present; otherwise runs findViewById and caches only non-null
     * results, so a missing id is searched again on each call rather than stored as null.
     */
    fun getCachedView(viewId: Int): View? {
        val map = viewCache
        var view = map[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                map[viewId] = view
            }
        }
        return view
    }
}
