/*
 * Shows a full-screen popup whose web view loads a per-device page and turns the page's reply into
 * a KuYinCallback outcome. The URL is built lazily from a decoded prefix plus the product id and
 * device id. onCreate loads that URL and registers a KuYinJsInject whose listener sends results to
 * handleResult and close requests to dismissDialog. Both of those paths post to the main thread
 * before touching the dialog. onShow records the display and tracks an event, and onDismiss tracks
 * another, so each open and close is logged.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.ky.KuYinJsInject
import com.dalritro.pipi.wallpaper.ky.KuYinWebView
import com.dalritro.pipi.wallpaper.ky.ResultBean
import unnamed.AppConfig
import unnamed.DialogShowRecorder
import unnamed.EventTracker
import unnamed.KuYinCallback
import unnamed.LogWriter
import unnamed.StringDecoder

class KuYinDialog constructor(
    var activity: Activity,
    var kuYinCallback: KuYinCallback
) : BaseFullScreenPopupView(activity) {

    /**
     * Computed once, on first access in onCreate's log call, and the same string is then loaded;
     * product id 7 and device id abc give the prefix followed by "7_abc".
     */
    val url: String by lazy {
        if (AppConfig.isTestEnvironment()) {
            StringDecoder.emptyString("") + getCustomUUID()
        } else {
            StringDecoder.emptyString("") + getCustomUUID()
        }
    }

    private fun getCustomUUID(): String {
        val builder = StringBuilder()
        builder.append(AppConfig.getProductId())
        builder.append("_")
        builder.append(DeviceInformation.getDeviceId())
        return builder.toString()
    }

    /**
     * Dismisses before parsing, so the dialog closes whatever the reply says; a result value that
     * matches none of the decoded keys falls through to fail.
     */
    private fun handleResult(result: String) {
        dismiss()
        when (GsonUtils.fromJson(result, ResultBean::class.java).result) {
            StringDecoder.emptyString("") -> kuYinCallback.cancel()
            StringDecoder.emptyString("") -> kuYinCallback.success()
            StringDecoder.emptyString("") -> kuYinCallback.fail()
            else -> kuYinCallback.fail()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ku_yin

    override fun onCreate() {
        super.onCreate()
        Tag.logMessage(StringDecoder.emptyString("") + url)
        findViewById<KuYinWebView<*>>(R.id.kyWb).loadUrl(url)
        // Registered right after loadUrl is issued; the listener's work is posted to the main
        // thread, so dismiss and the callbacks run there whichever thread invokes write or close.
        findViewById<KuYinWebView<*>>(R.id.kyWb).addJsInterface<KuYinJsInject>(KuYinJsInject().apply {
            listener = object : LogWriter {
                override fun write(string: String) {
                    Tag.logMessage(StringDecoder.emptyString("") + string)
                    postToMain {
                        handleResult(string)
                    }
                }

                override fun close() {
                    postToMain {
                        dismissDialog()
                    }
                }
            }
        }, StringDecoder.emptyString(""))
        emptyHook()
    }

    private fun dismissDialog() {
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        DialogShowRecorder.recordShow()
        EventTracker.track(StringDecoder.emptyString(""),
            EventTracker.buildParams(StringDecoder.emptyString(""),StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker.track(StringDecoder.emptyString(""),
            EventTracker.buildParams(StringDecoder.emptyString(""),StringDecoder.emptyString(""),StringDecoder.emptyString(""), StringDecoder.emptyString(""))
        )
    }

    private fun emptyHook() {}
}
