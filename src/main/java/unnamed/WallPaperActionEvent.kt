/*
 * Receivers check the action through the four flags. Any code outside 1 to 4 leaves all four flags
 * false.
 */
package unnamed

/** EventBus 事件：某张壁纸被收藏/点赞或取消，列表与详情同步计数。 */
class WallPaperActionEvent(val wallPaperId: Int, val action: Int) {
    val isCollect: Boolean get() = action == COLLECT
    val isLike: Boolean get() = action == LIKE
    val isCancelCollect: Boolean get() = action == CANCEL_COLLECT
    val isCancelLike: Boolean get() = action == CANCEL_LIKE

    companion object {
        const val COLLECT = 1
        const val LIKE = 2
        const val CANCEL_COLLECT = 3
        const val CANCEL_LIKE = 4
    }
}
