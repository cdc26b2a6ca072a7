/*
 * Fills a list item's debug strip from a wallpaper bean when the app is in debug mode, and hides
 * the strip otherwise. Each text view gets a decoded label prefix followed by one bean field. The
 * strip's background alternates between two decoded colors by page number. Views are looked up by
 * id on every call, so the item layout must contain all of them.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/**
 * 调试信息覆盖层绑定器。
 *
 * 调试模式下填充调试信息条并按页码交替设置背景色，否则隐藏调试信息条。
 */
object DebugOverlayBinder {

    /**
     * 绑定调试信息到 item view 上。
     *
     * @param itemView 列表项的根 view
     * @param bean 壁纸数据
     */
    @SuppressLint("SetTextI18n")
    fun bindDebugInfo(itemView: View, bean: BaseBean) {
        // Debug mode is checked again on every bind rather than cached.
        if (AppContextHolder.isDebugMode()) {
            itemView.findViewById<TextView>(R.id.tvDebugPage).text = StringDecoder.decode("") + bean.pageNo
            itemView.findViewById<TextView>(R.id.tvDebugExposure).text = StringDecoder.decode("") + bean.wallpaperExposure
            itemView.findViewById<TextView>(R.id.tvDebugIntention).text = StringDecoder.decode("") + bean.wallpaperIntentionPercent

            itemView.findViewById<TextView>(R.id.tv1Tag).text = StringDecoder.decode("") + bean.primaryLabel
            itemView.findViewById<TextView>(R.id.tv2Tag).text = StringDecoder.decode("") + bean.secondaryLabel
            itemView.findViewById<TextView>(R.id.tv3).text = StringDecoder.decode("") + bean.totalWpShowCntStd
            itemView.findViewById<TextView>(R.id.tv4).text = StringDecoder.decode("") + bean.totalSetWpInteRate
            // Even page numbers take the first color and odd ones the second (page 2 versus page
            // 3). Color.parseColor throws IllegalArgumentException if a decoded string is not a
            // valid color.
            itemView.findViewById<LinearLayout>(R.id.llDebugRoot).setBackgroundColor(
                if (bean.pageNo % 2 == 0) Color.parseColor(StringDecoder.decode("")) else Color.parseColor(StringDecoder.decode(""))
            )
        } else {
            // GONE also removes the strip from layout, so it takes no space.
            itemView.findViewById<LinearLayout>(R.id.llDebugRoot).visibility = View.GONE
        }
    }
}
