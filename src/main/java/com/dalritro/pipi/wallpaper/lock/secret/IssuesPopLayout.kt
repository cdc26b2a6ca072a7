/*
 * Shows a popup list of six fixed IssuesEnum entries and passes taps on them to a registered
 * listener. One message-loop pass after construction, it inflates the list layout into itself and
 * attaches a vertical RecyclerView. Each row displays the entry's key. Tapping a row calls
 * onIssueSelected with that entry, and tapping the close view calls onClose. The listener sits in
 * a nullable field, so taps made before setListener is called are dropped.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import kotlinx.android.synthetic.main.layout_text_lock_secret_protection_issues_pop_list.view.*

class IssuesPopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    // Callers implement this. Its methods are invoked only through the listener stored by
    // setListener.
    interface IssueListener {
        fun onIssueSelected(issue: IssuesEnum)
        fun onClose()
    }

    private var listener: IssueListener? = null
    // Built eagerly so initList can attach it, bindListeners can hook its item clicks, and
    // loadIssues can fill it, all on this one instance.
    private var issuesAdapter = IssuesSelectAdapter()

    init {
        // Inflating and filling the list is deferred to the next message-loop pass
        post {
            setup()
        }
    }



    inner class IssuesSelectAdapter :
        BaseQuickAdapter<IssuesEnum, BaseViewHolder>(R.layout.item_text_lock_secret_protection_issues_pop_list) {
        override fun convert(holder: BaseViewHolder, item: IssuesEnum) {
            // Each row shows the entry's key in its textDetail view.
            holder.itemView.findViewById<TextView>(R.id.textDetail).text = item.key
        }
    }

    private fun initList() {
        // Inflating with this view as the root attaches the layout's children here. That is what
        // lets the popRecyclerView and close references resolve later.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_text_lock_secret_protection_issues_pop_list, this)
        popRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        popRecyclerView.adapter = issuesAdapter
    }

    private fun bindListeners() {
        issuesAdapter.setOnItemClickListener { adapter, _, position ->
            val issue = adapter.data[position] as IssuesEnum
            listener?.onIssueSelected(issue)
        }
        close.setOnClickListener {
            listener?.onClose()
        }
    }

    private fun setup() {
        // Order matters: bindListeners reads the close view, which exists only after initList has
        // inflated the layout.
        initList()
        bindListeners()
        loadIssues()
    }

    private fun loadIssues() {
        val issues = arrayListOf<IssuesEnum>(
            IssuesEnum.issues_1,
            IssuesEnum.issues_2,
            IssuesEnum.issues_3,
            IssuesEnum.issues_4,
            IssuesEnum.issues_5,
            IssuesEnum.issues_6
        )
        // setList replaces any current rows with these six entries.
        issuesAdapter.setList(issues)
    }

    fun setListener(listener: IssueListener) {
        this.listener = listener
    }
}
