package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of the hot wallpapers loaded by HomePresenter.loadHotWallpapersAlt. */
interface HotWallpaperView : BaseView {
    fun showHotWallpapers(list: ArrayList<WallPaperBean>)
}
