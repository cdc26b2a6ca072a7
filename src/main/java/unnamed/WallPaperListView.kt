package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of a wallpaper list loaded by HomePresenter (showWallpapers) or WallPaperPresenter (onWallPaperListLoaded). */
interface WallPaperListView : BaseView {
    fun showWallpapers(list: ArrayList<WallPaperBean>)

    fun onWallPaperListLoaded(list: ArrayList<WallPaperBean>)
}
