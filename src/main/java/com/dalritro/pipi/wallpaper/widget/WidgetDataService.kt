/*
 * Service that starts a WidgetDataManager when it is created and stops it when it is destroyed.
 * Binding returns a LocalBinder with no methods of its own, and onStartCommand keeps the default
 * Service result.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import unnamed.WidgetDataManager

/**
 *  des  : 小部件数据服务
 */
class WidgetDataService : Service() {

    /**
     * 绑定时返回的Binder
     */
    var binder: LocalBinder? = null

    private val dataManager = WidgetDataManager()

    override fun onBind(intent: Intent?): IBinder? {
        // Each onBind call creates a new LocalBinder, replacing the one held in binder.
        binder = LocalBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Tag.logShared(StringDecoder.emptyString(""))
        dataManager.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        dataManager.stop()
    }

    inner class LocalBinder : Binder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

}
