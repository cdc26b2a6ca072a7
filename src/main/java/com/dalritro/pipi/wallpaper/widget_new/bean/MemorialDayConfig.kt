/*
 * Builds default settings for memorial-day widgets: text, memorial setting, background, text
 * colour and an alpha of 100. createForCode matches the widget code against WidgetType entries to
 * pick a preset. The rabbit presets date their setting to the coming Saturday through
 * getSaturdayMillis.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import unnamed.StringDecoder

@Keep
class MemorialDayConfig(
    val text: EditConfig.CustomText = EditConfig.CustomText(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        10
    ),
    val memorialSetting: EditConfig.MemorialDaySetting = EditConfig.MemorialDaySetting(0, 1684565598000L),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),
    var alpha: Int = 100
) {
    companion object Factory {


        /**
         * Returns the current moment moved to Saturday of this week, keeping the time of day. On a
         * Sunday it returns the day before.
         */
        private fun getSaturdayMillis(): Long {
            val calendar = Calendar.getInstance()
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            // Calendar.DAY_OF_WEEK is 1 for Sunday, so subtracting one day lands on the preceding
            // Saturday. A day of month of 0 rolls back into the previous month under the lenient
            // default calendar.
            if (day == 1) {
                //如果今天是周日
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1)
            } else {
                //如果今天不是周日
                calendar.set(Calendar.DAY_OF_WEEK, 2)
                // After moving to Monday (2) of the current week, five more days reach Saturday.
                // For example, Wednesday the 10th becomes Monday the 8th, then Saturday the 13th.
                // Days past the month's end roll into the next month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 5)
            }
            return calendar.timeInMillis
        }

        /**
         * Each call builds a new config, so the Saturday date is computed at call time. Codes
         * without a preset get the constructor defaults. The love presets change only the
         * background image.
         */
        fun createForCode(code: String): MemorialDayConfig {
            return when {
                //纪念日少女兔 22
                code == WidgetType.Memorial_Cute_Rabbit_22.code -> MemorialDayConfig(
                    text = EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10),
                    memorialSetting = EditConfig.MemorialDaySetting(3, getSaturdayMillis()),
                    backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_day_cuterabbit_22_1)
                )
                //纪念日少女兔 42
                code == WidgetType.Memorial_Cute_Rabbit_42.code -> MemorialDayConfig(
                    text = EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10),
                    memorialSetting = EditConfig.MemorialDaySetting(3, getSaturdayMillis()),
                    backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_day_cuterabbit_42_1)
                )

                //情侣22
                code == WidgetType.Memorial_Love_22.code -> MemorialDayConfig(
                    backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_love_22_1)
                )
                //情侣42
                code == WidgetType.Memorial_Love_42.code -> MemorialDayConfig(
                    backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_love_42_1)
                )
                //生日42
                code == WidgetType.Memorial_Birthday_42.code -> MemorialDayConfig(
                    text = EditConfig.CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 10),
                    backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_birthday_42_1)
                )
                else -> MemorialDayConfig()
            }
        }
    }
}
