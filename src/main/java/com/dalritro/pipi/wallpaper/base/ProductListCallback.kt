/*
 * Parses the product-list reply the same way as ProductListByGroupCallback: one string field from
 * the JSON goes through Gson into a VipProductBean list, and exactly one of the lambdas runs per
 * reply.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.StringDecoder

/**
 * 商品列表请求的回调：解析出商品列表交给 [successCallback]，失败时 [errorCallback]
 */
internal class ProductListCallback(
    private val successCallback: (ArrayList<VipProductBean>) -> Unit,
    private val errorCallback: () -> Unit
) : EventCenter.JsonResponseCallback {

    override fun onSuccess(json: JSONObject?) {
        val data = json?.optString(StringDecoder.decode(""))
        // Parsing is skipped when the JSON is null or the field is absent or empty, and that path
        // ends in errorCallback.
        val list: ArrayList<VipProductBean>? = if (data.isNullOrEmpty()) null else
            GsonUtils.fromJson(data, GsonUtils.getListType(VipProductBean::class.java))
        if (list != null) {
            successCallback(list)
        } else {
            errorCallback()
        }
    }

    override fun onFailure(json: JSONObject?) {
        errorCallback()
    }
}
