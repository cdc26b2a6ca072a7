package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * 壁纸列表数据
 */
data class WallPaperList(var wallPaperList: ArrayList<WallPaperBean>)
