package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of the live (video) wallpapers loaded by HomePresenter.loadLiveList. */
interface LiveView : BaseView {
    fun onLiveListLoaded(list: ArrayList<WallPaperBean>)
}
