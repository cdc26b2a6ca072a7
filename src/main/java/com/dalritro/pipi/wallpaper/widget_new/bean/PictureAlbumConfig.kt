/*
 * Holds the editable settings of a photo-album widget (photo lists, custom text, border, text
 * colour, background and alpha) and builds starting values from a widget code. forWidgetCode
 * matches the code against WidgetType entries to pick a preset and falls back to the constructor
 * defaults for any other code. Kotlin evaluates default argument values on every constructor call,
 * so each instance gets its own photo, text and border objects. Only textColor, backgroundColor
 * and alpha can be reassigned after construction.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * 相册类组件的配置bean
 */
@Keep
class PictureAlbumConfig(
    val photos: EditConfig.MultiPhotoSelect = EditConfig.MultiPhotoSelect(),
    // 自定义文字
    val text: EditConfig.CustomText = EditConfig.CustomText("","",20),
    // 自定义边框框控制
    val border: EditConfig.PictureBorder = EditConfig.PictureBorder(PictureBorderBean.createDefault()),
    // 自定义文字的颜色
    var textColor : ColorBean = ColorBean.fromColor(Color.BLACK),
    // 自定义背景颜色/背景资源
    var backgroundColor : BackgroundColorChoose = BackgroundColorChoose.fromColor(StringDecoder.decode("")),
    // 透明度，默认100
    var alpha: Int = 100
) {
    companion object {
        // 根据组件code创建对应的默认配置
        fun forWidgetCode(widgetCode: String): PictureAlbumConfig {
            return when (widgetCode) {
                // Picture_Vertail_Album_44 gets one photo list capped at four pictures, preset
                // text at size 20, and a mipmap image as its background rather than a plain
                // colour.
                WidgetType.Picture_Vertail_Album_44.code -> {
                    return PictureAlbumConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf(
                                MultiPhotoListBean(
                                    maxNum = 4
                                )
                            )
                        ),
                        text = EditConfig.CustomText(StringDecoder.decode(""),StringDecoder.decode(""),20),
                        backgroundColor = BackgroundColorChoose.fromResId(
                            R.mipmap.bg_widget_vertical_photo_album_44_1
                        )
                    )
                }
                // Picture_Scroll_42 gets two independent photo lists of up to ten pictures each.
                // This branch yields the value of the when expression instead of returning early,
                // which gives the same result.
                WidgetType.Picture_Scroll_42.code -> {
                    PictureAlbumConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf(
                                MultiPhotoListBean(
                                    maxNum = 10
                                ),
                                MultiPhotoListBean(
                                    maxNum = 10
                                )
                            )
                        ),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode(""))
                    )
                }
                else -> {
                    // Any other code, including an empty one, gets the plain constructor defaults:
                    // no preset photo list, black text, alpha 100 and the default border.
                    return PictureAlbumConfig()
                }
            }
        }
    }
}
