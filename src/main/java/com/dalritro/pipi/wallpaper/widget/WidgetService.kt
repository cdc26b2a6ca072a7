/*
 * Keeps a service running that, when created, starts a foreground notification through
 * MyForegroundService and a Timer that logs and reports an increasing counter to ActivityTracker
 * once a second. onDestroy leaves the foreground state, cancels the timer and logs. Binding
 * returns a new LocalBinder.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.ActivityTracker
import unnamed.StringDecoder
import java.util.Timer
import java.util.TimerTask

class WidgetService : Service() {
    /**
     * Lazy, so the Timer thread only exists once startTimer or onDestroy touches it.
     */
    private val timer by lazy { Timer() }

    class LocalBinder : Binder()

    /**
     * Replaced with a new instance on every onBind call.
     */
    var binder: LocalBinder? = null
    /**
     * Changed on the timer thread; the first tick reports 0, the next one 1.
     */
    var counter = 0

    // Ticks once per second, starting immediately.
    private fun startTimer() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                Tag.logMessage(StringDecoder.decode(""), StringDecoder.decode(""))
                ActivityTracker.trackTick(counter)
                counter++
            }
        }, 0, 1000)
    }

    private fun startForegroundNotification() {
        MyForegroundService.startService(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        binder = LocalBinder()
        return binder
    }

    override fun onCreate() {
        Tag.logMessage(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onCreate()
        startForegroundNotification()
        startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
        // A cancelled Timer cannot be scheduled again, so restarting the ticks needs a new service
        // instance.
        timer.cancel()
        Tag.logMessage(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Tag.logMessage(StringDecoder.decode(""), StringDecoder.decode(""))
        // This keeps the default return value of Service.
        return super.onStartCommand(intent, flags, startId)
    }

}
