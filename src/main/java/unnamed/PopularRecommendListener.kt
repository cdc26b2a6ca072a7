/*
 * Callbacks a view implements to receive popular-recommendation load success and data.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean

/**
 * 模块内流行推荐的View接口层
 */
interface PopularRecommendListener : BaseView {
    fun onLoadSuccess()

    fun onRecommendLoaded(bean: PopularRecommendBean)
}
