package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of the featured wallpapers loaded by HomePresenter.loadFeatured. */
interface FeaturedView : BaseView {
    fun showFeatured(list: ArrayList<WallPaperBean>)
}
