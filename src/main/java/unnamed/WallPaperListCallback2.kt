/*
 * Callback view that receives a loaded list of wallpapers.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

//壁纸列表回调
interface WallPaperListCallback2 : BaseView {
    fun onWallPaperListLoaded(realList: ArrayList<WallPaperBean>)

}
