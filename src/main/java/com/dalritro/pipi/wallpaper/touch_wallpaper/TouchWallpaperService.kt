/*
 * Runs a live wallpaper whose engine draws through an OpenGL ES 2 GLSurfaceView, using
 * TouchWallpaperRenderer in desktop mode. The renderer and view are created when the wallpaper
 * surface appears. Touch down, move and up events are then queued onto the GL thread for the
 * renderer. Visibility changes pause or resume the view's render loop.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder

class TouchWallpaperService : WallpaperService() {
    /**
     * Holds the latest engine; each call to onCreateEngine replaces it.
     */
    private  var engine: MagicEngine? = null

    override fun onCreateEngine(): Engine {
        engine = MagicEngine()
        return engine!!
    }

    inner class MagicEngine : Engine() {
        private  var surfaceView: TouchSurfaceView? = null
        private  var renderer: TouchWallpaperRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = TouchWallpaperRenderer(
                applicationContext,
                TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER
            )
            surfaceView = TouchSurfaceView(applicationContext)
            // The client version must be set before setRenderer, which starts the GL render
            // thread.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }


        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            // Down and move both feed the current point; the coordinates are copied into locals so
            // the queued block does not read the MotionEvent later.
            if (motionEvent.action==MotionEvent.ACTION_DOWN||motionEvent.action==MotionEvent.ACTION_MOVE){
                val x = motionEvent.x
                val y = motionEvent.y
                // queueEvent runs the block on the GL thread, where the renderer's GL state lives.
                surfaceView!!.queueEvent {
                    try {
                        renderer?.onTouch(x, y)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }else if (motionEvent.action==MotionEvent.ACTION_UP){
                surfaceView!!.queueEvent {
                    renderer?.onTouchUp()
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }



        inner class TouchSurfaceView : GLSurfaceView {
            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            /**
             * Returns the engine's surface holder instead of the view's own, so GL draws onto the
             * wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }
        }
    }

}
