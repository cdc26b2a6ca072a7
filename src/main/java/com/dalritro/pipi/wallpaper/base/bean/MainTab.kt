package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/**
 * 服务端下发的主界面底部栏目之一
 */
@Keep
class MainTab
