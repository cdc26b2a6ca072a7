/*
 * View callback that receives a loaded wallpaper list together with an error message.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.util.ArrayList

interface WallPaperListCallback3 : BaseView {
    fun onWallPaperListLoaded(list: ArrayList<WallPaperBean>, errorMsg: String)
}
