package com.dalritro.pipi.wallpaper.widget_new.utils

/** 图片组件的边框: [borderName] 边框名, [recordName] 埋点标记, [previewResId] 预览图 (边框图片未随源码提供, 暂无可选边框) */
enum class PictureBorderEnum(val borderName: String, val recordName: String, val previewResId: Int)
