package unnamed

import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean

/** View of the day-recommendation pages loaded by HomePresenter.loadDayRecommendList (showDayList is its other name). */
interface DayRecommendView : BaseView {
    fun showDayRecommendList(data: DayRecommendListBean) = showDayList(data)

    fun showDayList(data: DayRecommendListBean)

    override fun onLoadFailed(code: Int) {}
}
