package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** 打开壁纸详情时带过去的列表和起始位置。 */
class PreviewParams(val wallPapers: ArrayList<WallPaperBean>, val initialPosition: Int)
