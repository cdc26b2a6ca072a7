package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** 组件可选的配置项 ([unnamed.WidgetConfigProvider.getConfigs]) */
enum class WidgetConfig
