package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A list of the wallpapers the user has set, filled by WallPaperPresenter.loadWallPapers. */
interface MineHasSetView : BaseView {
    fun onSetWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>)
}
