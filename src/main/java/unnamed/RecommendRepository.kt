package unnamed

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.HomePresenter
import org.json.JSONObject

/** The items recommended after an item was set, for one tab of the set-success dialog; null when the request failed. */
class RecommendRepository {
    fun fetchRecommendList(posId: String, pageName: String, sceneName: String, callback: (MutableList<BaseBean>?) -> Unit) {
        val body = JSONObject()
        body.put(StringDecoder.emptyString(""), posId)
        body.put(StringDecoder.emptyString(""), pageName)
        body.put(StringDecoder.emptyString(""), sceneName)
        RequestSender().sendNamedRequest(body, StringDecoder.emptyString(""), object : EventCenter.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                callback(try { HomePresenter().parseBeanList(json) } catch (e: Exception) { null })
            }

            override fun onFailure(json: JSONObject?) {
                callback(null)
            }
        })
    }
}
