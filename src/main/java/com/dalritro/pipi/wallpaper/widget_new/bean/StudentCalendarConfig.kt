/*
 * Stores a student calendar widget's gender code and text colour; the default is gender 0 with
 * black text.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

@Keep
data class StudentCalendarConfig(
    var gender : Int,
    var textColor: ColorBean,
) {
    /**
     * Only 0 counts as boy, so any other value reads as not boy.
     */
    fun isBoy() = gender == 0

    companion object {
        fun createDefault() : StudentCalendarConfig {
            return StudentCalendarConfig(0, ColorBean(Color.BLACK, true))
        }
    }
}
