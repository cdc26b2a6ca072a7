package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/**
 * 首页插入的标签配置（接口下发，首页据此插入标签）
 */
@Keep
class HomeInsertTagBean
