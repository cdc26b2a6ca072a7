/*
 * Two tasks repeat daily and two hourly; HOUR is 3,600,000 ms and DAY is 86,400,000 ms.
 */
package com.dalritro.pipi.wallpaper.timing.operation

/**
 * 定时运营任务：id 随广播传给 NotificationWidgetsBroadcast，requestCode 区分各自的 PendingIntent，
 * interval 是下一次闹钟距现在的毫秒数。
 */
enum class OperationType(val id: Int, val requestCode: Int, val interval: Long) {
    brandNewWallpapers(1, 201, DAY),
    dailyRecommendation(2, 202, DAY),
    timeWidgets(3, 203, HOUR),
    iconTimeWidgets(4, 204, HOUR)
}

private const val HOUR = 60 * 60 * 1000L
private const val DAY = 24 * HOUR
