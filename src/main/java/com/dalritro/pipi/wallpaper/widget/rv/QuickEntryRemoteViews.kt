/*
 * Builds the quick-entry home-screen widget. onUpdate binds six tappable regions to broadcasts for
 * AppQuickEntryWidget, shows a day count from DailyRecommendationManager, and fills two image
 * slots from the first two recommended wallpapers. Each broadcast is limited to this app's package
 * and carries an AppQuickEntryWidget.EventType code; the change and image-area taps also carry the
 * widget id. Images load asynchronously through Glide, so loadImage pushes again after every
 * outcome to publish results that arrive after onUpdate's own push.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.CustomTarget
import unnamed.DailyRecommendationManager
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import com.bumptech.glide.request.transition.Transition
import unnamed.WallpaperItem

/**
 * 快捷入口桌面小组件
 */
class QuickEntryRemoteViews(
    context: Context,
    widgetBean: WidgetBean
) : BaseRemoteViews(context, widgetBean) {
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_quick_entry_widget)
    }

    override fun getDefaultWidth(): Int {
        return 4
    }

    override fun getDefaultHeight(): Int {
        return secondUnit / 2
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun isRefreshEnabled(): Boolean = true

    /**
     * Left empty; all bindings, text and images for this widget are set in onUpdate instead.
     */
    override fun populateViews() {
    }

    /**
     * Sets up every click target first, then the day-count text, then starts both image loads, and
     * finally pushes the collected changes to the widget.
     */
    override fun onUpdate() {
        // 专题
        remoteViews.setOnClickPendingIntent(
            R.id.llSubject, PendingIntent.getBroadcast(
                context, widgetBean.appWidgetId * 10 + 1000,
                Intent(StringDecoder.decode("")).apply {
                    // Each button gets its own request code, from appWidgetId * 10 + 1000 up to +
                    // 1005, so widget 7 uses 1070 to 1075. PendingIntent matching ignores extras,
                    // so these distinct codes stop FLAG_UPDATE_CURRENT from overwriting one
                    // button's event code with another's. setPackage keeps the broadcast within
                    // this app.
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), AppQuickEntryWidget.EventType.CLICK_SUBJECT.code)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // 历史
        remoteViews.setOnClickPendingIntent(
            R.id.llHistory, PendingIntent.getBroadcast(
                context, widgetBean.appWidgetId * 10 + 1001,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), AppQuickEntryWidget.EventType.CLICK_RECORDING.code)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // 搜索
        remoteViews.setOnClickPendingIntent(
            R.id.llSearch, PendingIntent.getBroadcast(
                context, widgetBean.appWidgetId * 10 + 1002,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), AppQuickEntryWidget.EventType.CLICK_SEARCH.code)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // 收藏
        remoteViews.setOnClickPendingIntent(
            R.id.llCol, PendingIntent.getBroadcast(
                context, widgetBean.appWidgetId * 10 + 1003,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), AppQuickEntryWidget.EventType.CLICK_COLLECTION.code)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // 切换
        remoteViews.setOnClickPendingIntent(
            com.dream.tmbz.R.id.tvChange, PendingIntent.getBroadcast(
                context, widgetBean.appWidgetId * 10 + 1004,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), AppQuickEntryWidget.EventType.CLICK_CHANGE.code)
                    // Unlike the first four taps, the change and image-area taps also pass
                    // appWidgetId, which identifies the tapped widget instance.
                    putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // 图片区域
        remoteViews.setOnClickPendingIntent(
            R.id.imgLinearLayout, PendingIntent.getBroadcast(
                context, widgetBean.appWidgetId * 10 + 1005,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), AppQuickEntryWidget.EventType.CLICK_IMG_LAYOUT.code)
                    putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // A count of zero or less leaves the layout's existing tvContent text. A positive count
        // such as 3 is shown as "3" followed by a decoded suffix.
        var dayCount = DailyRecommendationManager.dayCount()
        if (dayCount > 0) {
            remoteViews.setTextViewText(
                com.dream.tmbz.R.id.tvContent,
                "$dayCount" + StringDecoder.decode("")
            )
        }

        // Slot 1 takes the item at index 0 and slot 2 the item at index 1. With a one-item list,
        // slot 1 loads from its URL while slot 2 gets its default mipmap straight away.
        val wallpapers = DailyRecommendationManager.wallpapers()
        loadImage(wallpapers, 0, {
            remoteViews.setImageViewBitmap(R.id.imgWallpaper1, it)
        }, {
            remoteViews.setImageViewResource(
                R.id.imgWallpaper1,
                R.mipmap.img_default_quick_entry_widget_1
            )
        })

        loadImage(wallpapers, 1, {
            remoteViews.setImageViewBitmap(R.id.imgWallpaper2, it)
        }, {
            remoteViews.setImageViewResource(
                R.id.imgWallpaper2,
                R.mipmap.img_default_quick_entry_widget_2
            )
        })

        // Publishes the click bindings and text now; image results that arrive later trigger their
        // own pushes from loadImage.
        pushWidgetUpdate()
    }


    /**
     * Turns the wallpaper at index into a bitmap for onSuccess. It calls onFail when the index is
     * past the end of the list, the URL is null or empty, or Glide reports failure. Every path
     * ends with pushWidgetUpdate, so the changed slot reaches the widget host even after onUpdate
     * has returned.
     */
    private fun loadImage(
        images: ArrayList<WallpaperItem>,
        index: Int,
        onSuccess: (Bitmap) -> Unit,
        onFail: () -> Unit
    ) {
        if (index >= images.size) {
            onFail()
            pushWidgetUpdate()
            return
        }
        val imgUrl = images[index].imgUrl
        if (!TextUtils.isEmpty(imgUrl)) {
            // Uses the application context, so the request follows the application lifecycle
            // rather than any UI component's.
            Glide.with(MainApplication.Instance.appContext())
                .asBitmap()
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onFail()
                        pushWidgetUpdate()
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        onSuccess(resource)
                        pushWidgetUpdate()
                    }

                })

        } else {
            onFail()
            pushWidgetUpdate()
        }
    }
}
