/*
 * A live wallpaper service whose engines each draw the saved 4D theme with an OpenGL ES 2
 * GLSurfaceView bound to the engine's own surface. When its surface is created, an engine picks a
 * gyroscope listener, else an accelerometer listener, else none, and builds the renderer from
 * options stored in SPUtils. Visibility starts or stops the sensor and resumes or pauses the GL
 * view. onStartCommand makes every live engine rebuild its surface, so a newly saved theme is
 * loaded.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener
import org.json.JSONObject
import unnamed.AccelSensorListener
import unnamed.GLRenderer
import unnamed.GravityHelper
import unnamed.GyroSensorListener
import unnamed.RenderPipeline
import unnamed.SensorChecker

/**
 * 4D 重力动态壁纸：画 GravityHelper 保存的主题，各层随设备倾斜错开。
 */
class GravityWallpaperService : WallpaperService() {

    /**
     * Lets onStartCommand reach the live engines; each engine removes itself in onDestroy.
     */
    private val engines = mutableListOf<GravityEngine>()

    override fun onCreateEngine(): Engine = GravityEngine().also { engines.add(it) }

    /** 已在使用时换了主题：重建引擎的绘制 */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        engines.forEach { it.reload() }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class GravityEngine : Engine() {

        inner class GravitySurfaceView(context: Context) : GLSurfaceView(context) {
            /**
             * GLSurfaceView renders into the holder that getHolder returns, so returning the
             * engine's surfaceHolder draws onto the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder = surfaceHolder

            /**
             * onDetachedFromWindow is protected; detach lets the engine call it when the surface
             * goes away.
             */
            fun detach() = onDetachedFromWindow()
        }

        var surfaceView: GravitySurfaceView? = null
            private set
        var renderer: GLRenderer? = null
            private set
        var sensorListener: MySensorEventListener? = null
            private set

        /** SP 中保存的主题与渲染参数 */
        fun loadOptions() = RenderPipeline.Factory.create(
            RenderObject(JSONObject(SPUtils.getInstance().getString(GravityHelper.KEY_RENDER, "{}"))),
            ThemesListObject(
                SPUtils.getInstance().getString(GravityHelper.KEY_ROOT, ""),
                JSONObject(SPUtils.getInstance().getString(GravityHelper.KEY_THEMES, "{}"))
            )
        )

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val checker = SensorChecker(sensorManager)
            // The gyroscope is preferred; with neither sensor, the renderer gets a null listener.
            sensorListener = when {
                checker.hasGyroscope() -> GyroSensorListener(sensorManager, applicationContext)
                checker.hasAccelerometer() -> AccelSensorListener(sensorManager, applicationContext)
                else -> null
            }
            renderer = GLRenderer(applicationContext, loadOptions()).also { it.setSensorListener(sensorListener) }
            surfaceView = GravitySurfaceView(applicationContext).apply {
                setEGLContextClientVersion(2)
                setRenderer(renderer)
            }
        }

        fun reload() {
            val holder = surfaceHolder ?: return
            onSurfaceDestroyed(holder)
            onSurfaceCreated(holder)
            // The rebuilt listener is started here only when the wallpaper is visible, because
            // visibility itself has not changed.
            if (isVisible) sensorListener?.start()
        }

        override fun onDestroy() {
            engines.remove(this)
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                sensorListener?.start()
                surfaceView?.onResume()
            } else {
                sensorListener?.stop()
                surfaceView?.onPause()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // surfaceView is nulled after detaching, so visibility changes while no surface exists
            // do nothing.
            renderer?.release()
            surfaceView?.detach()
            surfaceView = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
