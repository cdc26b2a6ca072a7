package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import unnamed.AdExecInfo
import unnamed.LoginCallback

/** The report that an item was set as wallpaper; nothing follows it. */
class SetWallpaperReportCallback(private val info: AdExecInfo, private val type: SetSuccessScene) : LoginCallback
