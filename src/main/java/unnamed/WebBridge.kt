/*
 * Exposes four @JavascriptInterface methods to page scripts: header JSON and VIP status come from
 * UserSettingsManager, and two user actions are forwarded to the optional PageListener.
 */
package unnamed

import android.webkit.JavascriptInterface
import com.dalritro.pipi.wallpaper.base.constants.Tag

class WebBridge {

    var listener: PageListener ?= null

    @JavascriptInterface
    fun getHeader(): String {
        return UserSettingsManager.buildReportJson().toString()
    }

    @JavascriptInterface
    fun isVip(): Boolean {
        val vip = UserSettingsManager.hasVipTypeOne()
        Tag.logTagged(StringDecoder.decodeString("") + vip)
        return vip
    }

    @JavascriptInterface
    fun goGrantVipView() {
        Tag.logTagged(StringDecoder.decodeString(""))
        // With no listener set, the action is only logged.
        listener?.onVipClick()
    }

    @JavascriptInterface
    fun addUserFeedBack() {
        Tag.logTagged(StringDecoder.decodeString(""))
        listener?.onReport()
    }

}
