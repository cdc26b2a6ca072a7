/*
 * Fetches the recommended tabs of the set-success dialog. fetchTabs sends the option type in a
 * named request through RequestSender. On reply it parses one string field of the response as a
 * JSON list of SetSuccessRecommendTabBean and passes the list to the callback.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.detail.model.SetSuccessRecommendTabBean
import org.json.JSONObject

/** The tabs of the set-success dialog for an option type; null when the request failed. */
class DataRepository {
    fun fetchTabs(optionType: String, callback: (List<SetSuccessRecommendTabBean>?) -> Unit) {
        val body = JSONObject().put(StringDecoder.emptyString(""), optionType)
        RequestSender().sendNamedRequest(body, StringDecoder.emptyString(""), object : EventCenter.JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                callback(json?.optString(StringDecoder.emptyString(""))?.let {
                    GsonUtils.fromJson<List<SetSuccessRecommendTabBean>>(it, GsonUtils.getListType(SetSuccessRecommendTabBean::class.java))
                })
            }

            override fun onFailure(json: JSONObject?) {
                // A success with a null response also reaches the callback as null through the
                // safe calls above, so null alone does not tell failure from an empty reply.
                callback(null)
            }
        })
    }
}
