/*
 * Queues the download of every element image in a landing group whose cache file is missing, then
 * starts the queue.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean

/** 下载落地壁纸一组元素的素材图（已在缓存中的跳过），都就绪后以编号 [id] 回调 */
class ElementGroupLoader(private val id: Int, callback: MakeMagicCallback) : AbstractDownloadQueue(callback) {
    override fun getItemId() = id

    fun loadGroup(group: LandingElementGroupBean) {
        for (element in group.elements) {
            // Null material numbers and URLs are replaced rather than skipped, so every element
            // reaches addTaskIfMissing.
            addTaskIfMissing(LandingElementStore.buildCachePath(element.materialNo ?: ""), element.imgUrl ?: "", id)
        }
        start()
    }
}
