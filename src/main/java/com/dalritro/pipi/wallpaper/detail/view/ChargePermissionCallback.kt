/*
 * Connects a permission request to the charge-wallpaper flow. When the permission is granted, the
 * bound bean goes to the adapter. When it is denied, a short toast is shown.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder

class ChargePermissionCallback(val adapter: BaseDetailAdapter,val bean: WallPaperBean) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        adapter.setChargeWallpaperFromAd(bean)
    }
    override fun onDenied() {
        ToastUtils.showShort(StringDecoder.decode(""))
    }
}
