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
        Tag.logTagged(decodeString("") + vip)
        return vip
    }

    @JavascriptInterface
    fun goGrantVipView() {
        Tag.logTagged(decodeString(""))
        listener?.onVipClick()
    }

    @JavascriptInterface
    fun addUserFeedBack() {
        Tag.logTagged(decodeString(""))
        listener?.onReport()
    }

}
