/*
 * A BRVAH load-more footer built from the library's own layout and view ids; it changes only the
 * end-of-list text. getRootView inflates that layout with the given context, and each state getter
 * looks up one child view by id.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The list's load-more footer (BRVAH's), whose end of list reads [hint]. */
class NoLoadMoreView(private val context: Context, private val hint: String) : BaseLoadMoreView() {

    /**
     * attachToRoot is false because the adapter attaches the footer view itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.brvah_quick_view_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_loading_view)
    override fun getLoadComplete(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_load_complete_view)
    override fun getLoadFailView(holder: BaseViewHolder) = holder.getView<View>(R.id.load_more_load_fail_view)

    /**
     * On every lookup, sets the end view's first child to hint; the cast throws if that child is
     * not a TextView.
     */
    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView<FrameLayout>(R.id.load_more_load_end_view).also { (it.getChildAt(0) as TextView).text = hint }
}
