package com.dalritro.pipi.wallpaper.make.dialog

/** 权限提示弹窗的类型：被拒绝后再次提示 */
enum class PermissionDialogType {
    reject
}
