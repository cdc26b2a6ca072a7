package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import unnamed.AdExecInfo

/** When the set-success dialog closes, what follows the scene (guides, the detail page's ad) comes next. */
class SettingSuccessCallback(private val act: Activity, private val type: SetSuccessScene, private val info: AdExecInfo?) :
    SettingSuccessfulDialog.CloseCallback {
    override fun close() {
        info?.let { WallPaperModuleHelper.handleSetSuccessScene(act, type, it) }
    }
}
