/*
 * Lists a theme's widgets vertically in rcvList and adds an underlined guide link that opens the
 * widget guide. Set theme before adapter is first read, because the lazy adapter receives theme's
 * value at that moment and later reassignment does not reach it.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget.WidgetListAdapter
import unnamed.AppNavigator
import unnamed.StringDecoder

/**
 * Theme setup page listing the theme's widgets.
 */
class ThemeSetWidgetItemFragment : BaseFragment() {

    var theme: ThemeBean? = null
    val adapter: WidgetListAdapter by lazy { WidgetListAdapter(themeBean = theme) }

    override fun loadData() {
        super.loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_widget_item
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Reading adapter here creates it on first access.
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter

        // A null theme or a null widgets list leaves the adapter empty.
        theme?.widgets?.let {
            adapter.setList(it)
        }

        // The span is applied to tvGuide only when create runs.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvGuide)).apply {
            append(StringDecoder.emptyString("")).setUnderline()
            create()
        }
    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            AppNavigator.openWidgetGuide(requireContext())
        }
    }
}
