/*
 * Builds a one-cell shortcut widget that shows a title and an icon taken from
 * IconTimeWidgetsManager.currentInfo() and opens the day-recommend page when tapped. onUpdate
 * picks the title, starts the icon load, sets the click intent and pushes the views.
 * loadCopywritingImage pushes again from whichever path finishes it, so one update can push twice.
 * When info is null, that extra push happens before the click intent is set.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import com.dalritro.pipi.wallpaper.widget.WidgetPendingEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.ActivityTracker
import unnamed.BitmapTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.IconTimeWidgetsManager
import unnamed.StringDecoder

/**
 * 快捷组件
 */
class IconRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    /**
     * Skips null and empty text, so the layout keeps whatever text the view already had.
     */
    private fun setTextIfNotEmpty(viewResId: Int, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(viewResId, text)
        }
    }

    private fun getDefaultTitle(context: Context): String {
        return StringDecoder.decode("")
    }

    /**
     * Every path runs exactly one of the two callbacks followed by pushWidgetUpdate. A null info
     * or an empty image URL fails at once, while a non-empty URL fails or succeeds later when
     * Glide's target is called.
     */
    private fun loadCopywritingImage(info: TimeWidgetsInfo?, bitmapLoadDeal: (Bitmap) -> Unit, drawableLoadFailed: () -> Unit) {
        if (info == null) {
            drawableLoadFailed()
            pushWidgetUpdate()
            return
        }
        val copywritingImage = info.copywritingImage
        if (!TextUtils.isEmpty(copywritingImage)) {
            // Loads through the application instance, so the Glide request is tied to the
            // application lifecycle rather than to an activity or view.
            Glide.with(MainApplication.getInstance())
                .asBitmap()
                .load(copywritingImage)
                .into(object : BitmapTarget<Bitmap>() {

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        drawableLoadFailed()
                        pushWidgetUpdate()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        bitmapLoadDeal(resource)
                        pushWidgetUpdate()
                    }
                })
        } else {
            drawableLoadFailed()
            pushWidgetUpdate()
        }
    }

    /**
     * Empty on purpose here, because every view is set in onUpdate.
     */
    override fun populateViews() {}

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_icon_widget)
    }

    override fun onUpdate() {
        val info = IconTimeWidgetsManager.currentInfo()
        if (info != null) {
            // The info title wins when it is non-empty, and the default title covers both a
            // missing info and a blank title.
            setTextIfNotEmpty(com.dream.tmbz.R.id.tvName, if (!TextUtils.isEmpty(info.title)) info.title else getDefaultTitle(context))
        } else {
            setTextIfNotEmpty(com.dream.tmbz.R.id.tvName, getDefaultTitle(context))
        }

        // On success the downloaded bitmap replaces the icon. Otherwise the bundled default icon
        // is shown.
        loadCopywritingImage(info, { remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.imgIcon, it) }) {
            remoteViews.setImageViewResource(com.dream.tmbz.R.id.imgIcon, R.mipmap.icon_default_icon_widget)
        }
        // Uses one fixed request code from WidgetPendingEnum, so every icon widget shares one
        // PendingIntent and the latest extras replace earlier ones under FLAG_UPDATE_CURRENT.
        remoteViews.setOnClickPendingIntent(
            R.id.llRootView,
            PendingIntent.getActivity(
                context,
                WidgetPendingEnum.ICON_WIDGET_ACTIVITY_DAY_RECOMMEND.code,
                ActivityTracker.newIntent(context)
                    .apply {
                        putExtra(StringDecoder.decode(""), true)
                        putExtra(StringDecoder.decode(""), PageTag.DAY_RECOMMEND.id)
                    },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // This synchronous push carries the title and click intent even while the icon load is
        // still pending.
        pushWidgetUpdate()
    }

    override fun getDefaultWidth() = 1

    override fun getDefaultHeight() = 0

    override fun isRefreshEnabled() = true

    override fun getUpdateInterval() = 1
}
