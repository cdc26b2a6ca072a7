/*
 * Runs a service that moves itself to the foreground with a notification as soon as it is created,
 * then logs every 10 seconds on a Timer thread. The companion's running flag, set true in
 * onCreate, makes later startService calls in the same process do nothing; only setRunning clears
 * it. On Android O and later, startService uses startForegroundService. That call requires the
 * startForeground call that onCreate makes through showForegroundNotification.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Timer
import java.util.TimerTask
import unnamed.StringDecoder

class MyForegroundService : Service() {

    companion object {
        private var running: Boolean = false
        fun isRunning(): Boolean {
            return running
        }

        fun setRunning(r: Boolean) {
            running = r
        }

        fun startService(context: Context) {
            if (isRunning()) {
                return
            }
            val intent = Intent(context, MyForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    class LocalBinder : Binder()

    /**
     * Lazy, so the Timer and its thread are created on first use in startTimer.
     */
    private val timerLazy = lazy {
        return@lazy Timer()
    }
    private val timer by timerLazy
    /**
     * The time suffix gives each service instance its own channel id.
     */
    private var channelId = StringDecoder.decode("") + System.currentTimeMillis()

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    override fun onCreate() {
        Tag.logTagged(StringDecoder.decode(""))
        super.onCreate()
        running = true
        showForegroundNotification()
        startTimer()
    }

    private fun startTimer() {
        // A delay of 0 and a period of 10 * 1000 ms give a first run at once and then one every 10
        // seconds.
        timer.schedule(object : TimerTask() {
            override fun run() {
                Tag.logTagged(StringDecoder.decode(""))
            }
        }, 0, 10 * 1000)
    }

    private fun showForegroundNotification() {
        Tag.logTagged(StringDecoder.decode(""))
        val manager = getSystemService(StringDecoder.decode("")) as NotificationManager
        val builder: Notification.Builder = Notification.Builder(this)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(StringDecoder.decode(""))
            .setSmallIcon(R.mipmap.icon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId, this.resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
                )
            )
            builder.setChannelId(channelId)
        }

        val notification = builder.build()
        // startForeground rejects a notification id of 0.
        startForeground(11003, notification)

    }
}
