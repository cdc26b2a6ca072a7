/*
 * A settings screen that shows and changes several decoration features: two voice checkboxes,
 * three switch rows, a wallpaper-clearing button and a drag bar for a percentage. On each resume,
 * syncViewState reads stored state from WallPaperModuleHelper, ChargeManager and
 * DecorateServiceManager into the views. The listeners set up in initListener then write each user
 * change back. Turning a switch off goes through a HintDialog and takes effect only when the
 * dialog reports 1, while turning one on applies at once. The drag-bar value is kept in the
 * progress field and is saved only in onPause.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.WallpaperManager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.base.custom.HintDialog
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.Callback2
import unnamed.DecorateServiceManager
import unnamed.DialogHelper
import unnamed.StringDecoder

class AppSwitchActivity : BaseActivity() {

    /**
     * Held as a whole percentage. It defaults to 50 until syncViewState loads the saved value, and
     * it is divided by 100f for the bar.
     */
    private var progress = 50

    override fun onPause() {
        super.onPause()
        // Saving here, not in every drag callback, means only the last value before leaving the
        // screen is stored.
        DecorateServiceManager.setProgress(progress)
    }

    override fun onResume() {
        super.onResume()
        // Posting through the root view delays the sync to a later main-thread pass. Because it
        // runs on every resume, it also picks up changes made while the screen was away.
        findViewById<ConstraintLayout>(R.id.clRoot).post {
            syncViewState()
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        // CompoundButton fires this listener whenever the checked state actually changes,
        // including when syncViewState sets a different value, so a sync also re-persists the
        // voice setting.
        findViewById<CheckBox>(R.id.cbWallpaperVoice)
            .setOnCheckedChangeListener { _, isChecked ->
                updateWallpaperVoiceUi(isChecked)
            }
        findViewById<CheckBox>(R.id.cbChargeVoice)
            .setOnCheckedChangeListener { _, isChecked ->
                updateChargeVoiceUi(isChecked)
            }

        // Checked means enabled. Tapping while on shows HintDialog type 0, and only a result of 1
        // unchecks the switch and disables charging. Tapping while off re-enables charging at
        // once, without a dialog.
        findViewById<SelectTextView>(R.id.cbCharge).setOnClickListener {
            if (findViewById<SelectTextView>(R.id.cbCharge).isChecked()) {
                DialogHelper.DialogBuilder(this).setDialog(
                    HintDialog(
                        this, 0,
                        object : Callback2<Int> {
                            override fun call(o: Int) {
                                // 对话框结果回调处理
                                val result = (o as Number).toInt()
                                if (result == 1) {
                                    findViewById<SelectTextView>(R.id.cbCharge).setCheck(false)
                                    ChargeManager.disableCharge()
                                }
                            }
                        }
                    )
                ).show()
            } else {
                findViewById<SelectTextView>(R.id.cbCharge).setCheck(true)
                ChargeManager.enableCharge()
            }
        }
        // Asks for confirmation first. Confirming clears the wallpaper and shows a toast, and
        // cancelling changes nothing.
        findViewById<TextView>(R.id.btWallpaper).setOnClickListener {
            DialogHelper.DialogBuilder(this)
                .setDialog(
                    GeneralDialog(this)
                        .setTitle(StringDecoder.emptyString(""))
                        .setContent(StringDecoder.emptyString(""))
                        .setListener(object : GeneralDialog.GeneralListener {
                            override fun onConfirm() {
                                val wpm = WallpaperManager.getInstance(this@AppSwitchActivity)
                                // WallpaperManager.clear resets the wallpaper to the system
                                // default.
                                wpm.clear()
                                ToastUtils.showShort(StringDecoder.emptyString(""))
                            }

                            override fun onCancel() {
                                // Do nothing
                            }
                        })
                ).show()
        }
        // Same confirm-to-disable pattern as the charge switch, using HintDialog type 1 and the
        // overlay flag in DecorateServiceManager.
        findViewById<SelectTextView>(R.id.cbWx).setOnClickListener {
            if (findViewById<SelectTextView>(R.id.cbWx).isChecked()) {
                DialogHelper.DialogBuilder(this).setDialog(
                    HintDialog(this, 1, object : Callback2<Int> {
                        override fun call(o: Int) {
                            // 对话框结果回调处理
                            val result = (o as Number).toInt()
                            if (result == 1) {
                                findViewById<SelectTextView>(R.id.cbWx).setCheck(false)
                                DecorateServiceManager.setOverlayEnabled(false)
                            }
                        }
                    })
                ).show()
            } else {
                findViewById<SelectTextView>(R.id.cbWx).setCheck(true)
                DecorateServiceManager.setOverlayEnabled(true)
            }
        }
        // Same pattern again, using HintDialog type 2 and the lock-screen flag.
        findViewById<SelectTextView>(R.id.cbQq).setOnClickListener {
            if (findViewById<SelectTextView>(R.id.cbQq).isChecked()) {
                DialogHelper.DialogBuilder(this).setDialog(
                    HintDialog(this, 2, object : Callback2<Int> {
                        override fun call(o: Int) {
                            // 对话框结果回调处理
                            val result = (o as Number).toInt()
                            if (result == 1) {
                                findViewById<SelectTextView>(R.id.cbQq).setCheck(false)
                                DecorateServiceManager.setLockScreenEnabled(false)
                            }
                        }
                    })
                ).show()
            } else {
                // This branch runs only while the switch is unchecked, so negating isChecked sets
                // it to true, as the other two switches do directly.
                findViewById<SelectTextView>(R.id.cbQq).setCheck(findViewById<SelectTextView>(R.id.cbQq).isChecked().not())
                DecorateServiceManager.setLockScreenEnabled(true)
            }
        }
        // The field is updated on every callback so that onPause saves the latest value. The label
        // is set through runOnUiThread so the TextView is touched only on the main thread; for
        // example, 73 is shown as "73%".
        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgress(progress: Int) {
                this@AppSwitchActivity.progress = progress
                val str = "$progress%"
                runOnUiThread {
                    findViewById<TextView>(R.id.tvAlphaNum).text = str
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_switch
    }

    private fun syncViewState() {
        // Wallpaper voice counts as on exactly when the new-user flag is false, so that flag also
        // stores this setting.
        val wallpaperVoiceOn = !WallPaperModuleHelper.isNewUser()
        findViewById<CheckBox>(R.id.cbWallpaperVoice).isChecked = wallpaperVoiceOn
        updateWallpaperVoiceUi(wallpaperVoiceOn)
        
        val chargeVoiceOn = com.dalritro.pipi.wallpaper.charge.ChargeManager.isVoiceOn()
        findViewById<CheckBox>(R.id.cbChargeVoice).isChecked = chargeVoiceOn
        updateChargeVoiceUi(chargeVoiceOn)
        
        findViewById<SelectTextView>(R.id.cbCharge)
            .setCheck(ChargeManager.isEnabled())
        
        findViewById<SelectTextView>(R.id.cbWx)
            .setCheck(DecorateServiceManager.isOverlayEnabled())
        
        findViewById<SelectTextView>(R.id.cbQq)
            .setCheck(DecorateServiceManager.isLockScreenEnabled())

        // The saved percentage is converted to the bar's fractional scale, so 80 becomes 0.8.
        progress = DecorateServiceManager.progress
        findViewById<DragProgressBar>(R.id.dragProgress).progress = progress / 100f
    }

    /**
     * Besides changing the label and the background circle, this also persists the choice. Enabled
     * clears the new-user flag and disabled sets it, the inverse of what syncViewState reads.
     */
    private fun updateWallpaperVoiceUi(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<TextView>(R.id.tvWallVoiceInfo)
                .text = StringDecoder.emptyString("")
            findViewById<View>(R.id.vBg1).setBackgroundResource(R.drawable.bg_e9fafa_circle)
            WallPaperModuleHelper.setNewUser(false)
        } else {
            findViewById<TextView>(R.id.tvWallVoiceInfo)
                .text = StringDecoder.emptyString("")
            findViewById<View>(R.id.vBg1).setBackgroundResource(R.drawable.bg_f6f7f9_circle)
            WallPaperModuleHelper.setNewUser(true)
        }
    }

    /**
     * Same pattern for the charge sound: the background switches between the two circle drawables,
     * and ChargeManager is told to enable or mute the voice.
     */
    private fun updateChargeVoiceUi(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<TextView>(R.id.tvChargeVoice)
                .text = StringDecoder.emptyString("")
            findViewById<View>(R.id.vBg2).setBackgroundResource(R.drawable.bg_e9fafa_circle)
            ChargeManager.enableVoice()
        } else {
            findViewById<TextView>(R.id.tvChargeVoice)
                .text = StringDecoder.emptyString("")
            findViewById<View>(R.id.vBg2).setBackgroundResource(R.drawable.bg_f6f7f9_circle)
            ChargeManager.muteVoice()
        }
    }

}
