package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of the latest decorate wallpapers loaded by HomePresenter (showDecorateList is onDataLoaded under another name). */
interface DecorateView : BaseView {
    fun onDataLoaded(list: ArrayList<WallPaperBean>)

    fun showDecorateList(list: ArrayList<WallPaperBean>) = onDataLoaded(list)
}
