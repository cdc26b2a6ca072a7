/*
 * A bottom popup that lists the sub-widgets of one WidgetInfoBean and offers a close button and a
 * guide link, logging events through EventTracker. onCreate runs initData, which logs the opening
 * with the joined sub-widget codes. It then runs initRecyclerView, which fills a vertical list and
 * underlines the guide text, and finally bindListeners. Every event sends the bean's widgetCode as
 * from, or an empty string when it is null. The adapter exists from construction but gets its rows
 * only in initRecyclerView.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.AppNavigator
import unnamed.DialogTask
import unnamed.EventTracker
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class SuperWidgetSetWidgetDialog(
    context: Context,
    val widgetInfoBean: WidgetInfoBean,
) : BaseBottomPopupView(context), DialogTask {

    /**
     * The adapter is built with the bean up front but stays empty until setList in
     * initRecyclerView.
     */
    val adapter = WidgetListAdapter(widgetInfo = widgetInfoBean)

    override fun getImplLayoutId() = R.layout.dialog_super_widget_set_widget

    override fun onCreate() {
        super.onCreate()
        initData()
        initRecyclerView()
        bindListeners()
        initExtra()
    }

    override fun initData() {
        // Null sub-widget codes become empty strings before joining, so codes a, null, b give a,
        // then an empty entry, then b, with the separator between them. A null subWidgets list
        // sends an empty string.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                widgetInfoBean.subWidgets?.joinToString(StringDecoder.decode("")) { it.widgetCode ?: "" } ?: "",
                from = widgetInfoBean.widgetCode ?: ""
            )
        )
    }

    override fun initRecyclerView() {
        findViewCachedAs<RecyclerView>(R.id.rvWidget)!!.apply {
            // Inside apply, plain context and adapter would resolve to the RecyclerView's own
            // members, so the dialog's are named explicitly.
            layoutManager = LinearLayoutManager(
                this@SuperWidgetSetWidgetDialog.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@SuperWidgetSetWidgetDialog.adapter
        }
        // Each sub-widget becomes a row through toWidgetBean. A null subWidgets list still calls
        // setList, with an empty list.
        adapter.setList(
            widgetInfoBean.subWidgets?.map { it.toWidgetBean() }?.toMutableList() ?: mutableListOf()
        )
        // This also puts tvGuide into the cache before bindListeners looks it up again.
        SpanUtils.with(findViewCachedAs(R.id.tvGuide))
            .append(StringDecoder.decode(""))
            .setUnderline()
            .create()
    }

    override fun bindListeners() {
        findViewCachedAs<ImageView>(R.id.ivClose)!!.setOnClickListener {
            close()
        }
        findViewCachedAs<TextView>(R.id.tvGuide)!!.setOnClickListener {
            // The tap is logged before the guide opens, and the popup is not dismissed.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    from = widgetInfoBean.widgetCode ?: ""
                )
            )
            AppNavigator.showWidgetGuide(context)
        }
    }

    override fun initExtra() {
    }

    /**
     * The close event is tracked before dismiss, while the bean is still in use.
     */
    private fun close() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                from = widgetInfoBean.widgetCode ?: ""
            )
        )
        dismiss()
    }

    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> findViewCachedAs(resId: Int): V? {
        // Each id is looked up only once; later calls return the stored View, cast with as?.
        return viewCache.getOrPut(resId) {
            findViewById<V>(resId)
        } as? V
    }
}
