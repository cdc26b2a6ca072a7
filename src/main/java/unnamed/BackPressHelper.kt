/*
 * One instance per activity tracks whether the retention dialog has been shown. The first back
 * press shows it, and later presses report CLOSE until reset clears the flag.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.detail.elment.RetainVipDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import com.lxj.xpopup.XPopup

/**
 * 会员页按返回键的挽留：头一次按返回弹出挽留弹窗，关掉它或再按返回就以 CLOSE 交回调用处；
 * [EventHelper.isDetain4DetailVip] 为 false 时不挽留。点开通会员后 [reset]，下次返回重新挽留。
 */
class BackPressHelper(private val activity: Activity) {

    private var detained = false

    fun reset() {
        detained = false
    }

    fun handle(eventHelper: EventHelper?, onKnownEvent: (Detain4ClickBackScene) -> Unit) {
        // A null eventHelper still detains; only an explicit false skips the dialog and closes at
        // once.
        if (detained || eventHelper?.isDetain4DetailVip == false) {
            onKnownEvent(Detain4ClickBackScene.CLOSE)
            return
        }
        detained = true
        XPopup.Builder(activity).asCustom(RetainVipDialog(activity, object : RetainVipDialog.RetainVipCallback {
            override fun onConfirm() = onKnownEvent(Detain4ClickBackScene.CLOSE)
        })).show()
    }
}
