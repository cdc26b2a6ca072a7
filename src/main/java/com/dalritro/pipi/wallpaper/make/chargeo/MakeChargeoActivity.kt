/*
 * Turns a user-made video into a charging animation by reusing the parent video-making screen and
 * layout, with the apply button relabelled. startUpload first makes sure the draw-over-other-apps
 * permission is held on Android M and later, asking for it through a dialog if needed.
 * applyWallpaper builds a user-made wallpaper record, passes it to ChargeManager and then shows a
 * success dialog that cannot be cancelled.
 */
package com.dalritro.pipi.wallpaper.make.chargeo

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import kotlinx.android.synthetic.main.activity_make_video.*
import unnamed.DialogHelper
import unnamed.StringDecoder

/**
 * @Deseription: 自制充电动画
 */
class MakeChargeoActivity : MakeVideoActivity() {

	override fun getPageId(): String = StringDecoder.decode("")

	override fun initView() {
		super.initView()
		tvSetWallpaper.setText(StringDecoder.decode(""))
	}

	override fun applyWallpaper() {
		val item = WallPaperBean()
		item.userMakeWallpaper = true
		// The id comes from the inherited buildFileName; every other field of the bean keeps its
		// default.
		item.userMakeWallpaperId = buildFileName()
		//开启充电动画
		ChargeManager.enableWithWallpaper(this, item)
		//显示视频设置成功弹窗
		DialogHelper.DialogBuilder(this)
			.setCancelable(false)
			.setDialog(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageId()))
			.show()
	}

	override fun startUpload() {
		//检测悬浮窗权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Upload only goes ahead here once the overlay permission is held; otherwise the user
			// is sent through the prompt below.
			if (PermissionUtils.isGrantedDrawOverlays()) {
				super.startUpload()
			} else {
				//显示权限提示
				DialogHelper.DialogBuilder(this)
					.setDialog(RequestFloatPermissionDialog(this, object : RequestFloatPermissionDialog.Callback2{
						override fun onOpen() {
							PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
								override fun onGranted() {
									// The qualified super is needed because a plain super inside
									// the anonymous callback would refer to the callback's own
									// supertype, not the activity's.
									super@MakeChargeoActivity.startUpload()
								}

								override fun onDenied() {
									// On denial only a toast is shown and the upload never starts.
									ToastUtils.showShort(StringDecoder.decode(""))
								}
							})
						}
					}))
					.show()
			}
		} else {
			// Below M there is no runtime overlay grant to check, so the upload starts at once.
			super.startUpload()
		}
	}

	override fun getLayoutId(): Int = R.layout.activity_make_video

}
