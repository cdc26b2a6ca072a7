package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean

/** View of a topic page loaded by HomePresenter.loadTopicPage; a failed load is onLoadError. */
interface TopicDataListener : BaseView {
    fun onTopicLoaded(bean: TopicWallPaperBean)

    override fun onLoadFailed(code: Int) = onLoadError(code)

    fun onLoadError(errorCode: Int) {}
}
