/*
 * Builds paged list requests as JSON, sends each through a fresh ApiClient, parses the reply's
 * list field into bean lists with GsonUtils, and delivers them to the view. Every load method
 * follows the same path: put page number, page size and user id into a JSONObject, send it with a
 * callback, then on success deserialize and hand off. Failure always goes to view.onLoadFailed(),
 * while success needs view to be a narrower view type than BaseView. The presenter keeps no state
 * of its own besides view.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import java.util.ArrayList

/**
 * view is mutable and is read inside each callback, so a response is delivered to whatever view is
 * set when it arrives, not when the request was sent.
 */
class WallPaperPresenter(var view: BaseView) {
   /**
    * userId defaults to 0 when the caller omits it; the three values go into the request body
    * under their own keys.
    */
   fun loadWallPapers(pageNo: Int, pageSize: Int, userId: Int = 0) {
       val json = JSONObject()
       json.put(StringDecoder.emptyString(""), pageNo)
       json.put(StringDecoder.emptyString(""), pageSize)
       json.put(StringDecoder.emptyString(""), userId)
       val api = ApiClient()
       api.sendObjectRequest16(json, object : EventCenter.JsonResponseCallback {
           override fun onFailure(json: JSONObject?) {
               view.onLoadFailed()
           }
           // view is cast to MineHasSetView without a check, so a view that does not implement it
           // throws ClassCastException here.
           override fun onSuccess(jsonObject: JSONObject?) {
               // A null reply makes this null, and the elvis below turns it into an empty list so
               // the view never receives null.
               val wallPapers: ArrayList<WallPaperBean>? = jsonObject?.run {
                   GsonUtils.fromJson(optString(StringDecoder.emptyString("")),
                       GsonUtils.getListType(WallPaperBean::class.java)
                   )
               }
               (view as MineHasSetView).onSetWallPapersLoaded(wallPapers ?: arrayListOf())
           }
       })
   }
    fun loadGravities(pageNo: Int, pageSize: Int, userId: Int = 0) {
        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), pageNo)
        json.put(StringDecoder.emptyString(""), pageSize)
        json.put(StringDecoder.emptyString(""), userId)
        val api = ApiClient()
        api.sendObjectRequest26(json, object : EventCenter.JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                view.onLoadFailed()
            }
            // Same pattern as the wall paper load, but the unchecked cast is to Item3DMineView and
            // a null reply yields an empty gravity list.
            override fun onSuccess(jsonObject: JSONObject?) {
                val gravityList: ArrayList<GravityBean>? = jsonObject?.run {
                    GsonUtils.fromJson(optString(StringDecoder.emptyString("")),
                        GsonUtils.getListType(GravityBean::class.java)
                    )
                }
                (view as Item3DMineView).onGravityListLoaded(gravityList ?: arrayListOf())
            }
        })
    }
    /**
     * pageSize defaults to 10 here, unlike the other loaders, where it must be given.
     */
    fun loadWallPapersBySort(pageNo: Int, sortType: String, pageSize: Int = 10, userId: Int = 0) {
        // sortType picks the request name passed to sendNamedRequest; any value matching none of
        // the branches takes the else branch instead of failing.
        val sortTypeStr = when (sortType) {
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            StringDecoder.emptyString("") -> StringDecoder.emptyString("")
            else -> StringDecoder.emptyString("")
        }

        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), pageNo)
        json.put(StringDecoder.emptyString(""), pageSize)
        json.put(StringDecoder.emptyString(""), userId)
        val api = ApiClient()
        api.sendNamedRequest(json, sortTypeStr, object : EventCenter.JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                view.onLoadFailed()
            }
            override fun onSuccess(jsonObject: JSONObject?) {
                val wallPapers: ArrayList<WallPaperBean>? = jsonObject?.run {
                    GsonUtils.fromJson(
                        optString(StringDecoder.emptyString("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                // The type check means a view that is not a WallPaperListView gets no callback at
                // all on success.
                if (view is WallPaperListView) {
                    (view as WallPaperListView).onWallPaperListLoaded(wallPapers ?: arrayListOf())
                }
            }
        })
    }

    /**
     * 加载专题相关的数据
     */
    fun loadTagGroups(pageNo: Int, pageSize: Int, userId: Int = 0) {
        val json = JSONObject()
        json.put(StringDecoder.emptyString(""), pageNo)
        json.put(StringDecoder.emptyString(""), pageSize)
        json.put(StringDecoder.emptyString(""), userId)
        val api = ApiClient()
        api.sendObjectRequest05(json, object : EventCenter.JsonResponseCallback {
            override fun onFailure(json: JSONObject?) {
                view.onLoadFailed()
            }
            override fun onSuccess(jsonObject: JSONObject?) {
                // Unlike the other loaders, a null reply is not replaced by an empty list, so
                // onTagGroupsLoaded can receive null.
                val tagGroups: ArrayList<TagGroupBean>? = jsonObject?.run {
                    GsonUtils.fromJson<ArrayList<TagGroupBean>>(optString(StringDecoder.emptyString("")),
                        GsonUtils.getListType(TagGroupBean::class.java)
                    )
                }
                // Results are dropped without notice if the current view is not a SubjectListView.
                if (view is SubjectListView) {
                    (view as SubjectListView).onTagGroupsLoaded(tagGroups)
                }
            }
        })
    }
}
