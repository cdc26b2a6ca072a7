/*
 * Walks the user through three permissions for the charge animation: draw overlays, show on the
 * lock screen, and background pop-ups. The overlay permission is requested through PermissionUtils
 * and ticked on grant. The other two buttons open the app details settings and record
 * pendingAction. When the user comes back, onStart asks through CheckPermissionDialog whether the
 * setting was turned on. updatePermissionStatus swaps a button for its tick and stores the lock
 * and pop flags in ChargeManager's config. On destroy, the charge callback fires if all three are
 * in place.
 */
package com.dalritro.pipi.wallpaper.charge

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.CheckPermissionDialog
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.StringDecoder

class PermissionForChargeActivity : BaseActivity() {

    /**
     * -1 means nothing is pending. The lock and pop buttons set it to 1 or 2, and onStart reads it
     * once and resets it.
     */
    var pendingAction = -1

    companion object {
        private const val ACTION_OPEN_FLOAT_PERMISSION = 0
        private const val ACTION_OPEN_LOCK_PERMISSION = 1
        private const val ACTION_OPEN_POP_PERMISSION = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_for_charge
    }

    override fun onDestroy() {
        super.onDestroy()

        // The callback can fire only from M upward. The lock and pop checks read the flags saved
        // by updatePermissionStatus, not a system query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val config = ChargeManager.getConfig()
            if (PermissionUtils.isGrantedDrawOverlays() && config.backgroundPopPermission && config.lockShowPermission) {
                ChargeManager.getChargeCallback()?.onChargeEvent()
            }
        }
        // The callback is cleared whether or not it fired.
        ChargeManager.setChargeCallback(null)
    }

    override fun initData() {
        super.initData()
        val config = ChargeManager.getConfig()
        // Below M the overlay step counts as granted, so its button is hidden from the start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()) {
            updatePermissionStatus(ACTION_OPEN_FLOAT_PERMISSION)
        }
        // These flags hold what the user confirmed on an earlier visit, so confirmed steps show
        // their tick again.
        if (config.lockShowPermission) {
            updatePermissionStatus(ACTION_OPEN_LOCK_PERMISSION)
        }
        if (config.backgroundPopPermission) {
            updatePermissionStatus(ACTION_OPEN_POP_PERMISSION)
        }
    }

    override fun initListener() {
        super.initListener()

        findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener { closeActivity(this@PermissionForChargeActivity, it) }

        val clickListener = View.OnClickListener { view: View ->
            when (view.id) {
                R.id.tvOpenFloatPermission -> requestOverlayPermission(
                    this@PermissionForChargeActivity, view
                )

                R.id.tvOpenLockShow -> openLockShowSettings(
                    this@PermissionForChargeActivity, view
                )

                R.id.tvOpenPop -> openPopSettings(this@PermissionForChargeActivity, view)
            }
        }

        findViewById<TextView>(R.id.tvOpenFloatPermission).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvOpenLockShow).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvOpenPop).setOnClickListener(clickListener)
    }

    override fun trackPageShow() {
        super.trackPageShow()
        EventTracker.track(
            StringDecoder.decode(""), EventTracker.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // First start and returning from the overlay request both leave -1, so no dialog appears.
        if (pendingAction == -1) {
            return
        }

        // The dialog receives pendingAction and hands it back as actionType. Only result 1 logs
        // the event and marks the step done, and any other result leaves the button in place.
        DialogHelper.DialogBuilder(this@PermissionForChargeActivity)
            .setDialog(
                CheckPermissionDialog(
                    this@PermissionForChargeActivity,
                    pendingAction
                ).withCallBack { actionType, result ->
                    if (result == 1) {
                        when (actionType) {
                            ACTION_OPEN_LOCK_PERMISSION -> EventTracker.track(
                                StringDecoder.decode(""),
                                EventTracker.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), StringDecoder.decode("")
                                )
                            )

                            ACTION_OPEN_POP_PERMISSION -> EventTracker.track(
                                StringDecoder.decode(""),
                                EventTracker.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), StringDecoder.decode("")
                                )
                            )
                        }
                        updatePermissionStatus(actionType)
                    }
                }).show()
        // Reset right after showing, so a later onStart does not ask about the same step again.
        pendingAction = -1
    }


    private fun requestOverlayPermission(activity: PermissionForChargeActivity, view: View) {
        // The overlay result arrives through the callback below, so no dialog should follow on
        // return.
        activity.pendingAction = -1
        // Below M a click does nothing, but initData has already hidden this button there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FullScreenAdLifecycle.requestAd()
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

                override fun onGranted() {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")
                        )
                    )
                    activity.updatePermissionStatus(ACTION_OPEN_FLOAT_PERMISSION)
                }
            })
        }
    }

    /**
     * pendingAction must be set before leaving, because onStart reads it when the user returns
     * from settings.
     */
    private fun openLockShowSettings(activity: PermissionForChargeActivity, view: View) {
        activity.pendingAction = ACTION_OPEN_LOCK_PERMISSION
        FullScreenAdLifecycle.requestAd()
        PermissionUtils.launchAppDetailsSettings()
    }

    private fun closeActivity(activity: PermissionForChargeActivity, view: View) {
        activity.finish()
    }

    /**
     * This opens the same settings screen as the lock step. Only the pending value differs, which
     * decides what the dialog asks.
     */
    private fun openPopSettings(activity: PermissionForChargeActivity, view: View) {
        activity.pendingAction = ACTION_OPEN_POP_PERMISSION
        FullScreenAdLifecycle.requestAd()
        PermissionUtils.launchAppDetailsSettings()
    }


    /**
     * For example, updatePermissionStatus(2) hides tvOpenPop, shows imgOpenPopOk, sets
     * backgroundPopPermission to true and saves. Action 0 changes only the views, and other values
     * change nothing before the save.
     */
    fun updatePermissionStatus(actionIndex: Int) {
        val config = ChargeManager.getConfig()
        when (actionIndex) {
            ACTION_OPEN_FLOAT_PERMISSION -> {
                findViewById<TextView>(R.id.tvOpenFloatPermission).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenFloatOk).visibility = View.VISIBLE
            }

            ACTION_OPEN_LOCK_PERMISSION -> {
                findViewById<TextView>(R.id.tvOpenLockShow).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenLockOk).visibility = View.VISIBLE
                config.lockShowPermission = true
            }

            ACTION_OPEN_POP_PERMISSION -> {
                findViewById<TextView>(R.id.tvOpenPop).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenPopOk).visibility = View.VISIBLE
                config.backgroundPopPermission = true
            }
        }
        // Saved on every call, even when the config did not change, as for action 0.
        ChargeManager.saveConfig(config)
    }
}
