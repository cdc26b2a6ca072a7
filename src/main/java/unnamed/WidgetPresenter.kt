/*
 * Links widget screens to the local widget database and to remote widget requests, and routes
 * results to whichever listener is registered for each kind of screen. Click handling reads a
 * widget's vip status and then either dispatches the action at once, shows an ad first (sometimes
 * after a support-author prompt), or opens the VIP page. Database work runs through ThreadUtils IO
 * tasks, and remote calls go through WidgetModel with JSON payloads. Each listener is held in a
 * nullable field and may be replaced or cleared at any time; a missing listener turns its callback
 * into a no-op.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.widget.bean.WidgetDetailInfoDto
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import org.json.JSONObject

class WidgetPresenter {
    private var widgetListener: WidgetListener? = null
    private var islandListener: IslandListener? = null
    private var resultListener: WidgetResultListener? = null
    private var dataListener: DataListener? = null
    private var widgetDtoListener: WidgetCategoryView? = null
    private var singleWidgetListener: WidgetDetailView? = null
    /**
     * Sent as the last field of every remote payload built in this class.
     */
    private val sourceType = 109

    /**
     * The nullable "Safe" setters let a caller clear a listener by passing null, while the
     * non-null setters only replace it.
     */
    fun getResultListener() = resultListener

    fun setResultListenerSafe(resultListener: WidgetResultListener?) {
        this.resultListener = resultListener
    }

    fun setResultListener(listener: WidgetResultListener) {
        resultListener = listener
    }

    /**
     * Action 2 goes to the detail listener, 3 to the island listener, 4 to the result listener,
     * and every other value to the widget listener. If that listener is unset, nothing happens.
     */
    private fun dispatchToListener(action: Int) {
        when (action) {
            2 -> singleWidgetListener?.onAction(action)
            3 -> islandListener?.onAction(action)
            4 -> resultListener?.onAction(action)
            else -> widgetListener?.onAction(action)
        }
    }

    private fun showAdThenDispatch(
        context: Activity,
        entity: WidgetEntity?,
        infoBean: WidgetInfoBean?,
        action: Int
    ) {
        // The progress indicator stays up while the ad loads and is hidden on every ad outcome
        // below.
        UserSettingsManager.showProgress(StringDecoder.emptyString(""), 1, context)
        AdPresenter.AdPresenterBuilder(
            if (action == 3) AdTag.AD_44025 else AdTag.AD_44029
        )
            .withForceShow()
            .withAdContainer(AdContainer())
            .withListener(object : AdListener() {
                // Hides progress and runs the pending action, so the action still goes through
                // when the ad fails to load or fails to show.
                private fun onAdDone() {
                    UserSettingsManager.hideProgress(context)
                    dispatchToListener(action)
                }

                override fun onAdFailed(ad: AdPresenter) = onAdDone()
                override fun onAdShowFailed(ad: AdPresenter) = onAdDone()
                // Only hides progress here; the action waits until the ad is closed, so it never
                // runs twice for one ad.
                override fun onAdShown(ad: AdPresenter) {
                    UserSettingsManager.hideProgress(context)
                }
                override fun onAdClosed(ad: AdPresenter) = onAdDone()
            })
            .build().loadAd(context)
    }

    fun handleWidgetClick(
        context: Activity,
        entity: WidgetEntity? = null,
        infoBean: WidgetInfoBean? = null,
        action: Int
    ) {
        // Takes the entity's vip status first, then the info bean's, and falls back to 2, which
        // counts as free. For example, a null entity and an info bean with status 0 give 0.
        val permissionType = entity?.vipStatus ?: infoBean?.vipStatus ?: 2
        // Action 3 records only the info bean with action type 12; other actions record the
        // entity, or the info bean when the entity is null, with type 13.
        val eventBean = if (action == 3) EventHelper().apply {
            bean = infoBean
            actionType = 12
            fromPage = StringDecoder.emptyString("")
        } else EventHelper().apply {
            bean = entity ?: infoBean
            actionType = 13
            fromPage = StringDecoder.emptyString("")
        }

        // A user with vip type one, or a free widget, skips every gate and dispatches directly.
        if (UserSettingsManager.hasVipTypeOne() || permissionType == 2) {
            dispatchToListener(action)
        } else when (permissionType) {
            // Status 0 is ad-gated: when NewAppWidgetManager is not enabled, the support-author
            // prompt comes before the ad; otherwise the ad is shown directly.
            0 -> if (!NewAppWidgetManager.isEnabled()) {
                showWallpaperModule(context, entity, infoBean, eventBean, action)
            } else {
                showAdThenDispatch(context, entity, infoBean, action)
            }
            // Status 1 requires an unlocked feature, or else the VIP page opens with the event
            // bean. Any status other than 0, 1 or 2 falls through with no effect.
            1 -> if (UserSettingsManager.isFeatureUnlocked()) {
                dispatchToListener(action)
            } else {
                VipNavigator.navigateToVip(context, eventBean)
            }
        }
    }

    private fun showWallpaperModule(
        context: Activity,
        entity: WidgetEntity?,
        infoBean: WidgetInfoBean?,
        eventHelper: EventHelper,
        action: Int
    ) {
        // The ad and the action run only if the prompt reports onAdLoaded; otherwise the click
        // ends here.
        WallPaperModuleHelper.showSupportAuthor(context, eventHelper, object : AdLoadListener {
            override fun onAdLoaded() = showAdThenDispatch(context, entity, infoBean, action)
        })
    }

    fun setWidgetListener(listener: WidgetListener) { widgetListener = listener }
    fun setWidgetListenerSafe(listener: WidgetListener?) { widgetListener = listener }
    fun getWidgetListener() = widgetListener
    fun setIslandListener(listener: IslandListener) { islandListener = listener }
    fun getIslandListener() = islandListener
    fun setIslandListenerSafe(listener: IslandListener?) { islandListener = listener }
    fun setSingleWidgetListenerSafe(listener: WidgetDetailView?) { singleWidgetListener = listener }
    fun getSingleWidgetListener() = singleWidgetListener
    fun setSingleWidgetListener(listener: WidgetDetailView) { singleWidgetListener = listener }
    /**
     * Same effect as setSingleWidgetListener, but returns this presenter so the call can be
     * chained.
     */
    fun attach(listener: WidgetDetailView) = apply { singleWidgetListener = listener }
    fun setDataListenerSafe(listener: DataListener?) { dataListener = listener }
    fun setDataListener(listener: DataListener) { dataListener = listener }
    fun getDataListener() = dataListener
    fun setWidgetDtoListenerSafe(listener: WidgetCategoryView?) { widgetDtoListener = listener }
    fun setWidgetDtoListener(listener: WidgetCategoryView) { widgetDtoListener = listener }
    fun getWidgetDtoListener() = widgetDtoListener

    fun saveWidgetAtPosition(entity: WidgetEntity, position: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetEntity?>() {
            override fun doInBackground(): WidgetEntity? {
                // The DAO's insert result is narrowed to Int and used to read back the stored row,
                // so the listener receives the row as saved.
                val id = AppWidgetDatabase.getInstance().getConfigDao().insert(entity)
                return AppWidgetDatabase.getInstance().getConfigDao().findById(id.toInt())
            }
            override fun onCancel() {}
            // Failures and cancellation are dropped silently, and a null read-back sends no
            // callback either.
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: WidgetEntity?) {
                result ?: return
                widgetListener?.onWidgetLoadedAt(result, position)
            }
        })
    }

    fun queryWidgetForListener(entity: WidgetEntity) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetEntity?>() {
            override fun doInBackground(): WidgetEntity? {
                // Looks up the stored row by the entity's widgetKey and hands it to the detail
                // listener; a missing row gives no callback.
                return AppWidgetDatabase.getInstance().getConfigDao().findById(entity.widgetKey)
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: WidgetEntity?) {
                result ?: return
                singleWidgetListener?.onDetailLoaded(result)
            }
        })
    }

    fun queryWidgetAndNotify(entity: WidgetEntity) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetEntity?>() {
            override fun doInBackground(): WidgetEntity? {
                // The config is written before the row is read back, so the reloaded entity
                // reflects it. The result is always reported at position 0.
                AppWidgetDatabase.getInstance().getWidgetDao()
                    .insertWidgetConfig(entity.widgetKey, entity.config)
                return AppWidgetDatabase.getInstance().getConfigDao().findById(entity.widgetKey)
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: WidgetEntity?) {
                result ?: return
                widgetListener?.onWidgetLoadedAt(result, 0)
            }
        })
    }

    fun fetchWidgetDtoByCode(widgetCode: String = "") {
        JSONObject().apply {
            // The payload carries the widget code and the source type; the default empty code is
            // sent as given.
            put(StringDecoder.emptyString(""), widgetCode)
            put(StringDecoder.emptyString(""), sourceType)
        }.let { WidgetModel().requestWidgetList(it, object : EventCenter.JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
                widgetDtoListener?.onLoadFailed(0)
            }
            override fun onSuccess(response: JSONObject?) {
                // If the response is null or parsing yields null, no callback fires, so the
                // category view hears nothing on this path.
                response?.optString(StringDecoder.emptyString(""))?.let { json ->
                    GsonUtils.fromJson(json, WidgetListDto::class.java)?.let {
                        widgetDtoListener?.onCategoryLoaded(it)
                    }
                }
            }
        }) }
    }

    fun fetchIslandPets() {
        JSONObject().apply {
            put(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            put(StringDecoder.emptyString(""), sourceType)
        }.let { WidgetModel().requestWidgetList(it, object : EventCenter.JsonResponseCallback {
            // On failure the island listener is refreshed and still receives a list holding only
            // the default pet.
            override fun onFailure(response: JSONObject?) {
                islandListener?.refresh()
                val result = ArrayList<IslandPetBean>().apply {
                    add(0, IslandPetBean.createDefault())
                }
                islandListener?.onPetsLoaded(result)
            }

            override fun onSuccess(response: JSONObject?) {
                val dto = response?.optString(StringDecoder.emptyString(""))?.let {
                    GsonUtils.fromJson(it, WidgetListDto::class.java)
                }
                // The default pet is always at index 0, ahead of any server entries.
                val result = ArrayList<IslandPetBean>().apply {
                    add(0, IslandPetBean.createDefault())
                }

                // Only the first category is read. Each widget code is parsed, with a null code
                // parsed as an empty string, and entries that parse to IslandPetEnum.Null are
                // skipped. For example, three widgets with one unrecognised code give a list of
                // three: the default plus two pets.
                dto?.widgetInfoList?.getOrNull(0)?.widgetList?.forEach { item ->
                    val pet = IslandPetParser.parse(item.widgetCode ?: "")
                    val bean = IslandPetBean().apply {
                        this.pet = pet
                        this.widgetInfoBean = item
                    }
                    if (pet != IslandPetEnum.Null) result.add(bean)
                }
                islandListener?.onPetsLoaded(result)
            }
        }) }
    }

    fun fetchWidgetDetail(widgetCode: String) {
        JSONObject().apply {
            // Same payload as in loadWidget below: the constant 1, the widget code, and the source
            // type.
            put(StringDecoder.emptyString(""), 1)
            put(StringDecoder.emptyString(""), widgetCode)
            put(StringDecoder.emptyString(""), sourceType)
        }.let { WidgetModel().requestWidgetDetail(it, object : EventCenter.JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
                // Failure only refreshes the widget listener, and a success without a widget info
                // list sends nothing.
                widgetListener?.refresh()
            }

            override fun onSuccess(response: JSONObject?) {
                response?.optString(StringDecoder.emptyString(""))?.let { json ->
                    GsonUtils.fromJson(json, WidgetDetailInfoDto::class.java)?.let { dto ->
                        dto.widgetInfoList?.let { widgetListener?.onWidgetsLoaded(it) }
                    }
                }
            }
        })
        }
    }

    /** Loads one widget's info by its code for the detail page (singleWidgetListener). */
    fun loadWidget(widgetCode: String) {
        JSONObject().apply {
            put(StringDecoder.emptyString(""), 1)
            put(StringDecoder.emptyString(""), widgetCode)
            put(StringDecoder.emptyString(""), sourceType)
        }.let { WidgetModel().requestWidgetDetail(it, object : EventCenter.JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
                singleWidgetListener?.onLoadError(0)
            }

            override fun onSuccess(response: JSONObject?) {
                // Only the first entry is used. A null response, a parse miss or an empty list all
                // become onLoadError(0), so each request ends in exactly one detail callback.
                val bean = response?.optString(StringDecoder.emptyString(""))?.let { json ->
                    GsonUtils.fromJson(json, WidgetDetailInfoDto::class.java)
                }?.widgetInfoList?.firstOrNull()
                if (bean != null) singleWidgetListener?.onWidgetInfoLoaded(bean) else singleWidgetListener?.onLoadError(0)
            }
        })
        }
    }

    fun loadWidgetsForCode(entity: WidgetEntity, code: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetEntity>?>() {
            override fun doInBackground(): List<WidgetEntity> {
                // The entity's row is deleted before the query, so the list returned for the code
                // no longer contains it.
                AppWidgetDatabase.getInstance().getConfigDao().deleteById(entity.widgetKey)
                return AppWidgetDatabase.getInstance().getConfigDao().findAllByName(code)
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: List<WidgetEntity>?) {
                result ?: return
                // The result is copied into a new ArrayList before being handed to the data
                // listener.
                dataListener?.onDataLoaded(ArrayList<WidgetEntity>().apply { addAll(result) })
            }
        })
    }

    fun loadWidgetsByName(name: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetEntity>?>() {
            override fun doInBackground(): List<WidgetEntity> {
                // Queries findAllByKey with the given name and passes every match, possibly none,
                // to the data listener.
                return AppWidgetDatabase.getInstance().getConfigDao().findAllByKey(name)
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: List<WidgetEntity>?) {
                result ?: return
                dataListener?.onDataLoaded(ArrayList<WidgetEntity>().apply { addAll(result) })
            }
        })
    }

    fun loadWidgetByPosition(position: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetEntity?>() {
            override fun doInBackground(): WidgetEntity {
                // Reads all rows and indexes by position; a negative or too-large position throws,
                // so the error path runs. For example, with three rows, position 3 ends in
                // onError(0).
                return AppWidgetDatabase.getInstance().getConfigDao()
                    .findAll().getOrNull(position) ?: throw IllegalStateException(
                    StringDecoder.emptyString("") + position
                )
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {
                widgetListener?.onError(0)
            }
            override fun onSuccess(result: WidgetEntity?) {
                result ?: return
                widgetListener?.onWidgetLoaded(result)
            }
        })
    }

    fun loadWidgetByCode(code: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetEntity>?>() {
            override fun doInBackground(): List<WidgetEntity> {
                // Returns every row matching the code through findAllByName, with no delete step,
                // unlike loadWidgetsForCode.
                return AppWidgetDatabase.getInstance().getConfigDao().findAllByName(code)
            }
            override fun onCancel() {}
            override fun onFail(t: Throwable?) {}
            override fun onSuccess(result: List<WidgetEntity>?) {
                result ?: return
                dataListener?.onDataLoaded(ArrayList<WidgetEntity>().apply { addAll(result) })
            }
        })
    }

    fun fetchWidgetList() {
        JSONObject().apply {
            put(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            put(StringDecoder.emptyString(""), sourceType)
        }.let { WidgetModel().requestWidgetList(it, object : EventCenter.JsonResponseCallback {
            override fun onFailure(response: JSONObject?) {
                // On failure only the island listener is refreshed; the result listener gets no
                // call.
                islandListener?.refresh()
            }

            override fun onSuccess(response: JSONObject?) {
                val dto = response?.optString(StringDecoder.emptyString(""))?.let {
                    GsonUtils.fromJson(it, WidgetListDto::class.java)
                }
                val result = ArrayList<AirpodsItem>()
                // Only the first category's widgets are checked. Each widget whose code equals
                // some AirpodsStyleEnum widgetCode becomes an AirpodsItem paired with that style,
                // and widgets with no matching style are dropped.
                val categories = dto?.widgetInfoList ?: emptyList()

                if (categories.isNotEmpty()) {
                    for (item in categories[0].widgetList ?: emptyList()) {
                        val style = AirpodsStyleEnum.values().find { style ->
                            item.widgetCode == style.widgetCode
                        }
                        if (style != null) {
                            result.add(AirpodsItem(item, style))
                        }
                    }
                }
                // Called on every successful response, even when no widget matched and the list is
                // empty.
                resultListener?.onResult(result)
            }
        }) }
    }
}
