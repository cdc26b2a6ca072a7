/*
 * Hosts a video-preview screen built on MakeVideoActivity, where a drag bar sets the preview's
 * transparency and two checkboxes choose which decoration modes to enable. startUpload checks the
 * checkbox choice and the overlay and accessibility status before handing off to the parent's
 * upload flow. If those are missing, it first asks DecorateServiceManager for them. applyWallpaper
 * then writes both checkbox states and the stored progress into DecorateServiceManager, saves a
 * user-made WallPaperBean and shows a success dialog. The progress field links the drag-bar
 * callback to applyWallpaper, so the last dragged value is the one saved.
 */
package com.dalritro.pipi.wallpaper.make.wechat

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import unnamed.Callback2
import unnamed.DecorateServiceManager
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

class MakeWeChatActivity : MakeVideoActivity() {
    private var weChatSelected = false

    /**
     * Because of short-circuiting, below API level M this returns false without querying either
     * check, so startUpload goes to the permission request path.
     */
    private fun checkOverlayPermission(): Boolean {
        // 检查是否有悬浮窗权限
        // 检查是否开启无障碍
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            PermissionUtils.isGrantedDrawOverlays() && DecorateServiceManager.isAccessibilityEnabled(this@MakeWeChatActivity)
    }

    override fun initView() {
        super.initView()
        // Hides the inherited ivClose button on this screen.
        findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
    }

    override fun initViews() {
        super.initViews()
        // Sends the parent's exoPlayer output to this layout's TextureView, the same view whose
        // alpha the drag bar changes.
        exoPlayer.setVideoTextureView(findViewById<TextureView>(R.id.makeWeChatPlayerView))
    }

    /**
     * ready has no logic of its own; reads and writes go straight to weChatSelected, so parent
     * code sees whatever value was last assigned.
     */
    override var ready: Boolean
        get() {
            return weChatSelected
        }
        set(weChatSelected) {
            this.weChatSelected = weChatSelected
        }

    override fun startUpload() {
        // At least one of cbWxChoose or cbQqChoose must be checked; with neither checked, only a
        // toast is shown and the upload does not start.
        if (!findViewById<CheckBox>(R.id.cbWxChoose).isChecked && !findViewById<CheckBox>(R.id.cbQqChoose).isChecked) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        if (checkOverlayPermission()) {
            super.startUpload()
        } else {
            //请求授权
            DecorateServiceManager.requestPermission(this, object : Callback2<Int> {
                // Only a result of 1 continues to the parent startUpload. Any other value shows a
                // toast and a failure dialog that cannot be dismissed by tapping outside it.
                override fun call(o: Int) {
                    if (o == 1) {
                        //授权成功
                        super@MakeWeChatActivity.startUpload()
                    } else {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        DialogHelper.Builder(this@MakeWeChatActivity).dismissOnTouchOutside(false)
                            .asCustom(
                                MakeWallpaperSetUpDialog(
                                    this@MakeWeChatActivity,
                                    SetUpDialogType.failure,
                                    null
                                )
                            ).show()
                    }
                }
            })
        }
    }

    override fun getPageId(): String {
        return StringDecoder.decode("")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_wechat
    }

    /**
     * Holds the latest drag-bar value, starting at 100 if the user never drags.
     */
    private var progress = 100

    //region 提交制作逻辑
    override fun applyWallpaper() {
        // Each checkbox maps to its own flag: cbWxChoose enables the overlay and cbQqChoose
        // enables the lock-screen mode, so both can be on together.
        DecorateServiceManager.setOverlayEnabled(findViewById<CheckBox>(R.id.cbWxChoose).isChecked)
        DecorateServiceManager.setLockScreenEnabled(findViewById<CheckBox>(R.id.cbQqChoose).isChecked)
        DecorateServiceManager.setProgress(progress)
        val wallpaper = WallPaperBean()
        wallpaper.userMakeWallpaper = true
        // The saved bean is marked as user-made, and its id comes from the parent's buildFileName.
        wallpaper.userMakeWallpaperId = buildFileName()
        DecorateServiceManager.saveWallpaper(this, wallpaper)
        DialogHelper.Builder(this).dismissOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageId()))
            .show()
    }
    //endregion

    override fun bindListeners() {
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    getEventName(),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            this@MakeWeChatActivity.finish()
        }
        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object :
            DragProgressBar.ProgressCallback {
            override fun onProgress(progress: Int) {
                // The field is set in the callback itself, while the view updates are posted
                // through runOnUiThread.
                this@MakeWeChatActivity.progress = progress
                val text = "$progress%"
                runOnUiThread {
                    findViewById<TextView>(R.id.tvAlphaNum).text = text
                    // Maps progress linearly onto alpha from 0.4 to 0.8: 0 gives 0.4, 50 gives 0.5
                    // × 0.4 + 0.4 = 0.6, and 100 gives 0.8.
                    findViewById<TextureView>(R.id.makeWeChatPlayerView).alpha =
                        progress.toFloat() / 100 * 0.4f + 0.4f
                    Log.e(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + findViewById<TextureView>(R.id.makeWeChatPlayerView).alpha
                    )
                }
            }
        })
        findViewById<ImageView>(R.id.imgSwitchDetail).setOnClickListener {
            startActivity(Intent(this@MakeWeChatActivity, AppSwitchActivity::class.java))
        }
        // Swaps the preview image for the checked button; any other checked id leaves the image
        // unchanged.
        findViewById<RadioGroup>(R.id.rgDecorate).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbQq -> {
                    findViewById<ImageView>(R.id.imgPreView)
                        .setImageResource(R.mipmap.bg_decorate_pre_qq)
                }
                R.id.rbWx -> {
                    findViewById<ImageView>(R.id.imgPreView)
                        .setImageResource(R.mipmap.bg_decorate_pre_wx)
                }
            }
        }
    }
}
