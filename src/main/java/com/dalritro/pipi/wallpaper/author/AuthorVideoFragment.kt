/*
 * Shows an author's dynamic items by reusing AuthorPictureFragment, changing only the search it
 * runs and how a tapped item opens.
 */
package com.dalritro.pipi.wallpaper.author

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.util.ArrayList
import unnamed.PreviewParams

//  作者动态 tab
class AuthorVideoFragment : AuthorPictureFragment {

    constructor() : super()

    constructor(name: String) : super(name)

    override fun loadPictures() {
        // Reuses the parent's homePresenter, page counter and author name, so paging state stays
        // in the parent class.
        homePresenter.searchWallpapers(getPage(), getAuthorName(), 0)
    }

    // 打开视频详情
    override fun openDetail(data: ArrayList<WallPaperBean>, curPosition: Int) {
        // Opens the detail screen at the tapped position within the loaded list, tagged
        // AUTHOR_VIEW.
        DetailPresenter.start(
            requireContext(), PreviewParams(data, curPosition), pageTag = PageTag.AUTHOR_VIEW
        )
    }
}
