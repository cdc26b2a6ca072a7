/*
 * Applies a wallpaper through DecorateServiceManager once two conditions hold: overlay drawing is
 * allowed and the accessibility service is enabled. decorate checks canDecorate first. If both
 * conditions hold, it applies at once. Otherwise it shows PermissionForDecorateViewDialog and
 * applies from that dialog's callback, which the dialog runs on dismissal only if canDecorate then
 * passes. Applying sets the service flags and progress, saves the bean and shows a success dialog.
 */
package com.dalritro.pipi.wallpaper.assorted.decorate

import android.app.Activity
import android.content.Context
import android.os.Build

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.assorted.AssortedSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.DecorateServiceManager
import unnamed.DialogHelper
import unnamed.StringDecoder

class AssortedDecorate(val activity: Activity) {

   companion object OverlayPermissionChecker {
        /**
         * Below Android M (API 23) drawing over other apps needs no runtime grant, so it counts as
         * granted there.
         */
        private fun isOverlayGranted(): Boolean {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                true
            } else {
                PermissionUtils.isGrantedDrawOverlays()
            }
        }

        /**
         * Also used by PermissionForDecorateViewDialog to decide when to close and when to run its
         * listener; both conditions must be true.
         */
        fun canDecorate(context: Context): Boolean {
            return isOverlayGranted() && DecorateServiceManager.isAccessibilityEnabled(context)
        }
    }


    fun decorate(wallPaperBean: WallPaperBean?) {
        // A null bean returns without showing any dialog.
        if(wallPaperBean == null) return
        if (canDecorate(activity.applicationContext)){
            applyDecorate(wallPaperBean)
            return
        }
        // Ask for the missing permissions first; decorate once the dialog reports them granted
        DialogHelper.DialogBuilder(activity)
            .asCustom(PermissionForDecorateViewDialog(activity) {
                applyDecorate(wallPaperBean)
            })
            .show()
    }



    private fun applyDecorate(wallPaperBean: WallPaperBean){
        // Overlay and lock-screen modes and a progress of 100 are set before the wallpaper is
        // saved, then the success dialog is shown.
        DecorateServiceManager.setOverlayEnabled(true)
        DecorateServiceManager.setLockScreenEnabled(true)
        DecorateServiceManager.setProgress(100)
        DecorateServiceManager.saveWallpaper(activity, wallPaperBean)
        showSuccessDialog()
    }

    private fun showSuccessDialog(){
        // Built non-cancelable, so it can't be dismissed by cancel actions.
        DialogHelper.DialogBuilder(activity).setCancelable(false)
            .asCustom(AssortedSettingSuccessfulDialog(activity, StringDecoder.decode("")))
            .show()
    }

}
