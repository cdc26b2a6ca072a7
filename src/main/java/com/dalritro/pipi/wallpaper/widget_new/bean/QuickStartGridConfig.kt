/*
 * Holds the editable settings of a quick-start app grid widget: text colour, background choice,
 * background alpha, icon grid layout, icon corner style and the list of apps to show. The
 * companion factory builds a starting config from a widget type code. Every type gets the same
 * defaults except for the IconColumnNumBean arguments. The app list is filled from
 * QuickStartWidgetHelper each time a config is created. All fields are var, so an edit screen can
 * change a config in place after the factory returns it.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

@Keep
data class QuickStartGridConfig (
    var textColor: ColorBean,
    var backgroundColor: BackgroundColorChoose,
    var alpha: Int, //背景透明度
    var iconColumnNum: IconColumnNumBean, //图标行列数目
    var iconCorner: EditConfig.IconCorner, //图标四角显示样式
    var appList: List<QuickStartApp4DbBean>,
) {

    /**
     * Replaces the data-class toString, joining a decoded label before each field in declaration
     * order and closing with ")"; equals, hashCode and copy are still the generated ones.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + textColor +
                StringDecoder.decode("") + backgroundColor +
                StringDecoder.decode("") + alpha +
                StringDecoder.decode("") + iconColumnNum +
                StringDecoder.decode("") + iconCorner +
                StringDecoder.decode("") + appList + ")"
    }

    companion object {
        /**
         * Matches typeCode by exact string equality against three WidgetType codes. Each size
         * passes its own IconColumnNumBean arguments: 2,2,4 for Quick_Start_Grid_22, 5,4,6 for
         * Quick_Start_Grid_42 and 5,5,5 for Quick_Start_Grid_44. Any other code, including an
         * unknown one, falls through to IconColumnNumBean's no-argument constructor. All branches
         * use white text, alpha 100 and a default IconCorner.
         */
        fun createForType(typeCode : String) : QuickStartGridConfig{
            return if (typeCode == WidgetType.Quick_Start_Grid_22.code) {
                QuickStartGridConfig(
                    ColorBean.fromColor(Color.WHITE), BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                    100, IconColumnNumBean(2,2, 4), EditConfig.IconCorner(), QuickStartWidgetHelper.getAllAppWidgetBeans()
                )

            } else if (typeCode == WidgetType.Quick_Start_Grid_42.code) {
                QuickStartGridConfig(
                    ColorBean.fromColor(Color.WHITE), BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                    100, IconColumnNumBean(5,4, 6), EditConfig.IconCorner(), QuickStartWidgetHelper.getAllAppWidgetBeans()
                )
            }else if (typeCode == WidgetType.Quick_Start_Grid_44.code) {
                QuickStartGridConfig(
                    ColorBean.fromColor(Color.WHITE), BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                    100, IconColumnNumBean(5,5, 5), EditConfig.IconCorner(), QuickStartWidgetHelper.getAllAppWidgetBeans()
                )
            }else{
                QuickStartGridConfig(
                    ColorBean.fromColor(Color.WHITE), BackgroundColorChoose.fromColor(StringDecoder.decode("")),
                    100, IconColumnNumBean(), EditConfig.IconCorner(), QuickStartWidgetHelper.getAllAppWidgetBeans()
                )
            }
        }
    }
}
