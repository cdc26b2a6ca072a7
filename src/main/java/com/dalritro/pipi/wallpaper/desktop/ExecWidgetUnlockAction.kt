/*
 * Runs as the permission dialog's callback to finish island setup: it stores the chosen pet's
 * widget code as the island style, lets DesktopIslandManager set up from the activity, then shows
 * a toast, the close button and the success dialog.
 */
package com.dalritro.pipi.wallpaper.desktop

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import unnamed.StringDecoder
import unnamed.UnitObject

class ExecWidgetUnlockAction(
    private val item: IslandPetBean,
    private val activity: DesktopIslandMainActivity
) : () -> UnitObject {

    override fun invoke(): UnitObject {
        // 1. 通过 Manager 保存所选类型
        DesktopIslandManager.apply {
            // Missing widget info stores an empty style.
            setIslandStyleString(item.widgetInfoBean?.widgetCode ?: "")
            // 2. 由页面完成灵动岛设置
            setupFromActivity(activity)
        }

        // 3. UI 交互反馈
        ToastUtils.showLong(StringDecoder.decode(""))

        // 更新关闭岛按钮显示状态
        activity.updateCloseIslandVisibility()

        // 显示设置成功弹窗
        activity.showSettingSucceedDialog()
        return UnitObject
    }
}
