/*
 * Shows the robot detail screen from one layout and writes the number of days left in the year
 * into its day counter text.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import kotlin.jvm.JvmOverloads

class RobotWidgetDetailView @JvmOverloads constructor( context: Context,  attr: AttributeSet? = null,
                              defStyle: Int = -1) : SuperWidgetDetailView(context, attr, defStyle) {
    override fun inflateContent() {
        addLayout(R.layout.view_super_widget_robot_46_1)
        // The lookup runs after inflation, so tvLeftDay must be in that layout.
        val leftDayTv = findViewById<TextView>(R.id.tvLeftDay)
        leftDayTv.text = MyAppWidgetHelper.getRemainingDaysOfYear().toString()
    }
}
