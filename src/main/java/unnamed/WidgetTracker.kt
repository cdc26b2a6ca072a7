package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import org.json.JSONObject

/** Asks the backend for one page of the themes of a category (by its code) and hands them to the theme list page. */
class WidgetTracker : EventCenter() {
    private val themeListPath = StringDecoder.emptyString("")
    private var view: ThemeListView? = null

    fun attachView(view: ThemeListView): WidgetTracker {
        this.view = view
        return this
    }

    fun track(page: Int, pageSize: Int, code: String) {
        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), page)
        json.put(StringDecoder.emptyString(""), pageSize)
        json.put(StringDecoder.emptyString(""), code)
        dispatch(RequestBuilder().setPath(buildPath(themeListPath)).setBody(json).setCallback(object : JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: ArrayList<ThemeBean> = json?.optString(StringDecoder.emptyString(""))?.let {
                    try { GsonUtils.fromJson<ArrayList<ThemeBean>>(it, GsonUtils.getListType(ThemeBean::class.java)) } catch (e: Exception) { null }
                } ?: ArrayList()
                view?.setThemeList(list)
            }
        }), true)
    }
}
