package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import org.json.JSONObject

/** Asks the backend for one theme by its id and hands it to the detail page; the page shows nothing for a failed answer. */
class ThemeDetailPresenter {
    private var view: DetailView? = null

    fun attachView(view: DetailView): ThemeDetailPresenter {
        this.view = view
        return this
    }

    fun requestTheme(id: String) {
        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), id)
        ApiClient().sendNamedRequest(json, StringDecoder.emptyString(""), object : EventCenter.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                val bean = json?.optString(StringDecoder.emptyString(""))?.let {
                    try { GsonUtils.fromJson(it, ThemeBean::class.java) } catch (e: Exception) { null }
                }
                if (bean != null) view?.bindTheme(bean)
            }
        })
    }
}
