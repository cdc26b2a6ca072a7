package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of the latest decorate wallpapers loaded by HomePresenter. */
interface DecorateView : BaseView {
    fun showDecorateList(list: ArrayList<WallPaperBean>)
}
