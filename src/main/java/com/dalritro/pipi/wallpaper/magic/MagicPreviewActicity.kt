/*
 * Preview screen for one magic wallpaper. initView reads the bean from the intent, shows its still
 * image and starts the material download with this activity as the MakeMagicCallback. Both
 * callbacks post their work through runOnUiThread. onSuccess swaps the still image for a
 * GLSurfaceView driven by MagicRenderer, feeds it touches and enables the set button. The GL view
 * follows the activity's resume and pause.
 */
package com.dalritro.pipi.wallpaper.magic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.bumptech.glide.Glide
import unnamed.MagicElementView
import unnamed.MagicImageDownloader
import unnamed.MagicRenderer
import unnamed.MagicWallpaperLauncher
import unnamed.MakeMagicCallback
import unnamed.PageTagHelper
import unnamed.StringDecoder
import unnamed.WallpaperSaver

/**
 * 魔法壁纸预览页：下载图片与元素素材后用手指试玩效果，可换元素，可设为魔法动态壁纸。
 */
class MagicPreviewActicity : BaseActivity(), MakeMagicCallback {

    var bean: MagicBean? = null
        private set
    var glView: GLSurfaceView? = null
        private set
    private var renderer: MagicRenderer? = null

    override fun getLayoutId() = R.layout.activity_magic_preview

    override fun initView() {
        // Without a MagicBean extra, the activity finishes and bean stays null, so a later
        // onSuccess does nothing.
        val bean = intent.getSerializableExtra(EXTRA_BEAN) as? MagicBean ?: return finish()
        this.bean = bean
        Glide.with(this).load(bean.previewImage).into(findViewById<ImageView>(R.id.magicPreviewImage))
        findViewById<View>(R.id.labelVip).visibility = if (bean.vipFeatures == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivClose).setOnClickListener { finish() }
        findViewById<View>(R.id.tvSetWallpaper).setOnClickListener {
            MagicWallpaperLauncher.showMagicWallpaper(this, bean, findViewById(R.id.adContainer))
        }
        MagicImageDownloader(this).startDownload(bean)
    }

    /** 素材已下载：开始预览 */
    @SuppressLint("ClickableViewAccessibility")
    override fun onSuccess(id: Int) = runOnUiThread {
        val bean = bean ?: return@runOnUiThread
        // The callback must match this bean's id, must not build a second GL view if it fires
        // again, and needs at least one element group for the material saved next.
        if (bean.id != id || glView != null || bean.elementGroup.isEmpty()) return@runOnUiThread
        WallpaperSaver.saveMaterial(bean.id.toString(), bean.elementGroup[0].materialNo ?: "")
        val renderer = MagicRenderer(this).also { renderer = it }
        val view = GLSurfaceView(this).apply {
            // Requests an OpenGL ES 2.0 context; GLSurfaceView needs this before setRenderer,
            // which starts the render thread.
            setEGLContextClientVersion(2)
            setRenderer(renderer)
        }
        glView = view
        findViewById<FrameLayout>(R.id.magicPreviewView).addView(view)
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // The coordinates are copied now because the MotionEvent can be recycled
                    // before the queued lambda runs on the GL thread.
                    val x = event.x
                    val y = event.y
                    view.queueEvent { renderer.onTouchMove(x, y) }
                }
                MotionEvent.ACTION_UP -> view.queueEvent { renderer.onTouchRelease() }
            }
            // Returning true consumes ACTION_DOWN, so the later MOVE and UP events keep arriving
            // at this listener.
            true
        }
        MagicElementView(findViewById(R.id.magicPreviewInclude), bean.elementGroup, view).start()
        findViewById<View>(R.id.magicPreviewImage).visibility = View.GONE
        findViewById<View>(R.id.magicPreviewLoading).visibility = View.GONE
        findViewById<View>(R.id.tvSetWallpaper).isEnabled = true
    }

    override fun onError(id: Int) = runOnUiThread {
        findViewById<View>(R.id.magicPreviewLoading).visibility = View.GONE
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun onResume() {
        super.onResume()
        // GLSurfaceView relies on its host's onResume and onPause to restart and stop its render
        // thread; glView is null until onSuccess builds it.
        glView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        glView?.onPause()
    }

    /** 从系统的动态壁纸设置页回来：魔法壁纸已设上则保存所选素材并显示设置成功 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 is handled, and only while WallpaperSaver reports the wallpaper
        // saved; the pending state is cleared before the success screen shows.
        if (requestCode == 300 && WallpaperSaver.isSaved(this)) {
            WallpaperSaver.clearPending()
            WallPaperModuleHelper.showSetSuccess(this, SetSuccessScene.MAGIC_WALLPAPER, bean, pageTag)
        }
    }

    companion object navigator {
        /** 调用方放入魔法壁纸时用的键（一个隐藏的字符串） */
        @JvmField
        val EXTRA_BEAN = StringDecoder.decode("")

        /** 打开预览页时所在的分类 */
        var category: CategoryBean? = null

        fun currentBean() = category

        fun startPreview(context: Context, bean: MagicBean, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN) {
            this.category = category
            val intent = Intent(context, MagicPreviewActicity::class.java).putExtra(EXTRA_BEAN, bean)
            PageTagHelper.putPageTag(intent, pageTag)
            // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is required to
            // start the screen.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
