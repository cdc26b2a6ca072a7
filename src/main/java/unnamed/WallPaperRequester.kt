/*
 * Builds JSON requests for tag groups, wallpaper pages and search suggestions, sends each one
 * through a new ApiClient, and parses one string field of the reply with GsonUtils into beans.
 * Results reach callers only through the listeners stored by the two setters, so those should be
 * set before fetching. With no listener set, results and errors are dropped quietly through safe
 * calls. Callbacks run whenever ApiClient invokes them, and each fetch is independent of the
 * others.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

import java.util.ArrayList

import org.json.JSONObject

/**
 * 壁纸列表、标签分组与搜索推荐的数据请求
 */
class WallPaperRequester {

    /**
     * Set by setWallPaperListener, it receives lists or showError from fetchWallPapers.
     */
    private var wallPaperListener: WallPaperListCallback3? = null
    /**
     * Receives a bean or null from fetchSearchGuess.
     */
    private var searchGuessListener: SearchGuessView? = null


    fun setWallPaperListener(w: WallPaperListCallback3) {
        this.wallPaperListener = w
    }

    fun setSearchGuessListener(w: SearchGuessView) {
        this.searchGuessListener = w
    }

    /**
     * With the defaults, this asks for 4 groups starting at page 0 through sendObjectRequest29.
     */
    fun fetchTagGroups(
        tagCategoryId: Int,
        groupCount: Int = 4,
        page: Int = 0,
    ) {
        val request = JSONObject().apply {
            put(StringDecoder.emptyString(""), page)
            put(StringDecoder.emptyString(""), tagCategoryId)
            put(StringDecoder.emptyString(""), groupCount)
        }

        ApiClient().sendObjectRequest29(request, object : RequestCallbacks.JsonResponseCallback {
            override fun onSuccess(response: JSONObject?) {
                if (response != null) {
                    val beans: ArrayList<TagGroupBean> = GsonUtils.fromJson(
                        response.optString(
                            StringDecoder.emptyString("")
                        ), GsonUtils.getListType(
                            TagGroupBean::class.java
                        )
                    )
                }
            }

            override fun onFailure(response: JSONObject?) {
                // noop
            }
        })
    }

    /**
     * The defaults fetch 10 items from cursor 0, and assetTag is passed back with the list so the
     * listener knows which tag it belongs to.
     */
    fun fetchWallPapers(
        assetTag: String,
        assetCategoryId: Int,
        limit: Int = 10,
        cursor: Int = 0,
    ) {
        val request = JSONObject().apply {
            put(StringDecoder.emptyString(""), assetTag)
            put(StringDecoder.emptyString(""), assetCategoryId)
            put(StringDecoder.emptyString(""), limit)
            put(StringDecoder.emptyString(""), cursor)
        }

        ApiClient().sendObjectRequest23(request, object : RequestCallbacks.JsonResponseCallback {
            override fun onSuccess(response: JSONObject?) {
                // A null success reply neither delivers a list nor calls showError.
                if (response == null) return
                val result: ArrayList<WallPaperBean> = GsonUtils.fromJson(
                    response.optString(
                        StringDecoder.emptyString("")
                    ), GsonUtils.getListType(
                        WallPaperBean::class.java
                    )
                )

                wallPaperListener?.onWallPaperListLoaded(result, assetTag)
            }

            override fun onFailure(response: JSONObject?) {
                wallPaperListener?.showError()
            }
        })
    }

    fun fetchSearchGuess() {
        ApiClient().sendEmptyRequest28(object : RequestCallbacks.JsonResponseCallback {
            override fun onSuccess(response: JSONObject?) {
                // A null reply becomes a null bean, so the listener sees null here as well as on
                // failure.
                val bean = response?.let {
                    GsonUtils.fromJson<SearchGuessParentBean>(
                        it.optString(
                            StringDecoder.emptyString("")
                        ), SearchGuessParentBean::class.java
                    )
                }
                searchGuessListener?.showSearchGuesses(bean)
            }

            override fun onFailure(response: JSONObject?) {
                searchGuessListener?.showSearchGuesses(null)
            }
        })
    }
}
