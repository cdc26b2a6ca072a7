package unnamed

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/** A recommendation picked in the set-success dialog: the item and the tab it came from (onRecommendClick is its other name). */
interface OnRecommendClickListener {
    fun onRecommendClick(bean: BaseBean, source: String) = onClick(bean, source)

    fun onClick(bean: BaseBean, needToInvokePermission: String)
}
