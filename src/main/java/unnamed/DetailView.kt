package unnamed

import com.dalritro.pipi.wallpaper.theme.ThemeBean

/** The theme detail page as ThemeDetailPresenter sees it: given the theme it asked for. */
interface DetailView {
    fun bindTheme(bean: ThemeBean)

    fun onPageChanged(buttonPosition: Int) {}
}
