/*
 * Lists the widget styles and a tutorial entry. Each of the rows ll1 to ll9 passes its own number
 * to openWidgetDetail, which attaches the number and a display name to an intent for
 * WidgetDetailActivity, logs a click event with that name and starts the screen. The tutorial row
 * opens WidgetCourseAct directly.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 小组件管理页。
 */
class WidgetFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_widget

    override fun bindListeners() {
        super.bindListeners()

        // view!! requires bindListeners to run after the fragment's view has been created; before
        // that it throws NullPointerException.
        val root = view!!

        // The row number is the style number that WidgetDetailActivity maps to a preview image and
        // a provider.
        root.findViewById<LinearLayout>(R.id.ll1).setOnClickListener { openWidgetDetail(1) }
        root.findViewById<LinearLayout>(R.id.ll2).setOnClickListener { openWidgetDetail(2) }
        root.findViewById<LinearLayout>(R.id.ll3).setOnClickListener { openWidgetDetail(3) }
        root.findViewById<LinearLayout>(R.id.ll4).setOnClickListener { openWidgetDetail(4) }
        root.findViewById<LinearLayout>(R.id.ll5).setOnClickListener { openWidgetDetail(5) }
        root.findViewById<LinearLayout>(R.id.ll6).setOnClickListener { openWidgetDetail(6) }
        root.findViewById<LinearLayout>(R.id.ll7).setOnClickListener { openWidgetDetail(7) }
        root.findViewById<LinearLayout>(R.id.ll8).setOnClickListener { openWidgetDetail(8) }
        root.findViewById<LinearLayout>(R.id.ll9).setOnClickListener { openWidgetDetail(9) }

        root.findViewById<LinearLayout>(R.id.llCourse).setOnClickListener {
            startActivity(Intent(requireContext(), WidgetCourseAct::class.java))
        }
    }

    /**
     * The display name is chosen by pos: 1 and 2 share one name, as do 3 and 4, and any value
     * outside 1 to 9 takes the else name. The same name is put into the intent and into the logged
     * event before the activity starts.
     */
    private fun openWidgetDetail(pos: Int) {
        val intent = Intent(requireContext(), WidgetDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), pos)
        val name = when (pos) {
            1, 2 -> StringDecoder.decode("")
            3, 4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            7 -> StringDecoder.decode("")
            8 -> StringDecoder.decode("")
            9 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        intent.putExtra(StringDecoder.decode(""), name)
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEventData(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name
            )
        )
        startActivity(intent)
    }
}
