package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A wallpaper list view under the names its pages implement (each takes one; a failed load is onLoadError). */
interface WallPaperListView2 : WallPaperListView {
    override fun showWallpapers(list: ArrayList<WallPaperBean>) = showWallPapers(list)

    override fun onWallPaperListLoaded(list: ArrayList<WallPaperBean>) = showWallPapers(list)

    fun showWallPapers(walls: ArrayList<WallPaperBean>) = onWallPaperLoaded(walls)

    fun onWallPaperLoaded(list: ArrayList<WallPaperBean>) = onDataLoaded(list)

    fun onDataLoaded(result: ArrayList<WallPaperBean>) {}

    override fun onLoadFailed(code: Int) = onLoadError(code)

    fun onLoadError(errorCode: Int) = onRequestFailed(errorCode)

    fun onRequestFailed(page: Int) {}
}
