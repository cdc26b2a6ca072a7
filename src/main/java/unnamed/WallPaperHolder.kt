/*
 * Bundles a BaseViewHolder and a WallPaperBean into one mutable data value with generated
 * equality.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

data class WallPaperHolder(
    var viewHolder: BaseViewHolder,
    var wallPaper: WallPaperBean
)
