/*
 * Turns a JSON push payload into a custom RemoteViews notification and, when the notification is
 * tapped, routes the user to the page the payload names. onMessage parses the payload and sets the
 * text, then chains callbacks: the background is applied, the first image is loaded with Glide,
 * and only then is the notification built and posted. The raw JSON travels in the tap intent to
 * MyLauncherActivity, flagged with pushExtraKey, so isPushIntent can recognise it and
 * openTargetPage can parse it again and start the target page. A shared counter gives each tap
 * PendingIntent its own request code.
 */
package com.dalritro.pipi.wallpaper.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.AppContextHolder
import unnamed.BitmapTarget
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.ImageOptions
import com.bumptech.glide.request.transition.Transition
import unnamed.PageRouter
import unnamed.PushMessageHandler
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.StringDecoder.emptyString

object PushNotificationCustomManager {

    @JvmField
    val pushExtraKey = emptyString("")

    private val channelId = emptyString("")

    /**
     * Gives each posted notification its own PendingIntent request code; with FLAG_UPDATE_CURRENT,
     * an equal code and intent would reuse one PendingIntent and overwrite its extras.
     */
    private var requestCode: Int = 1

    private fun setLauncherContentIntent(builder: NotificationCompat.Builder, jsonString: String) {
        val launchIntent = Intent().apply {
            putExtra(pushExtraKey, true)
            putExtra(emptyString(""), jsonString)
            setClass(AppContextHolder.getContext(), MyLauncherActivity::class.java)
        }
        // Keeps codes between 2 and 10001: at 10000 the next code is 10001, and the call after
        // that resets to 1 and then increments to 2.
        if (requestCode > 10000) {
            requestCode = 1
        }
        requestCode += 1
        builder.setContentIntent(PendingIntent.getActivity(AppContextHolder.getContext(), requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * Loads the URL as a bitmap with 20dp rounded corners and puts it on the view; onLoadFinish
     * runs only from onResourceReady, so if no bitmap arrives, nothing further in the chain runs.
     */
    private fun loadBitmapIntoRemoteViews(viewId: Int, imageUrl: String, remoteView: RemoteViews, onLoadFinish: () -> Unit) {
        Glide.with(MainApplication.getApp()).asBitmap().load(imageUrl).apply(ImageOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(20f)))).into(object : BitmapTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                remoteView.setImageViewBitmap(viewId, bitmap)
                onLoadFinish()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Uses the same RemoteViews for both the collapsed and the expanded content, and posts under
     * the fixed id 101, so a new push replaces the notification already shown; a tracking event is
     * then recorded.
     */
    private fun buildAndShowNotification(remoteViews: RemoteViews, jsonString: String) {
        val notificationManager = AppContextHolder.getAppContext().getSystemService(emptyString("")) as NotificationManager
        val builder = NotificationCompat.Builder(AppContextHolder.getAppContext()).apply {
            setSmallIcon(R.mipmap.icon)
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_MAX
            setCategory(emptyString(""))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            setCategory(emptyString(""))

            // Channels exist only from Android O; creating an existing channel id again does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationChannel(channelId,
                    emptyString(""),
                    NotificationManager.IMPORTANCE_HIGH))
                setChannelId(channelId)
            }
            setContent(remoteViews)
            setCustomBigContentView(remoteViews)
        }
        // The tap intent carries the full JSON so the launcher can hand it to openTargetPage.
        setLauncherContentIntent(builder, jsonString)
        notificationManager.notify(101, builder.build())

        EventTracker.track(emptyString(""), EventTracker.buildParams(emptyString(""), emptyString(""), emptyString("")))
    }

    /**
     * A colour takes priority over an image. A non-empty backgroundColor is parsed and applied at
     * once, and a string Color.parseColor cannot read throws. Otherwise the background image loads
     * asynchronously. If both fields are empty, call never runs and no notification is posted.
     */
    private fun setRemoteViewBg(bean: NotificationCustomBean, remoteViews: RemoteViews, call: () -> Unit) {
        if (!TextUtils.isEmpty(bean.backgroundColor)) {
            remoteViews.setInt(R.id.pusRooView,
                emptyString(""),
                Color.parseColor(bean.backgroundColor))
            call()
        } else if (!TextUtils.isEmpty(bean.backgroundImage)) {
            loadBitmapIntoRemoteViews(R.id.layoutBackground, bean.backgroundImage, remoteViews) { call() }
        }
    }

    /**
     * Intents built in setLauncherContentIntent and openTargetPage set this flag.
     */
    fun isPushIntent(intent: Intent) = intent.getBooleanExtra(pushExtraKey, false)

    fun openTargetPage(activity: Activity, intent: Intent) {
        val jsonString = intent.getStringExtra(emptyString(""))
        var bean: NotificationCustomBean? = null
        // Malformed JSON is caught and leaves bean null, which then routes to MAIN with no extra.
        try {
            bean = GsonUtils.fromJson<NotificationCustomBean>(jsonString, NotificationCustomBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val finalTargetPage = bean?.getTargetPageTag() ?: PageTag.MAIN
        val finalExtra = bean?.extra ?: ""
        // When MAIN is the target and the desk is already shown, the main activities are refreshed
        // before the new intent is started.
        if (finalTargetPage == PageTag.MAIN && MainActivity.isDeskShown) {
            PushMessageHandler.refreshMainActivities()
        }
        PageRouter.createIntent(activity, finalTargetPage.id).apply {
            putExtra(pushExtraKey, true)
            putExtra(emptyString(""), true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (!TextUtils.isEmpty(finalExtra)) {
                putExtra(emptyString(""), finalExtra)
            }
            activity.startActivity(this)
        }
    }

    @SuppressLint("RemoteViewLayout")
    fun onMessage(context: Context, data: String) {
        // This parse is not wrapped in try, so malformed data throws to the caller.
        val notificationCustomBean = GsonUtils.fromJson<NotificationCustomBean>(data, NotificationCustomBean::class.java)
        val remoteViews = RemoteViews(context.packageName, R.layout.custom_push_layout_1)
        remoteViews.setTextViewText(R.id.copywritingContent, notificationCustomBean.copywritingContent)
        setRemoteViewBg(notificationCustomBean, remoteViews) {
            // Only the first image is used; with an empty list, the chain stops here and no
            // notification is posted.
            if (notificationCustomBean.imageArrList.size > 0) {
                loadBitmapIntoRemoteViews(R.id.copywritingImage, notificationCustomBean.imageArrList[0], remoteViews) {
                    buildAndShowNotification(remoteViews, data)
                }
            }
        }
    }

}
