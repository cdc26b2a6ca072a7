/*
 * Holds the settings of one placed widget: host id, code, name, image paths, grid size, custom
 * data and text color; it is Serializable, so any field added here needs to be serializable too.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.push.WidgetCustomBean

import java.io.Serializable

import unnamed.StringDecoder

@Keep
class WidgetBean constructor(var appWidgetId: Int = -1): Serializable{

    /**
     * 小部件编号
     */
    var code: String? = ""

    /**
     * 小部件名称
     */
    var name: String? = ""

    /**
     * 小部件封面路径
     */
    var coverUrl: String? = ""

    /**
     * 行数
     */
    var rowNum: Int = 0

    /**
     * 列数
     */
    var colNum: Int = 0

    /**
     * 预览图路径
     */
    var previewUrl: String? = ""

    var customBean: WidgetCustomBean? = null

    var textColor: String? = ""

    /**
     * Builds the text from decoded labels and the first seven fields only; customBean and
     * textColor are left out.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + appWidgetId +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + coverUrl +
                StringDecoder.decode("") + rowNum +
                StringDecoder.decode("") + colNum +
                StringDecoder.decode("") + previewUrl + ")"
    }
}
