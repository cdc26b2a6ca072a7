/*
 * Returns at once when UserSettingsManager reports the popup as shown; otherwise it builds an
 * AddDynamicWidgetDialog and shows it through DialogHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import unnamed.DialogHelper
import unnamed.UserSettingsManager

/**
 * 启动时引导添加动态壁纸小组件的弹窗，只弹一次（弹出时记下）
 */
object WidgetPopHelper {
    fun showPopIfNeeded(activity: Activity) {
        if (UserSettingsManager.isPopupShown()) return
        DialogHelper.DialogBuilder(activity)
            .setContent(AddDynamicWidgetDialog(activity))
            .show()
    }
}
