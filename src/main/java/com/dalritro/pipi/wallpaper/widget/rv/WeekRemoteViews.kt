/*
 * Builds the week home-screen widget from TimeWidgetsManager's current info: weekday text, a date
 * line, a copywriting line and a cover image. A tap on the root view launches the intent from
 * ActivityTracker.createIntent with the DAY_RECOMMEND page id. The Glide cover load may finish
 * after onUpdate's push and then pushes again with either the bitmap or the default mipmap.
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
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.ActivityTracker
import unnamed.CustomTarget
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.TimeWidgetsManager
import com.bumptech.glide.request.transition.Transition

/**
 * 星期桌面小组件
 */
class WeekRemoteViews(
    context: Context,
    widgetBean: WidgetBean
) : BaseRemoteViews(context, widgetBean) {
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_week_widget)
    }

    override fun getDefaultWidth(): Int {
        return 4
    }

    override fun getDefaultHeight(): Int {
        return 0
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun isRefreshEnabled(): Boolean = true

    /**
     * Left empty; onUpdate sets all content on this widget.
     */
    override fun populateViews() {
    }

    override fun onUpdate() {
        // When the info is null, all three texts keep what the view already shows and the cover
        // falls back to img_default_week_widget.
        val currentInfo = TimeWidgetsManager.currentInfo()
        if (currentInfo != null){
            setTextIfNotEmpty(R.id.tvWeekDay,currentInfo.week)
            setTextIfNotEmpty(R.id.tvWeekDayEn,currentInfo.ymd)
            setTextIfNotEmpty(com.dream.tmbz.R.id.tvDes,currentInfo.copywritingContent)
        }
        loadCopywritingImage(currentInfo, {
            remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.imgCover, it)
        }, {
            remoteViews.setImageViewResource(com.dream.tmbz.R.id.imgCover, R.mipmap.img_default_week_widget)
        })

        // Request code appWidgetId + 4000 (widget 12 uses 4012) keeps each widget instance's
        // activity PendingIntent separate.
        remoteViews.setOnClickPendingIntent(
            com.dream.tmbz.R.id.rootView, PendingIntent.getActivity(
                context, widgetBean.appWidgetId + 4000,
                ActivityTracker.createIntent(context).apply {
                    putExtra(StringDecoder.decode(""), true)
                    putExtra(StringDecoder.decode(""), PageTag.DAY_RECOMMEND.id)
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        pushWidgetUpdate()
    }

    /**
     * Skips null or empty text, so a missing field keeps the view's current text instead of
     * blanking it.
     */
    private fun setTextIfNotEmpty(viewId: Int,text: String?){
        if (!TextUtils.isEmpty(text)){
            remoteViews.setTextViewText(viewId,text)
        }
    }

    /**
     * Loads copywritingImage as a bitmap for onSuccess, or calls onFail when the info is null, the
     * URL is empty, or the load fails. Every path pushes the update, because the Glide callback
     * can run after onUpdate has already pushed.
     */
    private fun loadCopywritingImage(
        timeWidgetsInfo: TimeWidgetsInfo?,
        onSuccess: (Bitmap) -> Unit,
        onFail: () -> Unit
    ) {
        if (timeWidgetsInfo == null) {
            onFail()
            pushWidgetUpdate()
            return
        }
        val imgUrl = timeWidgetsInfo.copywritingImage
        if (!TextUtils.isEmpty(imgUrl)) {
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
