/*
 * Adapts a JSON response callback into a typed list. onSuccess reads one string field, parses it
 * with Gson into WallPaperBean items and passes them to the callback. A null response returns
 * without calling it, and onFailure ignores errors.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.StringDecoder
import unnamed.UnitObject

class MulticlassWallpaperListActCallback1(private val callback: (ArrayList<WallPaperBean>) -> UnitObject) :
    EventCenter.JsonResponseCallback {




    override fun onFailure(response: JSONObject?) {

    }


    override fun onSuccess(response: JSONObject?) {
        if (response == null) {
            return
        }
        val array = response.optString(StringDecoder.decode(""))
        val list: ArrayList<WallPaperBean> = GsonUtils.fromJson(
            array,
            GsonUtils.getListType(WallPaperBean::class.java)
        )
        callback(list)

    }
}
