/*
 * Shows one stored image as a live wallpaper, scaled to cover the screen. setWallpaper saves the
 * chosen bean to preferences as JSON. If this service is already the active wallpaper, it starts
 * the service with a marker extra, and onStartCommand then redraws every live engine. Otherwise it
 * opens the system wallpaper chooser for a result. Each engine reads the saved bean, decodes and
 * scales the image, and paints it when its surface is created or when it is refreshed.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import org.greenrobot.eventbus.EventBus
import unnamed.FullScreenAdLifecycle
import unnamed.PageSwitchEvent
import unnamed.PathMatcher
import unnamed.StringDecoder

class ImgWallpaperService : WallpaperService() {

    /**
     * Engines currently alive, added in onCreateEngine and removed in onDestroy, so a refresh
     * request reaches each of them.
     */
    private val imgEngines = mutableListOf<ImgEngine>()

    override fun onCreateEngine(): Engine = ImgEngine().also { imgEngines.add(it) }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Only an intent whose extra equals the marker written by startEngineService triggers
            // a redraw; any other start just goes to the default handling.
            val serverType = intent.getStringExtra(StringDecoder.decode(""))
            if (TextUtils.equals(serverType, StringDecoder.decode(""))) {
                imgEngines.forEach { it.refreshWallpaper() }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class ImgEngine : Engine() {

        /**
         * Returns null when no bean is saved, the file is absent or any step throws, so callers
         * skip drawing instead of painting a partial frame.
         */
        private fun loadScaledBitmap(): Bitmap? {

            try {
                val bean = readBean() ?: return null
                // Type 0 is a plain file path and type 1 a Uri string resolved to a file; any
                // other type ends at a file that does not exist, so the method returns null.
                val type = bean.localPathBean?.type ?: 0
                val localPath = bean.localPathBean?.path ?: ""
                val path = when (type) {
                    0 -> File(localPath)
                    1 -> UriUtils.uri2File(Uri.parse(localPath))
                    else ->{
                        File("")
                    }
                }
                if (!path.exists())return null
                val bitmap = BitmapFactory.decodeFile(path.path)
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val screenWidth = ScreenUtils.getScreenWidth()
                val screenHeight = ScreenUtils.getScreenHeight()

                // The larger of the two scale factors wins, so the image covers the whole screen.
                // Example: a 1000x2000 image on a 1080x2340 screen gives 1.08 by width and 1.17 by
                // height, so height wins and dx = (1000*1.17 - 1080)/2 = 45.
                var scale = screenWidth.toFloat() / bitmapWidth
                val scaleHeight = screenHeight.toFloat() / bitmapHeight
                val dx: Float
                if (scale > scaleHeight) {
                    dx = 0f
                } else {
                    scale = scaleHeight
                    // 按高度缩放时，计算多出宽度的一半作为水平偏移
                    dx = (bitmapWidth * scale - screenWidth) / 2.0f
                }
                // 生成缩放平移的矩阵
                val m = Matrix()
                m.postScale(scale, scale)
                m.postTranslate(dx, 0f)

                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            } catch (e: Exception) {
                return null
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            // With no holder or no loadable image, the surface is left unpainted.
            holder ?: return

            var canvas: Canvas?
            val bitmap = loadScaledBitmap() ?: return

            canvas = holder.lockCanvas()
            // 把bitmap画在左上角
            canvas.drawBitmap(bitmap, 0f, 0f, Paint())

            // 释放canvas对象并提交画布
            holder.unlockCanvasAndPost(canvas)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            // Removing the engine before teardown keeps onStartCommand from asking a destroyed
            // engine to draw.
            imgEngines.remove(this)
            super.onDestroy()
        }

        /**
         * Draws onto the engine's current surface the same way as onSurfaceCreated. It posts a
         * PageSwitchEvent on the default EventBus only after a successful draw.
         */
        fun refreshWallpaper() {
            val holder = surfaceHolder ?: return
            var canvas: Canvas?
            val bitmap = loadScaledBitmap() ?: return
            canvas = holder.lockCanvas()
            canvas.drawBitmap(bitmap, 0f, 0f, Paint())
            holder.unlockCanvasAndPost(canvas)
            EventBus.getDefault().post(PageSwitchEvent())
        }

    }

    companion object{
        /**
         * Passed to startActivityForResult when the chooser opens, so the calling activity can
         * match the result.
         */
        const val REQUEST_CODE=100

        private fun readBean():WallPaperBean?{
            return try {
                // Any failure while reading or parsing the stored string yields null instead of an
                // exception.
                GsonUtils.fromJson(SPUtils.getInstance().getString(StringDecoder.decode("")), WallPaperBean::class.java)
            }catch (e:Exception){
                null
            }

        }
        private fun startEngineService(context: Context){
            val starter = Intent(context, ImgWallpaperService::class.java)
            starter.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startService(starter)
        }
        private fun saveBean(bean:WallPaperBean){
            val beanStr=GsonUtils.toJson(bean)
            SPUtils.getInstance().put(StringDecoder.decode(""), beanStr)
        }

        fun setWallpaper(context: Activity,bean: WallPaperBean){
            // The bean is saved first, so both paths read the new choice: the refresh of running
            // engines and any engine the system creates after the chooser.
            saveBean(bean)
            if (isWallpaperActive(context)){
                startEngineService(context)
            }else{
                val intent = Intent(StringDecoder.decode(""))
                intent.putExtra(StringDecoder.decode(""),  ComponentName(context.application, ImgWallpaperService::class.java))

                FullScreenAdLifecycle.requestAd()
                // 以startActivityForResult的方式启动
                context.startActivityForResult(intent, REQUEST_CODE)
            }


        }

        /**
         * This service counts as active only when both the current wallpaper's service class name
         * and its package match through PathMatcher. A null context or no live wallpaper info
         * gives false.
         */
        fun isWallpaperActive(context: Context?): Boolean {
            val wallpaperManager = WallpaperManager.getInstance(context)
            val info =
                wallpaperManager?.wallpaperInfo
            return if (info != null && context != null) {
                PathMatcher.matches(ImgWallpaperService::class.java.name, info.serviceName, true) && PathMatcher.matches(
                    context.packageName,
                    info.packageName,
                    true
                )
            } else {
                false
            }
        }

    }

}
