package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of a home tab list loaded by HomePresenter: the day's recommendation header and the list's items
 * (each implementer takes one of the names below; a failed load is onRequestFailed).
 */
interface HomeTabContract : BaseView {
    fun onRecommendInfoLoaded(info: HomeDayRecommendInfo?) {
        info?.let { updateHomeHeader(it) }
    }

    fun updateHomeHeader(info: HomeDayRecommendInfo) = onDayRecommendLoaded(info)

    fun onDayRecommendLoaded(info: HomeDayRecommendInfo) = showDayRecommend(info)

    fun showDayRecommend(info: HomeDayRecommendInfo) {}

    fun onHomeItemsLoaded(list: ArrayList<WallPaperBean>) = performHomeTabListData(list)

    fun performHomeTabListData(list: ArrayList<WallPaperBean>) = setWallpaperView(list)

    fun setWallpaperView(list: ArrayList<WallPaperBean>) {}

    override fun onLoadFailed(code: Int) = onRequestFailed(code)

    fun onRequestFailed(code: Int) {}
}
