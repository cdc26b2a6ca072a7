/*
 * Runs a live wallpaper that draws with OpenGL ES 2. Each engine builds a renderer and a
 * GLSurfaceView when its surface is created. The surface view redirects getHolder to the engine's
 * surface, so the GL thread draws straight into the wallpaper. Visibility changes pause and resume
 * that thread.
 */
package com.dalritro.pipi.wallpaper.landing.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.View
import unnamed.ScenePanelRenderer

open class LandingService : WallpaperService() {

    private var engine: LandingEngine? = null
    override fun onCreateEngine(): Engine {
        // Each call builds a new engine, and the field keeps only the latest one.
        engine = LandingEngine()
        return engine!!
    }

    inner class LandingEngine : Engine() {

        inner class LandingSurfaceView : GLSurfaceView {
            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            override fun getHolder(): SurfaceHolder {
                // Returns the enclosing engine's holder, so GLSurfaceView creates its EGL surface
                // on the wallpaper instead of a view surface.
                return surfaceHolder
            }

            private val viewCache = mutableMapOf<Int, View?>()

            fun clearViewCache() {
                viewCache.clear()
            }

            fun findCachedView(viewId: Int): View? {
                // A null lookup result is not kept by getOrPut and is searched for again on the
                // next call.
                return viewCache.getOrPut(viewId) { findViewById(viewId) }
            }
        }

        private var surfaceView: LandingSurfaceView? = null
        private var renderer: ScenePanelRenderer? = null
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = ScenePanelRenderer(applicationContext)
            surfaceView = LandingSurfaceView(applicationContext)
            //设置EGL版本
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // The safe calls cover visibility events that arrive before onSurfaceCreated has built
            // the view.
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }
    }
}
