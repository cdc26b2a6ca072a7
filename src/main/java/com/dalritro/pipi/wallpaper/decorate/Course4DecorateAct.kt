/*
 * Shows a vertical list of five decorate-permission course entries and opens a CourseVideoDialog
 * for the tapped entry's CourseType. BaseActivity drives the setup through its hooks: getLayoutId
 * supplies the layout, initViews attaches the list, initListeners wires the clicks, and loadItems
 * fills the rows. Each hook reaches the same Adapter through getAdapter.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.CourseType
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog

import kotlinx.android.synthetic.main.activity_course_4_decorate.*

import unnamed.DialogHelper
import unnamed.StringDecoder

class Course4DecorateAct : BaseActivity() {

    /**
     * Pairs a row's text with the CourseType that is passed to the dialog on tap.
     */
    data class DecorateItem(
        var info: String,
        var type: CourseType
    )

    class Adapter : BaseQuickAdapter<DecorateItem, BaseViewHolder>(R.layout.item_course_4_decorate_act_list) {
        override fun convert(holder: BaseViewHolder, item: DecorateItem) {
            // Only info is shown; type is used on click.
            holder.itemView.findViewById<TextView>(R.id.tvInfo).text = item.info
        }
    }

    /**
     * Built on first access, so every hook gets the same instance whichever runs first.
     */
    private val adapterDelegate = lazy { Adapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_4_decorate
    }

    override fun initViews() {
        super.initViews()

        rcvList.apply {
            layoutManager = LinearLayoutManager(this@Course4DecorateAct, RecyclerView.VERTICAL, false)
            adapter = this@Course4DecorateAct.getAdapter()
        }
    }

    override fun initListeners() {
        super.initListeners()
        imgBack.setOnClickListener {
            finish()
        }

        // An out-of-range position or a failure while opening the dialog is caught and ignored, so
        // the tap does nothing.
        getAdapter().setOnItemClickListener { adapter, view, position ->
            try {
                val type = getAdapter().data[position]
                showVideoDialog(type)
            } catch (e: Exception) {

            }
        }
    }

    private fun showVideoDialog(item: DecorateItem) {
        DialogHelper.DialogBuilder(this@Course4DecorateAct)
            .setContent(CourseVideoDialog(this@Course4DecorateAct, item.type))
            .show()
    }

    override fun loadItems() {
        super.loadItems()

        // Replaces any earlier list; the order here is the on-screen row order.
        getAdapter().setNewData(
            arrayListOf(
                DecorateItem(StringDecoder.decode(""), CourseType.PERMISSION_FOR_DECORATE_OPPO),
                DecorateItem(StringDecoder.decode(""), CourseType.PERMISSION_FOR_DECORATE_VIVO),
                DecorateItem(StringDecoder.decode(""), CourseType.PERMISSION_FOR_DECORATE_HW),
                DecorateItem(StringDecoder.decode(""), CourseType.PERMISSION_FOR_DECORATE_HONOR),
                DecorateItem(StringDecoder.decode(""), CourseType.PERMISSION_FOR_DECORATE_XM),
            )
        )
    }

    fun getAdapter(): Adapter = adapterDelegate.value
}
