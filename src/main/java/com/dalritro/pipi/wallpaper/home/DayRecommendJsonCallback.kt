/*
 * Handles the home daily-recommendation response. Gson reads one string field of the JSON into a
 * HomeDayRecommendBean, and the result goes to the wrapped Callback2. On failure nothing is
 * reported.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean

import org.json.JSONObject

import unnamed.Callback2
import unnamed.RequestHelper.JsonResponseCallback
import unnamed.StringDecoder

/**
 * 首页每日推荐回调
 */
class DayRecommendJsonCallback(private val callback: Callback2<HomeDayRecommendBean>) :
    JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
        val recommend = json?.let {
            GsonUtils.fromJson(
                it.optString(StringDecoder.decode("VVRGUQ==")),
                HomeDayRecommendBean::class.java
            )
        }
        // The callback is skipped when json is null or parsing gives null, so the caller is never
        // called with null.
        recommend?.let {
            callback.call(it)
        }
    }

    /**
     * Left empty, so failures are silently dropped and the caller is never notified.
     */
    override fun onFailure(json: JSONObject?) {
    }

}
