/*
 * Live wallpaper service that draws a CameraRenderer scene with OpenGL ES 2 directly onto the
 * wallpaper surface. Each engine builds a GLSurfaceView subclass when its surface is created and
 * points that view at the engine's own SurfaceHolder. Visibility changes then pause the view and
 * release the renderer, or resume the view, but not for preview engines.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CameraRenderer
import unnamed.StringDecoder

/**
 * 透视
 */
class TransparentWallpaperService2 : WallpaperService() {

    private var cameraEngine:CameraEngine? = null
    override fun onCreate() {
        super.onCreate()
        Tag.logMessage(StringDecoder.decode(""))
    }

    override fun onCreateEngine(): Engine {
        Tag.logMessage(StringDecoder.decode(""))
        // Each call overwrites the field, so only the most recently created engine is held here.
        cameraEngine =  CameraEngine()
        return cameraEngine!!
    }

    /**
     * 数据交互引擎
     */
    inner class CameraEngine : Engine() {

        //自己的控件
        inner class CameraeEngineView : GLSurfaceView {

            constructor(context: Context?) : super(context)

            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            // 使用壁纸引擎的 SurfaceHolder 作为绘制表面
            override fun getHolder(): SurfaceHolder {
                // Returns the enclosing Engine's surface holder, so EGL draws onto the wallpaper
                // surface; this view is never added to a window.
                return surfaceHolder
            }
        }

        private var renderer:CameraRenderer? = null

        private var glView:CameraeEngineView? = null

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            glView = CameraeEngineView(applicationContext)
            // Must be set before setRenderer, which GLSurfaceView enforces.
            glView!!.setEGLContextClientVersion(2)
            renderer = CameraRenderer(applicationContext,glView)
            glView!!.setRenderer(renderer)
        }


        override fun onVisibilityChanged(visible: Boolean) {
            // Does nothing before onSurfaceCreated has built the view, and preview engines are
            // never paused or resumed here.
            if (glView != null && !isPreview) {
                if (visible) {
                    // 画面恢复
                    glView?.onResume()
                } else {
                    // The renderer is released before the GL thread pauses; becoming visible again
                    // only resumes the view.
                    renderer?.release()
                    glView?.onPause()
                }
            }
        }

    }
}
