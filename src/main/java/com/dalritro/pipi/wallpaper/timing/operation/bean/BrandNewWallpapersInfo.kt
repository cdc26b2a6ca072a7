package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

/**
 * @describe 获取最新壁纸接口返回实体类
 */
@Keep
class BrandNewWallpapersInfo {

    /**
     * 数据列表
     */
    var wps = arrayListOf<WallpapersInfoImp>()

    /**
     * 背景图
     */
    var bgUrl: String? = ""

    /**
     * 背景色
     */
    var bgColor: String? = ""
}
