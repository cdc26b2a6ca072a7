/*
 * Exposes two methods that page JavaScript can call by name. @Keep keeps those names. Both calls
 * go to the optional listener and do nothing without one.
 */
package com.dalritro.pipi.wallpaper.ky

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import unnamed.LogWriter

@Keep
class KuYinJsInject {

    var listener:LogWriter?= null

    //js调用，关闭web
    @JavascriptInterface
    fun closeWebView() {
        listener?.close()
    }


    @JavascriptInterface
    fun subscribeResult(result: String) {
        listener?.write(result)
    }
}
