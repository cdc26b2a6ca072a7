/*
 * Supplies the load-more footer of a BRVAH list. The adapter inflates the library's stock layout
 * through getRootView, then fetches each state's view (loading, complete, failed, end) by id from
 * that holder and shows the one that matches its load state.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/** 列表底部"加载更多"视图（BRVAH 的默认样式），没有更多时显示 [endHint]。 */
class LoadMoreListener(private val context: Context, private val endHint: String) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.brvah_quick_view_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    override fun getLoadEndView(holder: BaseViewHolder): View {
        val end = holder.getView<ViewGroup>(R.id.load_more_load_end_view)
        // A blank endHint keeps the layout's own end text. Otherwise the end view's first child
        // gets the hint, but only if it is a TextView.
        if (endHint.isNotEmpty()) (end.getChildAt(0) as? TextView)?.text = endHint
        return end
    }
}
