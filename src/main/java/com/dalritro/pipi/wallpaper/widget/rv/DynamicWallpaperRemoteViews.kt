/*
 * Builds the dynamic-wallpaper home-screen widget, which shows three images with date, time and
 * weekday text and has a tap target that opens MyLauncherActivity. populateViews fills the text
 * from CalendarInfo, and onUpdate fills the three image slots, attaches the click intent and then
 * pushes the result. All setters write into the same remoteViews from BaseRemoteViews. Each image
 * slot is filled either from the widget bean's image list through loadImageWithFallback or from a
 * bundled mipmap resource.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.AppContextHolder
import unnamed.CalendarInfo
import unnamed.StringDecoder

/**
 * 动态壁纸桌面组件
 */
class DynamicWallpaperRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean
) {


    /**
     * Bundled image for the first slot, used when the list has no entry for it and also passed as
     * the fallback lambda to loadImageWithFallback; the next two methods do the same for slots two
     * and three.
     */
    private fun updateImage1() {
        remoteViews.setImageViewResource(R.id.img1, R.mipmap.img_widget_dynamic_wallpaper_1)
    }

    private fun updateImage2() {
        remoteViews.setImageViewResource(R.id.img2, R.mipmap.img_widget_dynamic_wallpaper_2)
    }

    private fun updateImage3() {
        remoteViews.setImageViewResource(R.id.img3, R.mipmap.img_widget_dynamic_wallpaper_3)
    }
    /**
     * refresh is called before any field is read, so the three text views reflect CalendarInfo
     * after that refresh.
     */
    override fun populateViews() {
        val info = CalendarInfo
        info.refresh()
        // Date in year/month/day order joined by slashes, with the time shown as hour:minute below
        // it.
        remoteViews.setTextViewText(R.id.ymd, "${info.year()}/${info.month()}/${info.day()}")
        remoteViews.setTextViewText(R.id.hms, "${info.hour()}:${info.minute()}")
        remoteViews.setTextViewText(R.id.week, info.week())
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_dynamic_wallpaper)
    }

    override fun onUpdate() {
        Tag.logDefault(StringDecoder.decode("") + widgetBean.appWidgetId + StringDecoder.decode("") + widgetBean.customBean)
        val customBean = widgetBean.customBean
        if (customBean != null) {
            // Slot i is read from the list only when its size is greater than i; with two entries,
            // img1 and img2 load from the list and img3 falls back to the bundled resource.
            if (customBean.imageArrList.size > 0) {
                loadImageWithFallback(customBean.imageArrList[0], R.id.img1, 3) { updateImage1() }
            } else {
                updateImage1()
            }
            if (customBean.imageArrList.size > 1) {
                loadImageWithFallback(customBean.imageArrList[1], R.id.img2, 3) { updateImage2() }
            } else {
                updateImage2()
            }
            if (customBean.imageArrList.size > 2) {
                loadImageWithFallback(customBean.imageArrList[2], R.id.img3, 3) { updateImage3() }
            } else {
                updateImage3()
            }
        } else {
            // Without a custom bean, all three slots use the bundled images.
            updateImage1()
            updateImage2()
            updateImage3()
        }
        val views: RemoteViews = remoteViews

        val intent =  Intent()
        intent.putExtra(StringDecoder.decode(""), true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //设置启动标识
        // The whole custom bean is serialized to JSON so the launched activity receives the same
        // data this widget displays.
        intent.putExtra(StringDecoder.decode(""), GsonUtils.toJson(widgetBean.customBean)) //启动携带的数据
        intent.setClass(AppContextHolder.appContext, MyLauncherActivity::class.java) //启动的activity

        // Request code is the widget id plus 1000, for example id 5 gives 1005, so each widget
        // instance keeps its own PendingIntent and FLAG_UPDATE_CURRENT only refreshes that
        // instance's extras.
        views.setOnClickPendingIntent(
            com.dream.tmbz.R.id.imgSet,
            PendingIntent.getActivity(
                AppContextHolder.appContext,
                // 按组件id区分请求码
                widgetBean.appWidgetId + 1000,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Pushes only after the images and click intent are set, so the update carries every view
        // change made above.
        pushWidgetUpdate()
    }


    override fun getDefaultWidth() = 4

    override fun getDefaultHeight() = minuteUnit

    override fun getUpdateInterval() = 2
}
