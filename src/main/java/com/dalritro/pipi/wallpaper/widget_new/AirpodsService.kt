/*
 * Runs a background service that listens for two broadcast actions and passes them to the
 * AirpodsManager singleton. onCreate starts the foreground helper and registers an inner receiver
 * on the application context, and onDestroy unregisters that same receiver. For one action the
 * receiver hands the BluetoothDevice carried in the broadcast to the manager; for the other it
 * asks the manager to release.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import unnamed.StringDecoder

class AirpodsService : Service() {


    /**
     * One receiver object per service instance, so the object registered in onCreate is the same
     * one unregistered in onDestroy.
     */
    private val receiver = BluetoothConnectReceiver()


    override fun onCreate() {
        super.onCreate()
        MyForegroundService.startService(this)
        // Registered on the application context rather than on the service, so onDestroy must
        // unregister through MainApplication.getApp() as well.
        MainApplication.getApp().registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
            }
        )

        Tag.logMessage(StringDecoder.decode(""))
    }

    inner class BluetoothConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                StringDecoder.decode("") -> {
                    // A broadcast without a device extra is dropped here and never reaches the
                    // manager.
                    val device = intent.getParcelableExtra<BluetoothDevice>(StringDecoder.decode(""))
                        ?: return
                    AirpodsManager.getInstance().onDeviceConnected(device)
                }

                StringDecoder.decode("") -> {
                    AirpodsManager.getInstance().release()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MainApplication.getApp().unregisterReceiver(receiver)
        Tag.logMessage(StringDecoder.decode(""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
