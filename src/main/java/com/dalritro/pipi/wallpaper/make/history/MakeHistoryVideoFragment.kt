/*
 * Fragment that reuses the picture history screen but loads items with
 * homePresenter.loadWallpapersByCount(currentPage) and opens the detail screen tagged as
 * MAKE_FOR_MINE. It keeps its own view cache, which is emptied when the view is destroyed.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.View
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.PreviewParams

class MakeHistoryVideoFragment : MakeHistoryPictureFragment() {

    override fun openDetail(wallpapers: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.startDetail(
            requireContext(),
            PreviewParams(wallpapers, position),
            pageTag = PageTag.MAKE_FOR_MINE
        )
    }

    override fun loadData() {
        homePresenter.loadWallpapersByCount(currentPage)
    }
    override val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findViewCached(id: Int): View? {
        // If there is no view or the id is not found, the lambda returns null from the method
        // without caching, so a later call looks it up again.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }
}
