package com.dalritro.pipi.wallpaper.base.enum_class

/**
 * 功能场景
 */
enum class FunctionScene
