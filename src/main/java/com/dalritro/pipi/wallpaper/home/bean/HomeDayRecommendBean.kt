package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** 首页的每日推荐（应答的数据部分）。 */
@Keep
class HomeDayRecommendBean
