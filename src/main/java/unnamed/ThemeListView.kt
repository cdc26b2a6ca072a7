package unnamed

import com.dalritro.pipi.wallpaper.theme.ThemeBean

/** A theme list page as its presenter sees it: given one page of themes of its category. */
interface ThemeListView {
    fun setThemeList(list: ArrayList<ThemeBean>)

    fun onPageChanged(page: Int) {}
}
