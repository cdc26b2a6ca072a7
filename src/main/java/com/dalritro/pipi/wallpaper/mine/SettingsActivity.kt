/*
 * Runs the settings screen: cache size and cache clearing, sign-out, an about page, a policy row
 * and a checkbox that needs confirming before it turns off. initData sets cachePath and starts the
 * first size query; the size query and the clean action both read cachePath, do their file work
 * inside executeCached and post UI changes back through runOnUiThread. Destructive actions open a
 * GeneralDialog through DialogHelper, and act only in the dialog's listener, never in the click
 * handler itself. Sign-out is announced to the rest of the app as a LoginEvent on the default
 * EventBus.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DialogHelper
import unnamed.LoginEvent
import unnamed.ReportHelper
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class SettingsActivity : BaseActivity() {

    /**
     * Cache root directory; filled in initData and read by both the size query and the clean
     * action.
     */
    var cachePath = ""

    override fun getLayoutId(): Int = R.layout.layout_settings_activity

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
    }

    override fun bindEvents() {
        super.bindEvents()

        findViewById<RelativeLayout>(R.id.rlSettingAbout).setOnClickListener {
            startActivity(Intent(this, AboutAct::class.java))
        }

        // Clearing the cache waits for the dialog's right button.
        findViewById<RelativeLayout>(R.id.rlSettingClean).setOnClickListener {
            DialogHelper.DialogBuilder(this)
                .setDialog(GeneralDialog(this)
                    .setTitle(StringDecoder.decode(""))
                    .setContent(StringDecoder.decode(""))
                    .setListener(object : GeneralDialog.GeneralDialogListener {
                        // Declining leaves the cache and the shown size untouched.
                        override fun onLeftClick() {

                        }

                        // Off the main thread, deletes the contents of cachePath, then clears the
                        // download cache whatever the delete result was, and reports back on the
                        // UI thread.
                        override fun onRightClick() {
                            executeCached {
                                val success = FileUtils.deleteAllInDir(cachePath)
                                DownloadHelper.clearDownloadCache()
                                runOnUiThread {
                                    if (success) {
                                        ToastUtils.showShort(StringDecoder.decode(""))
                                        // The size is recomputed only after a successful delete,
                                        // so a failure leaves the old figure shown.
                                        loadCacheFileSize()
                                    } else {
                                        ToastUtils.showShort(StringDecoder.decode(""))
                                    }
                                }
                            }
                        }
                    })
                ).show()
        }

        findViewById<TextView>(R.id.tvSettingQuit).setOnClickListener {
            DialogHelper.DialogBuilder(this)
                .setDialog(GeneralDialog(this)
                    .setTitle(StringDecoder.decode(""))
                    .setContent(StringDecoder.decode(""))
                    .setListener(object : GeneralDialog.GeneralDialogListener {
                        override fun onLeftClick() {

                        }

                        // Hides the quit button at once and posts a logged-out LoginEvent;
                        // subscribers to that event carry out the rest of sign-out.
                        override fun onRightClick() {
                            findViewById<TextView>(R.id.tvSettingQuit).visibility = View.GONE
                            EventBus.getDefault().post(LoginEvent(isLogin = false))
                        }
                    })
                ).show()

        }

        // Passes this activity to ReportHelper.reportBasicInfo.
        findViewById<RelativeLayout>(R.id.rlSettingPolicy).setOnClickListener {
            ReportHelper.reportBasicInfo(this)
        }

        // The click handler sees the box's new state, so only an uncheck opens the dialog;
        // checking is accepted without asking.
        findViewById<CheckBox>(R.id.cbSettingSpecial).setOnClickListener {
            // the box stays checked unless turning it off is confirmed in the dialog
            if (!findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked) {
                findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked = true
                DialogHelper.DialogBuilder(this)
                    .setDialog(GeneralDialog(this)
                        .setMode(GeneralDialog.Mode.LEFT.name)
                        .setTitle(StringDecoder.decode(""))
                        .setContent(StringDecoder.decode(""))
                        .setListener(object : GeneralDialog.GeneralDialogListener {
                            // Here the left button is the one that confirms switching off.
                            override fun onLeftClick() {
                                findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked = false
                            }

                            // The right button keeps the setting on.
                            override fun onRightClick() {
                                findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked = true
                            }
                        })
                    ).show()
            }
        }
    }

    /**
     * Sets cachePath before loadCacheFileSize reads it, and shows the quit button only when
     * account info exists.
     */
    override fun initData() {
        super.initData()
        cachePath = WallPaperModuleHelper.getCacheRootPath(this)
        loadCacheFileSize()
        if (UserSettingsManager.hasAccountInfo()) {
            findViewById<TextView>(R.id.tvSettingQuit).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvSettingQuit).visibility = View.GONE
        }
    }

    /**
     * Measures the cache directory off the main thread with FileUtils.getSize, which returns a
     * display string, then writes it to the size label on the UI thread; called from initData and
     * after a successful clean.
     */
    private fun loadCacheFileSize() {
        executeCached {
            val cacheFileSize = FileUtils.getSize(cachePath)
            runOnUiThread {
                findViewById<TextView>(R.id.tvCleanAbleSize).text = cacheFileSize
            }
        }
    }
}
