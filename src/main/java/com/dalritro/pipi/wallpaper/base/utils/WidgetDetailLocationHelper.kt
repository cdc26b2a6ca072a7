/*
 * Shows a hint dialog, requests a runtime permission through PermissionUtils and, once it is
 * granted, asks LocationFetcher for a location that goes to the success consumer. A denial, a
 * failed fetch or declining the rationale dialog sends error code 400 to the error consumer. If
 * the user picks option 1 in the rationale dialog, the app opens the system permission settings
 * and keeps both consumers. A lifecycle observer then restarts the whole request on the next
 * resume, but only if the permission is granted by then. After one location has been delivered,
 * later calls do nothing.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.AreaLocationRationaleDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.LocationFetcher
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.SettingsIntentLauncher
import unnamed.StringDecoder

/**
 * Fetches the location for widgets:
 * [PermissionUtils] permission request + [PermissionHintDialog] + area rationale + system settings.
 */
class WidgetDetailLocationHelper(private val context: Context) {

    /**
     * Consumers kept while the user is in system settings. They are set only by the rationale's
     * settings choice and cleared after the request is restarted on resume.
     */
    private var pendingLocation: Consumer<LocationBean>? = null
    private var pendingError: Consumer<Int>? = null
    /**
     * True from the settings choice until the first resume that finds the permission granted.
     */
    private var waitingResume = false
    /**
     * Set once a location reaches onSuccess; requestLocation returns immediately from then on.
     */
    private var finished = false

    /**
     * The observer is added only when context is a FragmentActivity; with any other context,
     * coming back from settings restarts nothing.
     */
    init {
        (context as? FragmentActivity)?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume(owner: LifecycleOwner) {
                // A resume while the permission is still missing leaves waitingResume set, so a
                // later resume can retry.
                if (waitingResume && PermissionUtils.isGranted(
                        StringDecoder.emptyString("")
                    )
                ) {
                    // The flag is cleared before the null checks, so if either consumer is missing
                    // the wait ends without a retry.
                    waitingResume = false
                    val locBlock = pendingLocation ?: return
                    val errBlock = pendingError ?: return
                    requestLocation(locBlock, errBlock)
                    pendingLocation = null
                    pendingError = null
                }
            }
        })
    }

    fun requestLocation(
        onSuccess: Consumer<LocationBean>,
        onError: Consumer<Int>
    ) {
        if (finished) return
        // The hint stays on screen while the request runs and is dismissed on grant, denial or the
        // rationale.
        PermissionHintDialog.show(context, StringDecoder.emptyString(""))
        PermissionUtils.permission(StringDecoder.emptyString(""))
            .rationale { activity, shouldRequest ->
                showRationale(onSuccess, onError, activity, shouldRequest)
            }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    PermissionHintDialog.dismissCurrent()
                    // The `?:` branch runs only when getOrNull() is null, because accept returns
                    // Unit, which is non-null.
                    LocationFetcher(context).requestLocation { result ->
                        result.getOrNull()?.let { location ->
                            finished = true
                            onSuccess.accept(location)
                        } ?: onError.accept(400)
                    }
                }

                override fun onDenied() {
                    PermissionHintDialog.dismissCurrent()
                    onError.accept(400)
                }
            })
            .request()
    }

    private fun showRationale(
        onSuccess: Consumer<LocationBean>,
        onError: Consumer<Int>,
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        PermissionHintDialog.dismissCurrent()
        DialogHelper.DialogBuilder(activity)
            .setCancelable(false)
            .asCustom(
                AreaLocationRationaleDialog(
                    context,
                    object : Callback2<Int> {
                        override fun call(arg: Int) {
                            onRationaleChoice(arg)
                        }

                        private fun onRationaleChoice(which: Int) {
                            // Passing false drops the pending request whatever the user chose;
                            // going to settings is the only path that later retries.
                            shouldRequest.again(false)
                            if (which == 1) {
                                SettingsIntentLauncher.openPermissionSettings(
                                    context,
                                    REQUEST_SETTING_CODE
                                )
                                waitingResume = true
                                pendingLocation = onSuccess
                                pendingError = onError
                            } else {
                                onError.accept(400)
                            }
                        }
                    }
                )
            )
            .show()
    }

    companion object {
        private const val REQUEST_SETTING_CODE = 200
    }
}
