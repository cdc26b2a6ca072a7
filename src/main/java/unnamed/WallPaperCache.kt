/*
 * Holds a mutable wallpaper list together with a total count, starting empty and at zero.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class WallPaperCache {
    var total: Int = 0
    var wallPapers: ArrayList<WallPaperBean> = ArrayList()
}
