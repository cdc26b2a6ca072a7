/*
 * Runs a bound service that adds a charge-animation float view to the window manager and removes
 * it again. onCreate calls MyForegroundService.startService, each onBind makes a new ChargeBinder,
 * and onDestroy removes the overlay through that binder's release. Callers drive the overlay
 * through the binder. Its state field links the two halves: showOverlay sets state to 1 only after
 * the view is added, and removeOverlay sets it back to 0.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.EventTracker
import unnamed.LazyFactory
import unnamed.StringDecoder

class ChargeAnimServices : Service() {
    var binder: ChargeBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        // Each bind replaces the stored binder, so onDestroy releases only the binder from the
        // most recent bind.
        binder = ChargeBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.startService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class ChargeBinder : Binder(){

        /**
         * The system-service lookup result is cast to WindowManager and read through
         * winManager.value in getWindowManager.
         */
        private val winManager = LazyFactory.create{ (application.getSystemService(StringDecoder.decode("")) as WindowManager)  }
        private val wmParams by LazyFactory.create { ViewInitializer.initWMParams() }
        // 0 未加载, 1 已加载
        private var state = 0

        var wallPaper: WallPaperBean? = null

        private var overlayView: ViewGroup? = null

        /**
         * The tracking event is sent on every call, even when the overlay is already showing.
         */
        fun showOverlay() {
            try {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                // The early return keeps a second call from adding a second float view.
                if (isAttached()) {
                    return
                }
                // overlayView and state are set only after addView returns, so if addView throws,
                // the catch leaves the binder idle with state 0.
                val view = ChargeManager.createFloatView(applicationContext)
                getWindowManager().addView(view, wmParams)
                overlayView = view
                state = 1
                // Playback starts only once the view is attached.
                ChargeManager.playWallpaperVideo(application)
            }catch (ttt : Exception){

            }

        }

        fun isIdle(): Boolean {
            return state == 0
        }

        /**
         * The let skips removeView when nothing was added, and state is reset either way, so a
         * second call finds overlayView null and removes nothing.
         */
        fun removeOverlay() {
            overlayView?.visibility = View.GONE
            overlayView?.let {
                getWindowManager().removeView(overlayView)
            }
            overlayView = null
            state = 0
        }

        fun release() {
            removeOverlay()
        }

        private fun getWindowManager(): WindowManager {
            return winManager.value
        }

        /**
         * Returns the enclosing service instance, not the binder.
         */
        fun getService(): ChargeAnimServices {
            return this@ChargeAnimServices
        }

        private fun isAttached(): Boolean {
            return state == 1
        }

    }
}
