/*
 * Fetches pages of community videos and, when one is opened, loads the source detail it points to
 * and opens the matching preview screen. loadVideoList sends page and pageSize to ApiClient and
 * parses one array field of the response into VideoCommunityBean items, passing null when the
 * request fails or nothing can be parsed. jumpToDetail chooses a branch by sourceType. Most
 * branches call requestDetail or requestDetailById, which both go through sendRequest, and then
 * use parseFirstItem to turn the first array element into the bean the target screen takes.
 * Navigation therefore happens later, inside the network callback, using the captured context.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetDetailAct
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.EventCenter
import unnamed.PreviewParams
import unnamed.ProgressHelper
import unnamed.StringDecoder.emptyString
import unnamed.WidgetJumper

/**
 * 视频社区presenter类
 */
object VideoCommunityPresenter {
    /**
     * 加载视频数据
     */
    fun loadVideoList(page: Int, pageSize: Int, function: (ArrayList<VideoCommunityBean>?) -> Unit) {
        // Field keys come from emptyString; page and pageSize are sent as given, with no range
        // check.
        val params = JSONObject().apply {
            put(emptyString(""), page)
            put(emptyString(""), pageSize)
        }
        // A new ApiClient is created for each call. On both failure and success the function is
        // invoked exactly once, with either a list or null.
        ApiClient().requestVideoList(params, object : EventCenter.JsonResponseCallback {
            override fun onFailure(obj: JSONObject?) {
                function.invoke(null)
            }

            // If obj is null, or parsing yields null, the let chain ends in null and the elvis
            // branch reports null. An empty array is still non-null, so it is delivered as an
            // empty list, not as null.
            override fun onSuccess(obj: JSONObject?) {
                obj?.let {
                    GsonUtils.fromJson<ArrayList<VideoCommunityBean>>(
                        it.optString(emptyString("")),
                        GsonUtils.getListType(VideoCommunityBean::class.java)
                    )
                }?.also {
                    function.invoke(it)
                }
                // 无数据时回调null
                ?: function.invoke(null)
            }
        })
    }

    /**
     * 请求详情数据通过configId
     */
    fun requestDetail(configId: String, sourceType: String, function: (JSONObject) -> Unit) {
        // Looks up a detail by configId. requestDetailById sends the same shape but with the
        // record id.
        sendRequest(JSONObject().apply {
            put(emptyString(""), configId)
            put(emptyString(""), sourceType)
        }, function)
    }

    /**
     * 请求详情数据通过id
     */
    fun requestDetailById(id: String, sourceType: String, function: (JSONObject) -> Unit) {
        sendRequest(JSONObject().apply {
            put(emptyString(""), id)
            put(emptyString(""), sourceType)
        }, function)
    }

    /**
     * 发送服务请求
     */
    private fun sendRequest(obj: JSONObject, callback: (JSONObject) -> Unit) {
        // The indicator is shown before the call, and both callbacks dismiss it, so it cannot stay
        // on screen after either outcome.
        ProgressHelper.show()
        ApiClient().requestSourceDetail(obj, object : EventCenter.JsonResponseCallback {
            override fun onFailure(obj: JSONObject?) {
                ProgressHelper.dismiss()
            }

            override fun onSuccess(obj: JSONObject?) {
                ProgressHelper.dismiss()
                // A null success body and any failure both end without calling callback. Callers
                // get no signal in those cases, and jumpToDetail simply does not navigate.
                obj ?: return
                callback.invoke(obj)
            }
        })
    }

    /**
     * 解析第一个item数据
     */
    inline fun <reified T> parseFirstItem(obj: JSONObject): T? {
        // Being inline and reified lets T::class.java build the list type at runtime. Index 0 of
        // an empty list throws, and that is caught and returns null, as is any parse error. For
        // example, a two-element array yields only the first bean; the second is ignored.
        return try {
            GsonUtils.fromJson<ArrayList<Any>>(obj.optString(emptyString("")),
                GsonUtils.getListType(T::class.java))[0]
        } catch (e: Exception) {
            null
        } as T?
    }

    /**
     * 跳转到详情
     */
    fun jumpToDetail(context: Context, resInfo: VideoConfigBean) {
        // sourceType is compared with each branch key in order, and the first equal key wins. A
        // type that matches no key reaches else and does nothing.
        when (resInfo.sourceType) {
            // 壁纸详情
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<WallPaperBean>(it)?.apply {
                        DetailPresenter.open(context,
                            PreviewParams(arrayListOf(this), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY,
                            type = 0)
                    }
                }
            }
            // 壁纸详情，type为1
            emptyString("") -> {
                // This branch is the same as the previous one except that it opens the detail with
                // type 1 instead of 0.
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<WallPaperBean>(it)?.apply {
                        DetailPresenter.open(context,
                                PreviewParams(arrayListOf(this), 0),
                                pageTag = PageTag.VIDEO_COMMUNITY,
                                type = 1)
                    }
                }
            }
            // 重力壁纸
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    // The preview takes a list, so the single bean is wrapped in a list with
                    // position 0.
                    parseFirstItem<GravityBean>(it)?.let { bean ->
                        GravityPreviewActivity.launch(context, GravityBeanList().apply {
                            listData = arrayListOf(bean)
                            position = 0
                        }, PageTag.VIDEO_COMMUNITY)
                    }
                }
            }
            // 魔法表情
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<MagicBean>(it)?.apply {
                        MagicPreviewActicity.startPreview(context, this, pageTag = PageTag.VIDEO_COMMUNITY)
                    }
                }
            }
            // Landing预览
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<LandingBean>(it)?.let { bean ->
                        LandingPreviewActivity.start(context, LandingBeanList().apply {
                            listData = arrayListOf(bean)
                            position = 0
                        }, pageTag = PageTag.VIDEO_COMMUNITY)
                    }
                }
            }
            // 萌宠
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<PetBean>(it)?.apply {
                        PetDetailAct.start(context, this, PageTag.VIDEO_COMMUNITY)
                    }
                }
            }
            // 透明桌面
            emptyString("") -> {
                // Opens without any detail request, since no bean is needed.
                TransparentActivity.start(context, PageTag.VIDEO_COMMUNITY)
            }
            // 主题
            emptyString("") -> {
                // Passes configId straight to the theme screen without a request from this object.
                ThemeDetailAct.start(context, resInfo.configId, sourcePage = PageTag.VIDEO_COMMUNITY)
            }
            // 小组件
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<WidgetInfoBean>(it)?.apply {
                        // TextUtils.isEmpty treats null as empty, so the !! calls below only run
                        // on non-null values.
                        if (!TextUtils.isEmpty(widgetCode) && !TextUtils.isEmpty(widgetCategory)) {
                            WidgetJumper.jump(context, widgetCode!!, widgetCategory!!)
                        }
                    }
                }
            }
            // 充电动画
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    // Charging animation uses the same WallPaperBean path as the first branch but
                    // sets the SET_CHARGE_ANIM target scene.
                    parseFirstItem<WallPaperBean>(it)?.apply {
                        DetailPresenter.open(context,
                            PreviewParams(arrayListOf(this), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY,
                            type = 0,
                            targetScene = DetailPresenter.TargetScene.SET_CHARGE_ANIM)
                    }
                }
            }
            // 装饰
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<WallPaperBean>(it)?.apply {
                        DecorateDetailActivity.start(context, this, pageTag = PageTag.VIDEO_COMMUNITY)
                    }
                }
            }
            // 文字锁屏
            emptyString("") -> {
                requestDetail(resInfo.configId, resInfo.sourceType) {
                    parseFirstItem<WallPaperBean>(it)?.apply {
                        // Sets ext on the shared VIDEO_COMMUNITY tag before opening. Nothing in
                        // this object resets it, so the value remains for later uses of that tag.
                        PageTag.VIDEO_COMMUNITY.ext = 1
                        DetailPresenter.open(context,
                            PreviewParams(arrayListOf(this), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY,
                            type = 0,
                            targetScene = DetailPresenter.TargetScene.SET_TEXT_LOCK)
                    }
                }
            }
            // 多类壁纸，按id请求
            emptyString("") -> {
                // Uses id instead of configId, and passes the whole parsed list rather than only
                // its first element.
                requestDetailById(resInfo.id, resInfo.sourceType) {
                    // Unlike parseFirstItem, this parse has no try/catch, so a malformed field
                    // throws inside the callback.
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        it.optString(emptyString("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    ).also {
                        // Here it is the parsed list, which shadows the outer response object.
                        MulticlassWallpaperAct.open(context, it, PageTag.VIDEO_COMMUNITY)
                    }
                }
            }

            else -> {}
        }
    }
}
