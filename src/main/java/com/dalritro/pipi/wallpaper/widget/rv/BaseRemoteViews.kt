/*
 * Base for home-screen widgets that each own one RemoteViews: subclasses build it through
 * createRemoteViews, fill it in populateViews and reload data in onUpdate, while the shared
 * methods push it to AppWidgetManager for the bound appWidgetId. The image helpers load bitmaps
 * with Glide on the application context and reject any bitmap larger than a screen-based limit. A
 * bitmap that passes is set and the widget is pushed again. createPendingIntent opens MyWidgetAct
 * with the widget id, size and page id.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.MyWidgetAct
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.BitmapTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder

/**
 * 桌面小组件 RemoteViews 基类
 */
abstract class BaseRemoteViews {

    /**
     * 是否支持定时刷新
     */
    open fun isRefreshEnabled(): Boolean = false

    /**
     * 更新数据
     */
    abstract fun onUpdate()

    /**
     * 页面数据
     */
    abstract fun populateViews()

    /**
     * 获取更新的时间间隔
     */
    abstract fun getUpdateInterval(): Int

    /**
     * 构建页面 首次访问时创建 之后复用
     */
    abstract fun createRemoteViews(): RemoteViews

    /**
     * 获取默认宽
     */
    abstract fun getDefaultWidth(): Int

    /**
     * 获取默认高
     */
    abstract fun getDefaultHeight(): Int

    var context: Context
    var widgetBean: WidgetBean

    constructor(context: Context, widgetBean: WidgetBean) {
        this.context = context
        this.widgetBean = widgetBean
    }

    /**
     * Built on first access and then reused, so every setter writes into the same object and each
     * push sends all changes made so far.
     */
    val remoteViews: RemoteViews by lazy {
        createRemoteViews()
    }

    /**
     * 将View渲染为Bitmap
     */
    fun renderViewToBitmap(view: View, widthDP: Int, heightDP: Int): Bitmap {
        val widthEPx = widthDP
        val heightEPx = heightDP

        // 测量View
        val widthSpec = View.MeasureSpec.makeMeasureSpec(widthEPx, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(heightEPx, View.MeasureSpec.EXACTLY)
        // EXACTLY specs force the given size whatever the view's own layout params, and layout
        // must follow measure so draw has bounds to paint.
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建Bitmap
        val bitmap = Bitmap.createBitmap(widthEPx, heightEPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    private fun checkBitmapSize(bitmap: Bitmap, divisor: Int): Boolean {
        // The limit is one and a half full-screen ARGB_8888 frames divided by divisor: on a 1080
        // by 2400 screen that is 10,368,000 times 1.5, or 15,552,000 bytes, and with divisor 2 a
        // bitmap must stay under 7,776,000 bytes.
        val windowSize = ScreenUtils.getScreenWidth() * ScreenUtils.getScreenHeight() * 4
        val maxSize: Double = windowSize * 1.5
        val byteCount = bitmap.getAllocationByteCount()
        if (byteCount < maxSize / divisor) {
            Tag.log(StringDecoder.decode("") + maxSize + StringDecoder.decode("") + byteCount.toString() + StringDecoder.decode("") + (maxSize / divisor) + StringDecoder.decode("") + true)
            return true
        }
        Tag.log(StringDecoder.decode("") + maxSize + StringDecoder.decode("") + byteCount.toString() + StringDecoder.decode("") + (maxSize / divisor) + StringDecoder.decode("") + false)
        return false
    }

    /**
     * 刷新Widget
     */
    fun refreshWidget() {
        populateViews()
        pushWidgetUpdate()
    }

    /**
     * 更新数据并刷新Widget
     */
    fun refreshAll() {
        // Data is reloaded before the views are populated so populateViews reads the new values,
        // and the push comes last so it carries both.
        onUpdate()
        populateViews()
        pushWidgetUpdate()
    }

    /**
     * 刷新单个Widget
     */
    fun pushWidgetUpdate() {
        Tag.log(StringDecoder.decode("") + widgetBean.appWidgetId)
        // updateAppWidget hands the whole remoteViews to the host for this id; the image callbacks
        // call this too, so a single refresh can push several times.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetBean.appWidgetId, remoteViews)
    }

    /**
     * 设置文本颜色（带异常处理）
     */
    fun setTextColorSafely(viewId: Int, color: String?) {
        try {
            // Null or empty colors leave the current color in place; a string Color.parseColor
            // cannot read throws, and the swallowed exception also leaves it unchanged.
            if (!TextUtils.isEmpty(color)) {
                remoteViews.setTextColor(viewId, Color.parseColor(color))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 创建PendingIntent
     */
    fun createPendingIntent(widgetSize: Int, pageId: Int): PendingIntent {
        val intent = Intent(context, MyWidgetAct::class.java)
        intent.putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
        intent.putExtra(StringDecoder.decode(""), widgetSize)
        intent.putExtra(StringDecoder.decode(""), pageId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context, widgetBean.appWidgetId + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    /**
     * 异步加载图片并设置到指定View
     */
    fun loadImageAsync(thumb: String?, viewId: Int, divisor: Int = 1) {
        // A null address does nothing, and load failures and oversized bitmaps leave the view as
        // it was without any callback.
        if (thumb == null) return
        try {
            Glide.with(
                MainApplication.Companion.getInstance()
            ).asBitmap().load(
                thumb
            ).into(object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    //图片过大时不设置
                    if (checkBitmapSize(resource, divisor)) {
                        remoteViews.setImageViewBitmap(viewId, resource)
                        pushWidgetUpdate()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        } catch (ignored: Exception) {
        }
    }

    /**
     * 异步加载图片 地址为空、加载失败或图片过大时回调onFail
     */
    fun loadImageWithFallback(thumb: String?, viewId: Int, divisor: Int = 1, onFail: () -> Unit) {
        try {
            // onFail runs when thumb is null, when Glide reports a failure, when the bitmap fails
            // checkBitmapSize, or when starting the load throws.
            thumb?.let {
                Glide.with(MainApplication.Companion.getInstance()).asBitmap().load(
                    thumb
                ).into(object : BitmapTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        //图片过大时走失败回调
                        if (checkBitmapSize(resource, divisor)) {
                            remoteViews.setImageViewBitmap(viewId, resource)
                            pushWidgetUpdate()
                        } else {
                            onFail()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        onFail()
                    }
                })
            } ?: onFail()
        } catch (ignored: Exception) {
            onFail()
        }
    }


    companion object {
        /**
         * Unit lengths in seconds: a minute is 60, an hour 3600, and a day 24 times 3600, or
         * 86400.
         */
        var secondUnit = 1
        var minuteUnit = 60
        var hourUnit = 3600
        var dayUnit = 86400
    }
}
