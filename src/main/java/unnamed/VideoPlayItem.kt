/*
 * Pairs a list item's view holder with its video's URL and local path.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

data class VideoPlayItem(
    val holder: BaseViewHolder,// 列表项的 ViewHolder
    val playUrl: String,// 视频URL
    val videoLocalPath: String// 视频本地路径
)
