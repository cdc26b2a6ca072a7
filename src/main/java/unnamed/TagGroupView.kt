package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/** View of the tag groups (topics) loaded by HomePresenter.loadTagGroups and loadTagGroupPage (showList is their other name). */
interface TagGroupView : BaseView {
    fun showTagGroups(list: ArrayList<TagGroupBean>) = showList(list)

    fun showTagGroupPage(list: ArrayList<TagGroupBean>) = showList(list)

    fun showList(data: ArrayList<TagGroupBean>) {}

    fun onEmptyData(pData: ArrayList<TagGroupBean>) {}
}
