package com.dalritro.pipi.wallpaper.magic

/** 魔法动态壁纸的服务，即 MagicService */
typealias MagicWallpaperService = com.dalritro.pipi.wallpaper.magic.core.view.MagicService
