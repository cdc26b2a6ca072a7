package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.PageTag

/**
 * 推送带来的小组件内容 (动态壁纸小组件的图片等), 另带点击直达的页面
 */
@Keep
class WidgetCustomBean : JpushCustomBean() {
    var targetPage_2: PageTag? = null
}
