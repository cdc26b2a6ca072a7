package com.dalritro.pipi.wallpaper.make.dialog

/** 设置壁纸结果弹窗的类型 */
enum class SetUpDialogType {
    success, failure
}
