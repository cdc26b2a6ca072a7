package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** EventBus event: wallpapers to add to the multi-wallpaper carousel. */
class WallpaperListEvent(val list: ArrayList<WallPaperBean>)
