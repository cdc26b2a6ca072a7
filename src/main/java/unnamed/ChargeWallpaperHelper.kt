/*
 * Turns a wallpaper into the charging animation from the mixed page. The overlay permission must
 * be present first. If it is missing, an explanation dialog comes first, and only its open action
 * starts the system request. A grant then applies the wallpaper through ChargeManager and shows a
 * success dialog the user cannot cancel.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.assorted.AssortedSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * 混排页的充电动画一项：有悬浮窗权限（没有就先请求）后把这张壁纸设为充电动画，再弹出设置成功。
 */
class ChargeWallpaperHelper(val activity: Activity) {

    fun show(wallPaperBean: WallPaperBean?) {
        if (wallPaperBean == null) return
        // Before Android 6.0 the overlay permission is granted at install, so no prompt is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()) {
            applyCharge(wallPaperBean)
            return
        }
        // Nothing is applied until the user opens the permission request from this dialog.
        DialogHelper.DialogBuilder(activity)
            .setDialog(RequestFloatPermissionDialog(activity, object : RequestFloatPermissionDialog.Callback2 {
                override fun onOpen() {
                    PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            applyCharge(wallPaperBean)
                        }

                        // On denial nothing is applied and no message is shown.
                        override fun onDenied() {}
                    })
                }
            }))
            .show()
    }

    private fun applyCharge(wallPaperBean: WallPaperBean) {
        ChargeManager.enableWithWallpaper(activity, wallPaperBean)
        // The success dialog cannot be dismissed by back or by an outside tap.
        DialogHelper.DialogBuilder(activity).setCancelable(false)
            .asCustom(AssortedSettingSuccessfulDialog(activity, StringDecoder.decode("")))
            .show()
    }
}
