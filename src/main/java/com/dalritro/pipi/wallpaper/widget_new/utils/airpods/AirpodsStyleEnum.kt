package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import com.dalritro.pipi.wallpaper.R

/** 耳机弹窗样式: [widgetCode] 为服务端组件编号, [resName] 为 lottie 目录名 */
enum class AirpodsStyleEnum(val widgetCode: String, val resName: String, val resId: Int) {
    Xiao("airpods_xiao", "xiao", R.mipmap.ic_airpods_style_xiao_case),
    Taikongren("airpods_taikongren", "taikongren", R.mipmap.ic_airpods_style_taikongren_case);

    /** 上报用的样式名 */
    val recordName: String get() = resName
}
