package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/** View of the subjects (tag groups) a user follows, loaded by WallPaperPresenter (onTagGroupsLoaded is the same call). */
interface SubjectListView : BaseView {
    fun onDataLoaded(list: ArrayList<TagGroupBean>?)

    fun onTagGroupsLoaded(list: ArrayList<TagGroupBean>?) = onDataLoaded(list)
}
