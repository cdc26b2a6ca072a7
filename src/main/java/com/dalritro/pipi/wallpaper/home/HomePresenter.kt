/*
 * Fetches home-screen data from the server and passes it to whichever screen is listening. Most
 * public load methods build a JSONObject of request fields, send it with a new RequestSender
 * through sendNamedRequest, and handle the answer in an anonymous JsonResponseCallback. On success
 * the callback reads one field of the response with optString, turns that JSON text into beans
 * with GsonUtils, and hands them to a view. On failure it calls that view's showError. Screens
 * attach themselves beforehand through the bind and with setters or the constructor; mixed search
 * results go through parseBeanList and parseBean, and home items go through convertHomeItems.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.HomeItemBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean

import org.json.JSONException
import org.json.JSONObject

import unnamed.BaseView
import unnamed.CategoryListView
import unnamed.CategoryView
import unnamed.DayListener
import unnamed.DayRecommendView
import unnamed.DecorateView
import unnamed.FeaturedView
import unnamed.FollowStateListener
import unnamed.GravityDataCallback
import unnamed.HomeTabContract
import unnamed.HotWallpaperView
import unnamed.LandingCallback
import unnamed.LandingListener
import unnamed.LiveView
import unnamed.MagicDetailView
import unnamed.MagicListCallback
import unnamed.NetworkClient.JsonResponseCallback
import unnamed.PopularRecommendListener
import unnamed.RequestSender
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.TagGroupView
import unnamed.TopicDataListener
import unnamed.UnitObject
import unnamed.UserInfoView
import unnamed.UserSettingsManager
import unnamed.WallPaperListCallback
import unnamed.WallPaperListCallback2
import unnamed.WallPaperListView

/**
 * The constructor view is the general target. Several loaders report errors to it and test it with
 * is, as or as? against interfaces such as HomeTabContract, CategoryView, FollowStateListener,
 * WallPaperListCallback and WallPaperListCallback2, so one screen object can receive several kinds
 * of result. No request is cancelled here. A callback that arrives late reads whatever object is
 * in its slot at that moment, not the one that was bound when the request was sent.
 */
class HomePresenter @JvmOverloads constructor(var view: BaseView? = null) {
    /**
     * These are per-feature targets. Each loader below writes to one slot, for example
     * wallpaperView for the feed, search and featured-page lists. Every use of a slot goes through
     * ?., so an unbound or cleared slot silently drops both results and errors, and its arguments
     * are not evaluated.
     */
    var topicView: TopicDataListener? = null
    var tagGroupView: TagGroupView? = null
    var popularView: PopularRecommendListener? = null
    var magicView: MagicListCallback? = null
    var hotWallpaperView: HotWallpaperView? = null
    var userInfoView: UserInfoView? = null
    var categoryView: CategoryListView? = null
    var wallpaperView: WallPaperListView? = null
    var featuredView: FeaturedView? = null
    var gravityView: GravityDataCallback? = null
    var dayRecommendView: DayRecommendView? = null
    var liveView: LiveView? = null
    var landingHeaderView: LandingCallback? = null
    var landingListView: LandingListener? = null
    var magicDetailView: MagicDetailView? = null
    var dayListener: DayListener? = null
    var latestView: DecorateView? = null

    fun bindTopicView(topicView: TopicDataListener?) {
        this.topicView = topicView
    }


    fun bindTagGroupView(tagGroupView: TagGroupView?) {
        this.tagGroupView = tagGroupView
    }

    fun withPopularView(popularView: PopularRecommendListener) {
        this.popularView = popularView
    }

    /** The popular page is closed: an answer that comes after it reaches no view. */
    fun detach() {
        popularView = null
    }

    /**
     * Returns this, so binding can be chained straight into a load call such as
     * withCategoryView(v).loadCategoryList().
     */
    fun withCategoryView(categoryView: CategoryListView): HomePresenter {
        this.categoryView = categoryView
        return this
    }

    fun bindWallpaperView(wallpaperView: WallPaperListView?) {
        this.wallpaperView = wallpaperView
    }

    fun bindGravityView(gravityView: GravityDataCallback) {
        this.gravityView = gravityView
    }

    fun bindLiveView(liveView: LiveView?) {
        this.liveView = liveView
    }

    fun bindFeaturedView(featuredView: FeaturedView) {
        this.featuredView = featuredView
    }

    fun bindLandingListView(landingListView: LandingListener) {
        this.landingListView = landingListView
    }

    fun bindLandingHeaderView(landingHeaderView: LandingCallback) {
        this.landingHeaderView = landingHeaderView
    }

    fun bindDayListener(dayListener: DayListener?) {
        this.dayListener = dayListener
    }

    fun bindMagicDetailView(magicDetailView: MagicDetailView) {
        this.magicDetailView = magicDetailView
    }

    fun bindMagicView(magicView: MagicListCallback) {
        this.magicView = magicView
    }

    fun bindDayRecommendView(dayRecommendView: DayRecommendView) {
        this.dayRecommendView = dayRecommendView
    }

    fun bindHotWallpaperView(hotWallpaperView: HotWallpaperView?) {
        this.hotWallpaperView = hotWallpaperView
    }

    fun bindUserInfoView(userInfoView: UserInfoView) {
        this.userInfoView = userInfoView
    }

    fun bindLatestView(latestView: DecorateView?) {
        this.latestView = latestView
    }

    /**
     * Sends position and isFollow as two request fields. The JSONObject is built before the
     * request leaves, so a JSONException from put reaches the caller directly, as declared. A
     * failed request only reaches view.showError.
     */
    @Throws(JSONException::class)
    fun refreshHomeView(position: Int, isFollow: Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),position)
            put(StringDecoder.emptyString(""),isFollow)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                (view as FollowStateListener).refreshFollowState()
            }
        })
    }

    /**
     * Requests nums items of the given type, 20 by default, with a third field fixed at 0. The
     * parsed list goes to the constructor view as a WallPaperListCallback. When the list field
     * yields null, let skips delivery entirely, so the view hears nothing.
     */
    fun loadWallpaperList(type: Int,nums:Int = 20) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""), type)
            put(StringDecoder.emptyString(""), nums)
            put(StringDecoder.emptyString(""), 0)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onSuccess(response: JSONObject?) {
                // For a non-null response, org.json's optString returns a string even when the
                // field is missing, so resultList is null only when response is null or GsonUtils
                // produces null from that text.
                val resultList:ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                resultList?.let {to->
                    (view as WallPaperListCallback).onWallPapersLoaded(to)
                }
            }

            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }

        })
    }

    /**
     * Same three fields and defaults as the three-argument loadLiveList: prev is 10 and num is 0.
     * The difference is that results and errors go to wallpaperView instead of liveView.
     */
    fun loadWallpaperFeed(type: Int, prev: Int = 10,num:Int = 0) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""), type)
            put(StringDecoder.emptyString(""), prev)
            put(StringDecoder.emptyString(""), num)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                wallpaperView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val resultList:ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                wallpaperView?.showWallpapers(resultList!!)
            }
        })
    }

    /**
     * Sends the type with a fixed second field. The whole raw response is logged through
     * Tag.logMessage before parsing, and both results and errors go to wallpaperView.
     */
    fun loadWallpapersByType(type: Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),type)
            put(StringDecoder.emptyString(""),22)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onSuccess(response: JSONObject?) {
                Tag.logMessage(StringDecoder.emptyString("")+response)
                val resultList:ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                wallpaperView?.showWallpapers(resultList!!)
            }

            override fun onFailure(response: JSONObject?) {
                wallpaperView?.showError()
            }

        })
    }

    /**
     * Its request fields, logging and delivery to wallpaperView match loadWallpapersByType line
     * for line. A change to what one of them sends or parses has to be made in both to keep them
     * alike.
     */
    fun loadWallpapersByCount(type: Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
        put(StringDecoder.emptyString(""),type)
            put(StringDecoder.emptyString(""),22)
    }, StringDecoder.emptyString(""),object:JsonResponseCallback{
        override fun onFailure(response: JSONObject?) {
            wallpaperView?.showError()
        }

        override fun onSuccess(response: JSONObject?) {
            Tag.logMessage(StringDecoder.emptyString("")+response)
            val resultList:ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
            wallpaperView?.showWallpapers(resultList!!)
        }

    })
    }

    /**
     * Search takes four request fields: type, a fixed value, the key text and num. As with the
     * other list loaders, the parsed list and any failure both go to wallpaperView.
     */
    fun searchWallpapers(type: Int,key:String,num:Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),type)
            put(StringDecoder.emptyString(""),22)
            put(StringDecoder.emptyString(""),key)
            put(StringDecoder.emptyString(""),num)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                wallpaperView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val wallpapers: ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                wallpaperView?.showWallpapers(wallpapers!!)
            }
        })
    }

    /**
     * Pages through magic items using pageNum plus a fixed size field. A missing or unparseable
     * list is replaced by an empty ArrayList, so on success onMagicListReady always gets a
     * non-null list.
     */
    fun loadMagicList(pageNum:Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),pageNum)
            put(StringDecoder.emptyString(""),16)}
        , StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                magicView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val magics: ArrayList<MagicBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<MagicBean>>(this,GsonUtils.getListType(MagicBean::class.java)) }
                magicView?.onMagicListReady(magics ?: ArrayList())
            }
        })
    }

    /**
     * Sends an empty body. The parsed HomeDayRecommendInfo may be null and is passed on unchanged.
     * Delivery happens only when the constructor view implements HomeTabContract, and it is posted
     * to the main thread with postToMain instead of being called in place.
     */
    fun loadRecommendInfo() {
        RequestSender().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(
                response: JSONObject?) {
                val info = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson(this,HomeDayRecommendInfo::class.java) }
                if(view is HomeTabContract){
                    postToMain { (view as HomeTabContract).onRecommendInfoLoaded(info) }
                }
            }
        })
    }



    /**
     * A search that reports through caller-supplied lambdas instead of a view slot: func0 runs on
     * failure and func1 receives the mixed list from parseBeanList. If parseBeanList throws, the
     * exception leaves onSuccess, and neither func1 nor func0 is called. pageSize defaults to 20.
     */
    fun searchWithCallback(
        index: Int, pageSize: Int = 20,text:String,loadingType:String,func0:()->UnitObject, func1:(ArrayList<BaseBean>)->UnitObject
    ){
        RequestSender().sendNamedRequest(JSONObject().apply {
        put(StringDecoder.emptyString(""),index)
            put(StringDecoder.emptyString(""),pageSize)
            put(StringDecoder.emptyString(""),text)
            put(StringDecoder.emptyString(""),loadingType)
    }
    , StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                func0()
            }

            override fun onSuccess(response: JSONObject?) {
                func1(parseBeanList(response))
            }
        })
    }


    /**
     * Submits text with a type, 0 by default. Success posts refreshFollowState to the main thread
     * only when the constructor view is a FollowStateListener; otherwise nothing happens. Failure
     * calls view.showError directly, without postToMain.
     */
    fun submitSuggest(text:String,type:Int = 0) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),text)
            put(StringDecoder.emptyString(""),type)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onSuccess(response: JSONObject?) {
                if (view is FollowStateListener) {
                    postToMain { (view as FollowStateListener).refreshFollowState() }
                }
            }

            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }
        })
    }

    // Maps each home item type to the wallpaper display type; unknown types keep theirs.
    private fun convertHomeItems(homeItems: ArrayList<HomeItemBean>,tag:Int): ArrayList<WallPaperBean> {
        // The output keeps the input order but can be shorter, because items whose data is null
        // are skipped and never added.
        val wallpapers = ArrayList<WallPaperBean>()
        homeItems.forEach { to ->
            val itemData= to.data
            // Every kept item's pageNo is overwritten with tag. loadHomeItems passes its
            // heightIndex here, so each bean carries the index of the request that fetched it.
            itemData?.let { itr ->
                itr.pageNo = tag
            }
            itemData?.let {to1->
                when (to.type) {
                    0 -> to1.type = 0
                    1 -> to1.type = 5
                    2 -> to1.type = 6
                    3 -> to1.type = 8
                    6 -> to1.type = 11
                    10 -> to1.type = 12
                }
                wallpapers.add(to1)
            }
        }
        return wallpapers
    }

    /**
     * Sends an empty body and hands the parsed UserInfoBean to userInfoView, or calls its
     * showError on failure.
     */
    fun loadUserInfo()  {
        RequestSender().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                userInfoView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val user = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson(this,UserInfoBean::class.java)  }
                userInfoView?.showUserInfo(user!!)
            }
        })
    }


    /**
     * Returns an empty list for a null response. Otherwise it walks the array field in order and
     * keeps only the elements that parseBean turns into a bean. Any exception inside, such as a
     * missing array or an element that is not a JSONObject, is caught and replaced by a new
     * Exception with a StringDecoder message; the original exception is not passed on. Example:
     * items of types 0, 5 and 3 give a list of a WallPaperBean and a MagicBean.
     */
    @Throws(Exception::class)
    fun parseBeanList(response:JSONObject?): ArrayList<BaseBean> {
        val result= ArrayList<BaseBean>()
        response?.let { to ->
            try {
                val jsonArr = to.optJSONArray(StringDecoder.emptyString(""))
                // Logs the whole array through Tag.sharedTag before parsing begins.
                Tag.sharedTag(StringDecoder.emptyString("")+jsonArr)
                for (i in 0 until jsonArr!!.length()) {
                    val baseBean = parseBean(jsonArr.get(i) as JSONObject)
                    baseBean?.let {to1->
                        result.add(to1)
                    }
                }
            }catch (e:Exception){
                throw Exception(StringDecoder.emptyString(""))
            }
        }
        return result}

    // Picks the bean class from the item's type field.
    private fun parseBean(response:JSONObject): BaseBean? {
        // org.json's optInt returns 0 when the field is missing, so an item without a type field
        // is parsed as a WallPaperBean.
        val id = response.optInt(StringDecoder.emptyString(""))
        val json = response.toString()
        var spBean: BaseBean? = null
        try {
            // Types 0 and 1 both give WallPaperBean. Type 5 and anything outside 0 to 7 match no
            // branch, so spBean stays null. A Gson failure is logged and also leaves null, so
            // parseBeanList drops that item instead of failing the whole list.
            when (id){
                0-> spBean= GsonUtils.fromJson(json,WallPaperBean::class.java)
                1-> spBean= GsonUtils.fromJson(json,WallPaperBean::class.java)
                2->spBean= GsonUtils.fromJson(json,GravityBean::class.java)
                3-> spBean= GsonUtils.fromJson(json,MagicBean::class.java)
                4-> spBean= GsonUtils.fromJson(json,LandingBean::class.java)
                6-> spBean= GsonUtils.fromJson(json,TouchWallpaperBean::class.java)
                7 -> spBean= GsonUtils.fromJson(json,AvatarBean::class.java)
            }
        }catch (e:Exception){
            Tag.sharedTag(StringDecoder.emptyString("")+e.message)
        }
        return spBean
    }

    /**
     * Loads one TopicWallPaperBean for classId. cycleCount defaults to 26 and sortType to 0. The
     * parsed topic and any failure go to topicView.
     */
    fun loadTopicPage(classId: Int, dataCount: Int,cycleCount:Int = 26,sortType:Int = 0) {

        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""), classId)
            put(StringDecoder.emptyString(""), cycleCount)
            put(StringDecoder.emptyString(""), dataCount)
            put(StringDecoder.emptyString(""), sortType)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                topicView?.showError()
            }
            override fun onSuccess(response: JSONObject?) {
                val topic = response?.optString(StringDecoder.emptyString(""))?.run{
                    GsonUtils.fromJson(this, TopicWallPaperBean::class.java)
                }
                topicView?.onTopicLoaded(topic!!)
            }
        })
    }

    /**
     * Like loadCategoryList, but the answer goes to the constructor view, and only when that view
     * implements CategoryView. A missing list is delivered as empty, and errors go to
     * view.showError.
     */
    fun loadCategoryPageAlt(classId: Int = 0) {
        RequestSender().sendNamedRequest(JSONObject().put(StringDecoder.emptyString(""), classId), StringDecoder.emptyString(""), object : JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val resultList:ArrayList<CategoryBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<CategoryBean>>(this,GsonUtils.getListType(CategoryBean::class.java)) }
                if(view is CategoryView){
                    (view as CategoryView).onCategoriesLoaded(resultList ?: ArrayList())
                }
            }
        })
    }

    /**
     * Loads home feed items. pageSize defaults to 10 and landType to 0. heightIndex is sent as a
     * request field and is also stamped on every converted item by convertHomeItems.
     */
    fun loadHomeItems(groupType:Int, heightIndex:Int, pageSize:Int = 10, landType:Int = 0, landKey:String? = "")  {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),groupType)
            put(StringDecoder.emptyString(""),heightIndex)
            put(StringDecoder.emptyString(""),pageSize)
            put(StringDecoder.emptyString(""),landType)
            // This field is 0 when UserSettingsManager reports a logged-in user and 1 otherwise.
            // It is read when the request is built, not when the answer arrives.
            put(StringDecoder.emptyString(""),if(UserSettingsManager.isLoggedIn())0 else 1)
    }, StringDecoder.emptyString(""),object :JsonResponseCallback{
        override fun onFailure(response: JSONObject?) {
            view?.showError()
        }

        override fun onSuccess(response: JSONObject?) {
            // Unlike loadRecommendInfo, the converted list is delivered directly rather than
            // through postToMain. It goes only to a constructor view that implements
            // HomeTabContract.
            val list: ArrayList<HomeItemBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<HomeItemBean>>(this,GsonUtils.getListType(HomeItemBean::class.java)) }
            if(view is HomeTabContract){
                    (view as HomeTabContract).onHomeItemsLoaded(convertHomeItems(list!!,heightIndex))
            }
        }

    })
    }

    /**
     * Landing list for classId with a fixed second field. A missing list becomes empty before
     * onLandingBeansLoaded.
     */
    fun loadLandingPage(classId:Int)  {
        RequestSender().sendNamedRequest(JSONObject().apply {
        put(StringDecoder.emptyString(""),classId)
        put(StringDecoder.emptyString(""),10)
    }, StringDecoder.emptyString(""),object :JsonResponseCallback{
        override fun onFailure(response: JSONObject?) {
            landingListView?.showError()
        }

        override fun onSuccess(response: JSONObject?) {
            val landingBeans: ArrayList<LandingBean> = response?.optString(StringDecoder.emptyString(""))?.run{GsonUtils.fromJson<ArrayList<LandingBean>>(this,GsonUtils.getListType(LandingBean::class.java))}?: ArrayList()
            landingListView?.onLandingBeansLoaded(landingBeans)
        }
    })
    }

    /**
     * classId is a String here. Results go to the same onLandingBeansLoaded as loadLandingPage and
     * loadLandingDefault, so the view cannot tell which of the three requests answered.
     */
    fun loadLandingByKeyword(classId: String,pageSize:Int){
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),classId)
            put(StringDecoder.emptyString(""),pageSize)
            put(StringDecoder.emptyString(""),10)

        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                landingListView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val landingBeans: ArrayList<LandingBean> = response?.optString(StringDecoder.emptyString(""))?.run{GsonUtils.fromJson<ArrayList<LandingBean>>(this,GsonUtils.getListType(LandingBean::class.java))}?: ArrayList()
                landingListView?.onLandingBeansLoaded(landingBeans)
            }
        })
    }

    /**
     * A fixed landing request that takes no caller input. Its answers and errors reach
     * landingListView the same way as the other landing lists.
     */
    fun loadLandingDefault() {
        RequestSender().sendNamedRequest(JSONObject().apply {
        put(StringDecoder.emptyString(""),StringDecoder.emptyString(""))
            put(StringDecoder.emptyString(""),1)
            put(StringDecoder.emptyString(""),4)
    }, StringDecoder.emptyString(""),object : JsonResponseCallback{
        override fun onFailure(response: JSONObject?) {
            landingListView?.showError()
        }

        override fun onSuccess(response: JSONObject?) {
            val landingBeans: ArrayList<LandingBean> = response?.optString(StringDecoder.emptyString(""))?.run{GsonUtils.fromJson<ArrayList<LandingBean>>(this,GsonUtils.getListType(LandingBean::class.java))}?: ArrayList()
            landingListView?.onLandingBeansLoaded(landingBeans)
        }
    })
    }

    /**
     * Requests a single LandingBean with an empty body and passes it to
     * landingHeaderView.handleLanding.
     */
    fun loadLandingHeader() {
        RequestSender().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                landingHeaderView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val landing= response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson(this,LandingBean::class.java)}
                landingHeaderView?.handleLanding(landing!!)
            }
        })
    }

    /**
     * Keyword search of magic items. keyword may be null; org.json's put with a null value removes
     * that key instead of storing null, so the field is then absent from the body. Results share
     * onMagicListReady with loadMagicList.
     */
    fun loadMagicByKeyword(pageSize:Int,keyword:String? = ""){
        RequestSender().sendNamedRequest(JSONObject().apply {
        put(StringDecoder.emptyString(""),keyword)
       put(StringDecoder.emptyString(""),pageSize)
        put(StringDecoder.emptyString(""),16)
        put(StringDecoder.emptyString(""),0)
    }
    , StringDecoder.emptyString(""),object :JsonResponseCallback{
        override fun onFailure(response: JSONObject?) {
            magicView?.showError()
        }

        override fun onSuccess(response: JSONObject?) {
            val magics: ArrayList<MagicBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<MagicBean>>(this,GsonUtils.getListType(MagicBean::class.java)) }
            magicView?.onMagicListReady(magics ?: ArrayList())
        }
    })
    }

    /**
     * Sends one field fixed at 0. On success onLoadSuccess runs first, then onRecommendLoaded gets
     * the parsed PopularRecommendBean. Both calls read popularView when the answer arrives, so
     * calling detach before that drops them.
     */
    fun loadPopularRecommend() {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),0)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                popularView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val popular = response?.optString(StringDecoder.emptyString(""))?.run {
                    GsonUtils.fromJson(
                        this, PopularRecommendBean::class.java
                    )
                }
                popularView?.onLoadSuccess()
                popularView?.onRecommendLoaded(popular!!)
            }
        })
    }

    /**
     * Sends only the page number. The list goes to wallpaperView, not featuredView, which is fed
     * by loadFeatured instead.
     */
    fun loadFeaturedPage(page:Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
           put(StringDecoder.emptyString(""),page)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                wallpaperView?.showError()
            }
            override fun onSuccess(response: JSONObject?) {
                val list: ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                wallpaperView?.showWallpapers(list!!)
            }
        })
    }

    /**
     * classId defaults to 0. On success showCategories always gets a list, empty when the field is
     * missing; errors go to categoryView.
     */
    fun loadCategoryList(classId: Int = 0) {
        RequestSender().sendNamedRequest(JSONObject().put(StringDecoder.emptyString(""), classId), StringDecoder.emptyString(""), object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
            categoryView?.showError()
        }
        override fun onSuccess(response: JSONObject?) {
            val category: ArrayList<CategoryBean> = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<CategoryBean>>(this,GsonUtils.getListType(CategoryBean::class.java)) }?:ArrayList()
            categoryView?.showCategories(category)
        }
    })
    }

    /**
     * Sends classId with a fixed second field. Gravity beans reach onGravityDataLoaded, as an
     * empty list when the field is missing.
     */
    fun loadGravityList(classId:Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),classId)
            put(StringDecoder.emptyString(""),21)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                gravityView?.showError()
            }
            override fun onSuccess(response: JSONObject?) {
                val gravities: ArrayList<GravityBean> = response?.optString(StringDecoder.emptyString(""))?.run({ GsonUtils.fromJson<ArrayList<GravityBean>>(this,GsonUtils.getListType(GravityBean::class.java)) })?: ArrayList()
                gravityView?.onGravityDataLoaded(gravities)
            }
        })
    }

    /**
     * Hot wallpapers for classId, with pageSize defaulting to 10 and a third field fixed at 0. The
     * result goes to hotWallpaperView.showHotWallpapers.
     */
    fun loadHotWallpapersAlt(classId:Int,pageSize:Int = 10) {
        RequestSender().sendNamedRequest(JSONObject().apply {
           put(StringDecoder.emptyString(""),classId)
           put(StringDecoder.emptyString(""),pageSize)
           put(StringDecoder.emptyString(""),0)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                hotWallpaperView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val resultList:ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                hotWallpaperView?.showHotWallpapers(resultList!!)
            }
        })
    }

    /**
     * Overload resolution sends any call with one to three Int arguments here. For example,
     * loadLiveList(3, 2) sends prev = 2 and num = 0 and answers liveView, while the five-argument
     * overload below answers the constructor view.
     */
    fun loadLiveList(type:Int,prev:Int = 10,num:Int = 0){
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),type)
            put(StringDecoder.emptyString(""),prev)
            put(StringDecoder.emptyString(""),num)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                liveView?.showError()
            }
            override fun onSuccess(response: JSONObject?) {
                val wallpapers: ArrayList<WallPaperBean> = response?.optString(StringDecoder.emptyString(""))?.run({ GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) })?: ArrayList()
                liveView?.onLiveListLoaded(wallpapers)
            }
        })
    }

    // A category's wallpaper page (WallpaperList4CpFragment): the list goes to the view's onWallPapersLoaded.
    fun loadLiveList(type: Int, page: Int, pageSize: Int, loadState: Int, name: String?) {
        // Builds five request fields, including name. A null name is left out of the body because
        // JSONObject.put removes the key for a null value.
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""), type)
            put(StringDecoder.emptyString(""), page)
            put(StringDecoder.emptyString(""), pageSize)
            put(StringDecoder.emptyString(""), loadState)
            put(StringDecoder.emptyString(""), name)
        }, StringDecoder.emptyString(""), object : JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }
            override fun onSuccess(response: JSONObject?) {
                // A missing list becomes empty. The as? cast then delivers it only when the
                // constructor view implements WallPaperListCallback, and otherwise drops it
                // without error.
                val wallpapers: ArrayList<WallPaperBean> = response?.optString(StringDecoder.emptyString(""))?.run({ GsonUtils.fromJson<ArrayList<WallPaperBean>>(this, GsonUtils.getListType(WallPaperBean::class.java)) }) ?: ArrayList()
                (view as? WallPaperListCallback)?.onWallPapersLoaded(wallpapers)
            }
        })
    }

    /**
     * Sends an empty body. The parsed MagicBean may be null and is handed to showMagic unchanged.
     */
    fun loadMagicDetail() {
        RequestSender().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                magicDetailView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val magic = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson(this,MagicBean::class.java) }
                magicDetailView?.showMagic(magic)
            }
        })
    }

    /**
     * No view slot is involved. The result goes to the supplied ResultCallback, and a null bean is
     * passed to onSuccess as is.
     */
    fun loadDayRecommend(callback: ResultCallback<HomeDayRecommendBean?>) {
        RequestSender().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                callback.onFailure()
            }

            override fun onSuccess(response: JSONObject?) {
                val recommend = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson(this,HomeDayRecommendBean::class.java) }
                callback.onSuccess(recommend)
            }
        })
    }

    /**
     * type defaults to 0. Results go to showTagGroups, while loadTagGroupPage feeds
     * showTagGroupPage on the same tagGroupView, so one view serves both requests and both share
     * its showError.
     */
    @Throws(JSONException::class)
    fun loadTagGroups(type: Int = 0) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),type)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                tagGroupView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val tagGroups: ArrayList<TagGroupBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<TagGroupBean>>(this,GsonUtils.getListType(TagGroupBean::class.java)) }
                tagGroupView?.showTagGroups(tagGroups ?: ArrayList())
            }
        })
    }

    /**
     * Sends classId, page and sortType (0 by default). A missing list becomes empty before
     * showTagGroupPage.
     */
    fun loadTagGroupPage(classId: Int, page: Int, sortType: Int = 0) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),classId)
            put(StringDecoder.emptyString(""),page)
            put(StringDecoder.emptyString(""),sortType)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                tagGroupView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val tagGroups: ArrayList<TagGroupBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<TagGroupBean>>(this,GsonUtils.getListType(TagGroupBean::class.java)) }
                tagGroupView?.showTagGroupPage(tagGroups ?: ArrayList())
            }
        })
    }

    /**
     * Sends an empty body and passes the wallpaper list to featuredView.showFeatured.
     */
    fun loadFeatured() {
        RequestSender().sendNamedRequest(JSONObject(), StringDecoder.emptyString(""), object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                featuredView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val list: ArrayList<WallPaperBean>? = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }
                featuredView?.showFeatured(list!!)
            }
        })
    }

    // The text-lock wallpapers, a page at a time, for a view that takes a wallpaper list (the text-lock page)
    fun loadWallpapers(page: Int) {
        // Sends only the page number. The list, empty when the field is missing, reaches the
        // constructor view through an as? cast to WallPaperListCallback2. That is a different
        // interface from the WallPaperListCallback used by loadWallpaperList.
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),page)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                view?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val list: ArrayList<WallPaperBean> = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java)) }?: ArrayList()
                (view as? WallPaperListCallback2)?.onWallPaperListLoaded(list)
            }
        })
    }

    /**
     * Sends the page number and passes one DayRecommendListBean to
     * dayRecommendView.showDayRecommendList.
     */
    fun loadDayRecommendList(page: Int) {
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),page)
        }, StringDecoder.emptyString(""),object : JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                dayRecommendView?.showError()
            }

            override fun onSuccess(response: JSONObject?) {
                val dayList = response?.optString(StringDecoder.emptyString(""))?.run { GsonUtils.fromJson(this,DayRecommendListBean::class.java) }
                dayRecommendView?.showDayRecommendList(dayList!!)
            }
        })
    }

    /**
     * type, page, pageCount (10 by default) and cycle (0 by default) become request fields. The
     * list goes to latestView.showDecorateList, as an empty list when the field is missing.
     */
    fun loadDecorateList(type:Int,page:Int,pageCount:Int = 10,cycle:Int = 0,cycleDates:String? = ""){
        RequestSender().sendNamedRequest(JSONObject().apply {
            put(StringDecoder.emptyString(""),type)
            put(StringDecoder.emptyString(""),page)
            put(StringDecoder.emptyString(""),pageCount)
            put(StringDecoder.emptyString(""),cycle)
        }, StringDecoder.emptyString(""),object :JsonResponseCallback{
            override fun onFailure(response: JSONObject?) {
                latestView?.showError()
            }
            override fun onSuccess(response: JSONObject?) {
                val list: ArrayList<WallPaperBean> = response?.optString(StringDecoder.emptyString(""))?.run{GsonUtils.fromJson<ArrayList<WallPaperBean>>(this,GsonUtils.getListType(WallPaperBean::class.java))}?: ArrayList()
                latestView?.showDecorateList(list)
            }
        })
    }


}
