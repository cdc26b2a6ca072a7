/*
 * Carries the newest user info and the VIP text to subscribers. Both start empty and change only
 * through their setter methods.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo

/** EventBus 事件：拉到了最新的用户（VIP）信息。 */
class UserEvent {
    var userInfo: DevicesUserInfo? = null
        private set
    var vipDoc: String = ""
        private set

    fun setUserInfo(info: DevicesUserInfo?) {
        userInfo = info
    }

    fun setVipDoc(doc: String) {
        vipDoc = doc
    }
}
