package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/** A list of the gravity (3D) wallpapers the user has set, filled by WallPaperPresenter.loadGravities. */
interface Item3DMineView : BaseView {
    fun onGravityListLoaded(gravityList: ArrayList<GravityBean>)
}
