/*
 * Activity that turns a saved preview bitmap into an interactive landing preview built from
 * selectable element groups. initData loads the bitmap and binds the presenter. loadData saves the
 * bitmap into the cache directory and then requests the landing header. handleLanding fills the
 * element list and loads the first group, and each later click loads another group; on success the
 * selection is stored in LandingElementStore and rendered through a GL surface. After the request
 * with code 400 returns, the stored state is persisted and a success dialog is shown.
 */
package com.dalritro.pipi.wallpaper.make.landing

import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.preview.ElementGroupAdapter
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import unnamed.DialogHelper
import unnamed.ElementGroupLoader
import unnamed.LandingCallback
import unnamed.LandingElementStore
import unnamed.LandingWallpaperLauncher
import unnamed.MakeMagicCallback
import unnamed.PrefsHolder
import unnamed.SensorGlRenderer
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class MakeLandingActivity : MakeBaseActivity(), LandingCallback {
    /**
     * Target folder for the bitmap saved in loadData, and the prefix of the upload path set in
     * startUpload.
     */
    private val workDirectory = WallPaperModuleHelper.getMainCacheDir()
    private var previewBitmap: Bitmap? = null
    private var homePresenter: HomePresenter = HomePresenter(this)
    private var landingBean: LandingBean? = null
    private val elementAdapter = ElementGroupAdapter()
    private var glSurfaceView: GLSurfaceView? = null
    private var renderer: SensorGlRenderer? = null

    /**
     * Created once and reused; the ES 2 context version is set here because GLSurfaceView requires
     * it before setRenderer is called in initRenderer.
     */
    private fun initGlSurface() {
        if (glSurfaceView == null) {
            glSurfaceView = GLSurfaceView(this)
            glSurfaceView?.setEGLContextClientVersion(2)
        }
    }

    /**
     * The loader callback hands off through runOnUiThread so that the view changes in doUpdateView
     * happen on the main thread.
     */
    private fun postUiUpdate(showAnimation: Boolean) {
        runOnUiThread {
            this.doUpdateView(showAnimation)
        }
    }

    private fun doUpdateView(showAnimation: Boolean) {
        val destDir = "${parameters?.id}${StringDecoder.decode("")}"
        LandingElementStore.setCurrentName(destDir)
        // Relies on handleLanding having set landingBean; the stored group is the adapter's
        // current selection, for example index 2 after the third item was clicked.
        LandingElementStore.setElementGroup(landingBean!!.elementGroup[elementAdapter.selectedPosition()])
        // A GLSurfaceView accepts setRenderer only once, so the first load attaches the renderer
        // and the view, and later loads cycle the existing surface with onPause and onResume
        // instead.
        initRenderer()
        // Only the first load from handleLanding passes true, so the static preview image is
        // hidden just once.
        if (showAnimation) {
            AnimationUtils.startAnimation(
                findCachedViewById(R.id.makeLandingImage) as ImageView, AnimationUtils.AnimationState.STATE_HIDDEN, 1200
            )
        }
        // The element list was made invisible in initView and is shown only after a group has
        // loaded successfully.
        findCachedViewById(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
            View.VISIBLE
    }

    private fun initRenderer() {
        if (renderer == null) {
            renderer = SensorGlRenderer(this)
            glSurfaceView!!.setRenderer(renderer)
            findCachedViewById(R.id.makeLandingView)?.apply {
                (this as FrameLayout).addView(glSurfaceView)
            }
        } else {
            glSurfaceView?.onPause()
            glSurfaceView?.onResume()
        }
    }

    private fun onElementItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Tapping the item that is already selected does nothing, which avoids a needless reload.
        if (elementAdapter.selectedPosition() == position) {
            return
        }
        elementAdapter.selectPosition(position)
        startVideoExport(
            elementAdapter.data[position] as LandingElementGroupBean,
            false
        )
    }

    private fun startVideoExport(
        elementGroup: LandingElementGroupBean, showAnimation: Boolean
    ) {
        // Both outcomes below call UserSettingsManager.accountInfo(), the same call that
        // onLoadFailed and handleLanding make after their loading step.
        UserSettingsManager.showLoading(StringDecoder.decode(""), 1)
        // Loads the element group's resources before the preview is refreshed
        ElementGroupLoader(10, object : MakeMagicCallback {
            override fun onSuccess(totalDuration: Int) {
                UserSettingsManager.accountInfo()
                postUiUpdate(showAnimation)
            }

            override fun onError(durationInFrames: Int) {
                UserSettingsManager.accountInfo()
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }).loadGroup(elementGroup)
    }


    override fun initView() {
        super.initView()
        (findCachedViewById(R.id.makeLandingImage) as ImageView).setImageBitmap(previewBitmap)
        // The !! makes a layout without makeLandingInclude fail here at startup.
        findCachedViewById(R.id.makeLandingInclude)!!.findViewById<ImageView>(R.id.labelVip).visibility =
            View.INVISIBLE

        findCachedViewById(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findCachedViewById(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
            View.INVISIBLE

        initGlSurface()

    }

    override fun initListener() {
        elementAdapter.setOnItemClickListener(::onElementItemClick)
    }

    override fun loadData() {
        // Without a bitmap from initData, nothing is saved and the header is never requested.
        previewBitmap ?: return
        // The landing header is requested only after the bitmap has been written; the presenter
        // then answers through handleLanding or onLoadFailed.
        if (PrefsHolder.saveBitmap(
                previewBitmap!!,
                workDirectory,
                parameters?.id + StringDecoder.decode("")
            )
        ) {
            UserSettingsManager.showLoading(StringDecoder.decode(""), 1)
            homePresenter.loadLandingHeader()
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * 1024 * 1024 * 10 gives 10,485,760 bytes as a Long.
     */
    override fun getMaxSize() =
        1024 * 1024 * 10L

    override fun getType() =
        4

    override fun getPageId() =
        StringDecoder.decode("")

    override fun getSource() =
        StringDecoder.decode("")

    override fun getUploadDir() =
        StringDecoder.decode("")

    override fun getLayoutId() =
        R.layout.activity_make_landing

    override fun getFilePrefix() =
        StringDecoder.decode("")

    override fun applyWallpaper() {
        LandingElementStore.resetLandingState(this)
        LandingWallpaperLauncher.showSuccessDialog(this)
    }

    /**
     * The first item is selected before the list is set so that it appears selected. A null group
     * list, an empty list or a null first element throws at the last line.
     */
    override fun handleLanding(landingBean: LandingBean) {
        this.landingBean = landingBean
        landingBean.userMake = true
        elementAdapter.selectPosition(0)
        elementAdapter.setList(landingBean.elementGroup)
        findCachedViewById(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.adapter = elementAdapter
        UserSettingsManager.accountInfo()
        startVideoExport(landingBean.elementGroup!![0]!!, true)
    }

    private var viewCache = mutableMapOf<Int, View>()

    /**
     * A view that is not found is not stored, because the lambda returns null directly from the
     * method.
     */
    private fun findCachedViewById(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun initData() {
        super.initData()
        previewBitmap = PrefsHolder.loadBitmap(
            this,
            parameters?.path
        )
        if (previewBitmap == null) {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
        homePresenter.bindLandingHeaderView(this)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dialog is shown only if the landing wallpaper is active after returning; the name
        // and the group are persisted first, and touching outside does not dismiss the dialog.
        if (requestCode == 400) {
            if (LandingElementStore.isLandingWallpaperActive(this)) {
                LandingElementStore.saveCurrentName()
                LandingElementStore.persistElementGroup()
                DialogHelper.DialogBuilder(this).dismissOnTouchOutside(false)
                    .asCustom(
                        MakeWallpaperSetUpDialog(
                            this, SetUpDialogType.success, null, getPageId()
                        )
                    ).show()
            }
        }
    }

    override fun getEventName() =
        StringDecoder.decode("")

    override fun onLoadFailed(code: Int) {
        UserSettingsManager.accountInfo()
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun startUpload() {
        // Upload waits until both the bitmap and the header data are present.
        if (previewBitmap == null || landingBean == null) {
            return
        }
        // The path is built the same way as the file name saved in loadData; a null id becomes the
        // text "null" inside the concatenated path.
        parameters?.path = workDirectory + parameters?.id + StringDecoder.decode("")
        super.startUpload()
    }

}
