package com.dalritro.pipi.wallpaper.landing

import com.dalritro.pipi.wallpaper.landing.core.view.LandingService

/** 落地动态壁纸的服务：掉落元素的场景由 LandingService 的引擎绘制 */
class LandingWallpaperService : LandingService()
