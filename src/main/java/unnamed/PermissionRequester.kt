package unnamed

import android.app.Activity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/** Asks for the storage permission that picking pictures and videos needs; the callback hears granted or denied. */
object PermissionRequester {
    fun requestPermission(activity: Activity, callback: PermissionUtils.SimpleCallback) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request()
    }

    fun request(activity: Activity, callback: PermissionUtils.SimpleCallback) = requestPermission(activity, callback)
}
