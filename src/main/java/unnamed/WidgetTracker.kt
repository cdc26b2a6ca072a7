package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import org.json.JSONObject

/** Asks the backend for one page of the themes of a category (by its code) and hands them to the theme list page. */
class WidgetTracker : EventCenter() {
    private val themeListPath = StringDecoder.emptyString("")
    private val widgetListPath = StringDecoder.emptyString("")
    private var view: ThemeListView? = null
    private var widgetListView: WidgetListView? = null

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

    /** The old widget list page that [logPage] answers. */
    fun attachActivity(view: WidgetListView): WidgetTracker {
        this.widgetListView = view
        return this
    }

    /** Asks the backend for one page of the widgets of the given size and hands them to the widget list page. */
    fun logPage(colNum: String, rowNum: String, pageIndex: String, pageSize: String) {
        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), colNum)
        json.put(StringDecoder.emptyString(""), rowNum)
        json.put(StringDecoder.emptyString(""), pageIndex)
        json.put(StringDecoder.emptyString(""), pageSize)
        dispatch(RequestBuilder().setPath(buildPath(widgetListPath)).setBody(json).setCallback(object : JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: ArrayList<WidgetBean> = json?.optString(StringDecoder.emptyString(""))?.let {
                    try { GsonUtils.fromJson<ArrayList<WidgetBean>>(it, GsonUtils.getListType(WidgetBean::class.java)) } catch (e: Exception) { null }
                } ?: ArrayList()
                widgetListView?.onWidgetsLoaded(list)
            }

            override fun onFailure(json: JSONObject?) {
                widgetListView?.onStatusChanged(1)
            }
        }), true)
    }
}
