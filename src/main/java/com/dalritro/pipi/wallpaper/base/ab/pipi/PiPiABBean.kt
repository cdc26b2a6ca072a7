/*
 * Holds one AB configuration record whose configData is JSON text, from which getAbValue reads a
 * single string field.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import androidx.annotation.Keep
import org.json.JSONObject
import unnamed.StringDecoder

@Keep
class PiPiABBean {

    var id = 0
    var prdId = ""
    var code = ""
    var configData = ""
    var status = 0
    var prdSeries = 0
    var desc = ""

    /**
     * 从配置数据中解析AB值
     */
    fun getAbValue(): String {
        // JSONObject throws JSONException if configData is not valid JSON; a missing key instead
        // yields the empty default.
        val config = JSONObject(configData)
        return config.optString(StringDecoder.decode(""), "")
    }
}
