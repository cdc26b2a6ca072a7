package unnamed

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/** 下载落地壁纸的原图（预览的背景，已在缓存中的跳过），就绪后以壁纸编号回调 */
class PreviewLoader(callback: MakeMagicCallback) : AbstractDownloadQueue(callback) {
    private var id = 0

    override fun getItemId() = id

    fun loadPreview(bean: LandingBean) {
        id = bean.id
        addTaskIfMissing(WallPaperModuleHelper.getMainCacheDir() + bean.id, bean.sourceImage ?: "", id)
        start()
    }
}
