package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import org.json.JSONObject

class TouchWallpaperLoader {
    fun fetchTouchWallpapers(
        value: Int,
        text: String? = "",
        function: (ArrayList<TouchWallpaperBean>?) -> UnitObject
    ) {
        val objs = JSONObject()
        objs.put(StringDecoder.emptyString(""), text)
        objs.put(StringDecoder.emptyString(""), value)
        objs.put(StringDecoder.emptyString(""), 16)
        objs.put(StringDecoder.emptyString(""), 0)
        ApiClient().sendObjectRequest06(objs, object : EventCenter.JsonResponseCallback {
            override fun onError(jsonObject: JSONObject?) {
                function(null)
            }

            override fun onSuccess(jsonObject: JSONObject?) {
                val magicArrayList =
                    jsonObject?.optString(StringDecoder.emptyString(""))
                        ?.let {
                            GsonUtils.fromJson<ArrayList<MagicBean>>(
                                it,
                                GsonUtils.getListType(
                                    MagicBean::class.java
                                )
                            )
                        }
                val arrayList = ArrayList<TouchWallpaperBean>()
                if (magicArrayList != null) {
                    for (m in magicArrayList) arrayList.add(TouchWallpaperBean())
                }
                function(arrayList)
            }
        })
    }
}
