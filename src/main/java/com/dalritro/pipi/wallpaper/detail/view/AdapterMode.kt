package com.dalritro.pipi.wallpaper.detail.view

/** What a detail adapter's set button does: set the wallpaper (COMMON) or set it for the text lock screen (TEXT_LOCK). */
enum class AdapterMode { COMMON, TEXT_LOCK }
