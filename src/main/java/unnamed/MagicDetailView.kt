package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/** 魔法壁纸详情的视图：详情已加载（失败时经 BaseView 的 showError） */
interface MagicDetailView : BaseView {
    fun showMagic(magic: MagicBean?)
}
