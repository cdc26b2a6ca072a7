/*
 * Runs a live wallpaper whose engine builds a GL surface view and a renderer once the wallpaper
 * surface is created. Touches are passed to the renderer on the GL thread, and rendering pauses or
 * resumes with visibility. onSurfaceCreated must run before any touch arrives, because touch
 * handling dereferences the surface view with !!. The nested view draws into the engine's own
 * holder and caches the child views it looks up.
 */
package com.dalritro.pipi.wallpaper.magic.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import unnamed.MagicRenderer2

class MagicService : WallpaperService() {

    /**
     * Holds only the latest engine; each onCreateEngine call replaces it.
     */
    private var engine : MagicEngine? = null

    override fun onCreateEngine(): Engine {
        engine = MagicEngine()
        return engine!!
    }

    internal inner class MagicEngine : Engine() {
        private var surfaceView: MagicSurfaceView? = null
        private var renderer: MagicRenderer2? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = MagicRenderer2(applicationContext)
            surfaceView = MagicSurfaceView(applicationContext)
            // GLSurfaceView needs the client version chosen before setRenderer starts its render
            // thread, so this order must stay.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // A copy is queued because the lambda runs later on the GL thread, after dispatch
                // has finished with the original event.
                val event = MotionEvent.obtain(motionEvent)
                // queueEvent runs the lambda on the renderer's thread, so the renderer's touch
                // state changes on the same thread that draws.
                surfaceView!!.queueEvent {
                    handleTouchMove(event)
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                surfaceView!!.queueEvent {
                    handleTouchUp()
                }
            }
        }

        private fun handleTouchUp() {
            renderer?.onTouchRelease()
        }

        private fun handleTouchMove(event: MotionEvent) {
            renderer?.updateTouchPoint(event.x, event.y)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                // Pausing stops the render thread's drawing while the wallpaper is hidden;
                // onResume restarts it when it is shown again.
                surfaceView?.onPause()
            }
        }

        internal inner class MagicSurfaceView : GLSurfaceView {
            var viewCache: MutableMap<Int, View> = mutableMapOf()

            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            // Draw into the wallpaper engine's surface rather than the view's own
            override fun getHolder(): SurfaceHolder {
                // surfaceHolder is the enclosing engine's holder, so GL output goes to the
                // wallpaper surface.
                return surfaceHolder
            }

            fun findViewCached(layoutRes: Int): View? {
                // Only non-null results are cached, so a missed id is looked up again on every
                // call instead of being stored as null.
                return viewCache[layoutRes] ?: findViewById<View>(layoutRes)?.also { viewCache[layoutRes] = it }
            }

            fun clearViews() {
                viewCache.clear()
            }
        }
    }
}
