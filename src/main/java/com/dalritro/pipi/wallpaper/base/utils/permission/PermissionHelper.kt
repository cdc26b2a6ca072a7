/*
 * Runs two permission request flows: each first checks whether the permissions are already
 * granted, then either asks through PermissionUtils or, once the stored denial count reaches
 * maxRequestCount, offers a dialog that opens the app's settings screen. Denial counts are kept in
 * SPUtils under rwCountKey and cameraCountKey, so they survive restarts and every caller shares
 * them. A request runs in this order: the isGranted check, the count check,
 * doBefore2RequestPermission, showHintDialog, the system request, and then dismissHintDialog
 * before the result goes to the PermissionCallback. The settings path reports nothing on confirm;
 * its outcome comes back as an activity result carrying the matching RequestCodes value.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.Keep

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene

import java.lang.ref.WeakReference

import unnamed.DialogHelper
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.UserSettingsManager

/**
 * 权限帮助工具类
 */
object PermissionHelper {

    /**
     * Preference key for the stored read/write denial count; it is decoded once, when the object
     * is initialised.
     */
    @JvmField
    val rwCountKey: String = StringDecoder.decode("")
    @JvmField
    val cameraCountKey: String = StringDecoder.decode("")
    /**
     * With a limit of 1, a single recorded denial sends every later call straight to the settings
     * dialog instead of the system prompt.
     */
    private val maxRequestCount = 1
    /**
     * Held weakly so that this process-wide object does not by itself keep the hint dialog, or the
     * Context it was built with, from being collected; both request flows share it.
     */
    private var hintDialogRef: WeakReference<PermissionHintDialog>? = null


    /**
     * Request codes passed to startActivityForResult when settings are opened: 65537 for
     * read/write and 65538 for camera. They are vars, so a change affects every later settings
     * launch.
     */
    object RequestCodes {
        var rwRequestCode = 65536 + 1
        var cameraRequestCode = 65536 + 2
    }

    /**
     * Confirming opens the settings screen and does not call the callback, so the caller learns
     * the outcome from onActivityResult with requestCode; cancelling reports onDenied.
     */
    private fun showRequestPermissionDialog(
        activity: Activity,
        title: String,
        message: String,
        requestCode: Int, callback: PermissionCallback
    ) {
        RequestPermissionDialog.show(
            activity,
            title,
            message,
            object : RequestPermissionDialog.Callback {
                override fun onConfirm() {
                    openAppSettingsForResult(activity, requestCode)
                }

                override fun onCancel() {
                    callback.onDenied()
                }
            })
    }

    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    // 读写权限已请求的次数
    fun getRwRequestCount(): Int = SPUtils.getInstance().getInt(
        rwCountKey, 0
    )

    // 增加读写权限请求次数
    fun incrementRwRequestCount() {
        // The count starts from 0 when the key has never been written, so the first denial stores
        // 1.
        val count = getRwRequestCount()
        val newCount = count + 1
        SPUtils.getInstance().put(rwCountKey, newCount)
    }

    // 摄像头权限已请求的次数
    fun getCameraRequestCount(): Int = SPUtils.getInstance().getInt(
        cameraCountKey, 0
    )

    // 增加摄像头权限请求次数
    fun incrementCameraRequestCount() {
        val count = getCameraRequestCount()
        val newCount = count + 1
        SPUtils.getInstance().put(cameraCountKey, newCount)
    }

    // 请求参数
    @Keep
    data class Params(val scene: FunctionScene, var fromPage: PageTag)


    fun requestPermission4RW(
        activity: Activity,
        callback: PermissionCallback,
    ) {
        // 检查是否已授权
        val hasAuthorized = PermissionUtils.isGranted(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        /**
         * isGranted with both strings is true only when each one is granted, so a partial grant
         * still takes the request path.
         */
        if (hasAuthorized) {
            //通知调用方权限已经授权
            callback.onGranted()
        } else {
            // 已请求过读写权限，则显示引导开启权限弹窗
            val isPermissionDenied = getRwRequestCount() >= maxRequestCount
            // Example: after one earlier denial the stored count is 1, and 1 >= 1, so the system
            // prompt is skipped and only the settings dialog is offered.
            if (isPermissionDenied) {
                // 显示引导开启权限弹窗
                PermissionHelper.showRequestPermissionDialog(
                    activity,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    RequestCodes.rwRequestCode,
                    callback
                )
            } else {
                // The block runs whenever doBefore2RequestPermission calls back, which happens at
                // once when the user is not logged in; the block does not read the Boolean it is
                // passed.
                doBefore2RequestPermission(
                    activity = activity,
                    title = StringDecoder.decode(""),
                    message = StringDecoder.decode(""),
                ) {
                    // The hint dialog stays visible while the system prompt is shown and is
                    // dismissed in both result branches below.
                    showHintDialog(activity, startMessage = StringDecoder.decode(""))
                    val requestPermission: PermissionUtils = PermissionUtils
                        .permission(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )

                    // The callback is attached before request() is called below, so it is in place
                    // when the result arrives.
                    requestPermission
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // 权限已授权
                                dismissHintDialog()
                                callback.onGranted()

                            }

                            override fun onDenied() {
                                dismissHintDialog()
                                // The count is incremented before the check, so a first denial
                                // moves it from 0 to 1, which meets maxRequestCount and shows the
                                // settings dialog at once instead of calling onDenied.
                                incrementRwRequestCount()

                                if (getRwRequestCount() >= maxRequestCount) {
                                    // 显示引导开启权限弹窗
                                    PermissionHelper.showRequestPermissionDialog(
                                        activity,
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        RequestCodes.rwRequestCode,
                                        callback
                                    )
                                } else {
                                    // Reached only while the incremented count is still below
                                    // maxRequestCount.
                                    callback.onDenied()
                                }

                            }
                        })

                    requestPermission.request()
                }
            }

        }
    }


    /**
     * Follows the same flow as requestPermission4RW for a single permission string and
     * cameraCountKey, but its denial branch picks the outcome by exact count rather than by
     * comparing with maxRequestCount.
     */
    fun requestPermission4Camera(
        activity: Activity,
        params: Params,
        callback: PermissionCallback,
    ) {
        // 检查是否已授权
        val hasAuthorized = PermissionUtils.isGranted(
            StringDecoder.decode("")
        )
        if (hasAuthorized) {
            //通知调用方权限已经授权
            callback.onGranted()
        } else {

            // 已请求过摄像头权限，则显示引导开启权限弹窗
            val isPermissionDenied = getCameraRequestCount() >= maxRequestCount
            if (isPermissionDenied) {
                // 显示引导开启权限弹窗
                PermissionHelper.showRequestPermissionDialog(
                    activity,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    RequestCodes.cameraRequestCode,
                    callback
                )
            } else {
                doBefore2RequestPermission(
                    activity = activity,
                    title = StringDecoder.decode(""),
                    message = StringDecoder.decode(""),
                ) {

                    showHintDialog(activity, startMessage = StringDecoder.decode(""))
                    // 检查并请求权限
                    val requestPermission: PermissionUtils = PermissionUtils.permission(
                        StringDecoder.decode("")
                    )

                    requestPermission.callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // 权限已授权
                            dismissHintDialog()
                            callback.onGranted()
                        }

                        override fun onDenied() {
                            dismissHintDialog()
                            incrementCameraRequestCount()
                            val requestCount = getCameraRequestCount()
                            // Example: this flow is entered only with a stored count of 0, so the
                            // increment gives 1 and onDenied is called; the settings dialog
                            // appears only on a later call, through the count check above.
                            if (requestCount == 0 || requestCount == 1) {
                                // 第一次请求权限，永远也不会为0
                                callback.onDenied()
                            } else {
                                // 显示引导开启权限弹窗
                                PermissionHelper.showRequestPermissionDialog(
                                    activity,
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    RequestCodes.cameraRequestCode,
                                    callback
                                )
                            }
                        }
                    }).request()
                }
            }
        }
    }

    /**
     * 在系统请求权限前的操作
     */
    private fun doBefore2RequestPermission(
        activity: Activity,
        title: String,
        message: String,
        callback: (Boolean) -> Unit
    ) {
        // 未登录时直接回调
        if (!UserSettingsManager.isLoggedIn()) {
            // When the user is not logged in, the request goes ahead with true and no pre-request
            // dialog is shown.
            callback(true)
            return
        }

        // The wrapper passes the dialog's Boolean on to callback and then returns UnitObject to
        // the dialog.
        DialogHelper.DialogBuilder(activity)
            .asCustom(
                Before2RequestPermissionDialog(
                    activity,
                    title,
                    message,
                    callback = {
                        callback(it)
                        UnitObject
                    })
            ).show()
    }

    /**
     * Any exception from building or launching the intent is printed and swallowed, so the
     * PermissionCallback gets no result in that case.
     */
    fun openAppSettingsForResult(activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(StringDecoder.decode(""))
            // The URI carries this app's package name as its scheme-specific part, with no
            // fragment.
            val uri = Uri.fromParts(StringDecoder.decode(""), activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only one hint dialog is tracked: an earlier one that is still reachable through the weak
     * reference is dismissed before the new one replaces it.
     */
    private fun showHintDialog(context: Context, startMessage: String) {
        // 先关闭旧的引导弹窗（如果存在）
        hintDialogRef?.get()?.dismiss()

        // 创建并显示新的引导弹窗
        hintDialogRef = WeakReference(PermissionHintDialog(context, info = startMessage))
        // Shown with no animation; the dialog is read from the weak reference right after it was
        // stored.
        DialogHelper.DialogBuilder(context)
            .setPopupGravity(0)
            .setPopupAnimation(PopupAnimation.NoAnimation)
            .asCustom(hintDialogRef!!.get()!!)
            .show()
    }

    /**
     * Does nothing if no dialog was shown or if it has already been collected.
     */
    private fun dismissHintDialog() {
        // 检查弱引用是否存在，并尝试关闭弹窗
        hintDialogRef?.get()?.dismiss()
    }

}
