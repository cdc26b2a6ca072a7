/*
 * Builds analytics event parameters as JSONObjects and reports events to the Sensors Data SDK.
 * Every builder function ends in collect, which keys positional values as p0, p1 and so on, then
 * adds named values under their own names. The defaulted track, report and trackEvent entry points
 * end in send, which picks one name and one parameter object and calls the two-argument track. The
 * one-line report functions call that track directly. The object holds no mutable state.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 埋点：[buildParams] 把一个事件的各项取值按顺序装成参数（空值不装；带名字给的值以其名字装），[track] 以事件名把参数交给神策统计。
 * 调用处把"装参数"和"上报"各写成了好几个名字、给参数用了各自的名字，它们都是这两件事。
 */
@Suppress("LocalVariableName", "NonAsciiCharacters")
object EventTracker {

    /**
     * Every report ends here. With a plain String name and a non-null JSONObject, Kotlin's
     * overload resolution picks this function over the defaulted track below, whose parameters are
     * nullable Any?.
     */
    fun track(eventName: String, params: JSONObject) {
        // The name and params reach the SDK's track call without any further change by this
        // object.
        SensorsDataAPI.sharedInstance().track(eventName, params)
    }

    /** 上报：事件名是先给到的那个名字，参数是先给到的那组参数，其余带名字的值并进参数。 */
    private fun send(names: List<Any?>, groups: List<JSONObject?>, extras: List<Pair<String, Any?>>) {
        // A name counts only if its text is non-empty, so names (null, "", "home") give "home".
        // The check uses toString, so a non-String name such as 42 becomes "42". If no name
        // qualifies, the event is reported with an empty name.
        val name = names.firstOrNull { it != null && it.toString().isNotEmpty() }?.toString() ?: ""
        // Only the first non-null group is used, and later groups are dropped, not merged. That
        // group object itself receives the extras, so the caller's JSONObject is changed, and one
        // reused across calls keeps the extras it was given.
        val params = groups.firstOrNull { it != null } ?: JSONObject()
        // Extras go in after the group's own keys and overwrite a key of the same name. A null or
        // empty-text extra leaves the params untouched, while 0 or false are kept because their
        // text is not empty.
        extras.forEach { (key, value) -> if (value != null && value.toString().isNotEmpty()) params.put(key, value) }
        // The name may be empty here when no candidate qualified, and it is still passed on.
        track(name, params)
    }

    /**
     * Returns a fresh JSONObject on every call.
     */
    private fun collect(values: Array<out Any?>, named: List<Pair<String, Any?>>): JSONObject {
        // Building into a new object means a builder's result never depends on an earlier call.
        val params = JSONObject()
        // The index comes from the value's place in the vararg, so skipped values leave gaps:
        // ("a", null, "", 7) gives {"p0":"a","p3":7}. A value whose toString is empty is skipped
        // just like null.
        values.forEachIndexed { index, value ->
            if (value != null && value.toString().isNotEmpty()) params.put(KEY_PREFIX + index, value)
        }
        // Named values go in after the positional ones. No named key used in this object is p
        // followed by a digit, so the two kinds do not collide.
        named.forEach { (key, value) -> if (value != null && value.toString().isNotEmpty()) params.put(key, value) }
        // Values are stored as given, not as text; toString is used only for the emptiness check,
        // so a nested JSONObject stays an object.
        return params
    }

    /**
     * Prefix of positional keys; changing it renames every positional key the builders produce.
     */
    private const val KEY_PREFIX = "p"

    /**
     * The name is the first non-empty of item_name, sceneId, eventKey, btn_a and eventCode, in
     * that order. The params are the first non-null of params, event, action_id and buttonParams,
     * and reason is added to them. For example, track(sceneId = "s", event = e, reason = 2)
     * reports "s" with e plus reason 2, and item_name = "" falls through to sceneId.
     */
    fun track(
        item_name: Any? = null,
        params: JSONObject? = null,
        sceneId: Any? = null,
        eventKey: Any? = null,
        btn_a: Any? = null,
        eventCode: Any? = null,
        event: JSONObject? = null,
        action_id: JSONObject? = null,
        buttonParams: JSONObject? = null,
        reason: Any? = null
    ) = send(listOf(item_name, sceneId, eventKey, btn_a, eventCode), listOf(params, event, action_id, buttonParams), listOf("reason" to reason))

    /**
     * Same choice with the names eventName, event and reportEventName and the groups params, map
     * and reportParams. There are no extras, so the chosen group is passed on unchanged. For
     * example, report(event = "e", map = m) reports "e" with m.
     */
    fun report(
        eventName: Any? = null,
        params: JSONObject? = null,
        event: Any? = null,
        reportEventName: Any? = null,
        map: JSONObject? = null,
        reportParams: JSONObject? = null
    ) = send(listOf(eventName, event, reportEventName), listOf(params, map, reportParams), listOf())

    /**
     * Tries the names eventName then eventId and the groups params, event and bundle. image,
     * unlike the groups, is a single value added under the key image. A call with all defaults
     * reports an empty name with empty params.
     */
    fun trackEvent(
        eventName: Any? = null,
        params: JSONObject? = null,
        eventId: Any? = null,
        event: JSONObject? = null,
        bundle: JSONObject? = null,
        image: Any? = null
    ) = send(listOf(eventName, eventId), listOf(params, event, bundle), listOf("image" to image))

    /**
     * These six take a non-null name and params and call the direct track, choosing and adding
     * nothing, so an empty eventName is reported as empty.
     */
    fun reportEvent(eventName: String, params: JSONObject) = track(eventName, params)
    fun reportPay(eventName: String, params: JSONObject) = track(eventName, params)
    fun trackEventX(eventName: String, params: JSONObject) = track(eventName, params)
    fun showAdSubEvent(eventName: String, params: JSONObject) = track(eventName, params)
    fun eventTracker(eventName: String, params: JSONObject) = track(eventName, params)
    fun trackVipButtonEvent(eventName: String, params: JSONObject) = track(eventName, params)

    /**
     * Parameters after the vararg can only be given by name, so positional arguments always go to
     * values and become p-keys. For example, buildParams("x", page = "home") gives
     * {"p0":"x","page":"home"}, and buildParams(null) gives an empty object.
     */
    fun buildParams(
        vararg values: Any?,
        actionType: Any? = null,
        eventCode: Any? = null,
        json1: Any? = null,
        target: Any? = null,
        entrance: Any? = null,
        buttonText: Any? = null,
        contentId: Any? = null,
        entry: Any? = null,
        state: Any? = null,
        status: Any? = null,
        element: Any? = null,
        content: Any? = null,
        action: Any? = null,
        eEid: Any? = null,
        eFuncType: Any? = null,
        eActionType: Any? = null,
        actionName: Any? = null,
        elementName: Any? = null,
        elementId: Any? = null,
        source: Any? = null,
        extra: Any? = null,
        contentType: Any? = null,
        pageName: Any? = null,
        eventType: Any? = null,
        position: Any? = null,
        contentName: Any? = null,
        s4: Any? = null,
        s5: Any? = null,
        page: Any? = null,
        module: Any? = null,
        fromPage: Any? = null,
        intent: Any? = null,
        behavior: Any? = null,
        objectId: Any? = null,
        showTime: Any? = null,
        scene: Any? = null,
        duration: Any? = null,
        payType: Any? = null,
        d1: Any? = null,
        from: Any? = null,
        p值: Any? = null,
        p类型: Any? = null,
        p键: Any? = null,
        widgetCode: Any? = null,
        trackName: Any? = null,
        trackSource: Any? = null,
        moduleId: Any? = null,
        city: Any? = null,
        county: Any? = null,
        model: Any? = null,
        subjectId: Any? = null,
        pageMode: Any? = null,
        tipText: Any? = null,
        tipTotal: Any? = null,
        photoTotal: Any? = null,
        borderName: Any? = null,
        style: Any? = null,
        lastWidgetCode: Any? = null,
        tips: Any? = null,
        widgetId: Any? = null
    ): JSONObject = collect(values, listOf("actionType" to actionType, "eventCode" to eventCode, "json1" to json1, "target" to target, "entrance" to entrance, "buttonText" to buttonText, "contentId" to contentId, "entry" to entry, "state" to state, "status" to status, "element" to element, "content" to content, "action" to action, "eEid" to eEid, "eFuncType" to eFuncType, "eActionType" to eActionType, "actionName" to actionName, "elementName" to elementName, "elementId" to elementId, "source" to source, "extra" to extra, "contentType" to contentType, "pageName" to pageName, "eventType" to eventType, "position" to position, "contentName" to contentName, "s4" to s4, "s5" to s5, "page" to page, "module" to module, "fromPage" to fromPage, "intent" to intent, "behavior" to behavior, "objectId" to objectId, "showTime" to showTime, "scene" to scene, "duration" to duration, "payType" to payType, "d1" to d1, "from" to from, "p值" to p值, "p类型" to p类型, "p键" to p键, "widgetCode" to widgetCode, "trackName" to trackName, "trackSource" to trackSource, "moduleId" to moduleId, "city" to city, "county" to county, "model" to model, "subjectId" to subjectId, "pageMode" to pageMode, "tipText" to tipText, "tipTotal" to tipTotal, "photoTotal" to photoTotal, "borderName" to borderName, "style" to style, "lastWidgetCode" to lastWidgetCode, "tips" to tips, "widgetId" to widgetId))

    /**
     * Each named parameter maps to the key with the same spelling, including case, so wallpaperId
     * and wallPaperId produce two different keys. A value passed by name, such as value or count,
     * never lands in a p-key.
     */
    fun buildEvent(
        vararg values: Any?,
        pageScene: Any? = null,
        actionName: Any? = null,
        actionState: Any? = null,
        producto: Any? = null,
        analysisId: Any? = null,
        payType: Any? = null,
        payChannel: Any? = null,
        pageSource: Any? = null,
        pageName: Any? = null,
        actionType: Any? = null,
        contentName: Any? = null,
        action: Any? = null,
        label: Any? = null,
        value: Any? = null,
        sceneType: Any? = null,
        execId: Any? = null,
        pageTags: Any? = null,
        sourceInfo: Any? = null,
        categoryName: Any? = null,
        sex: Any? = null,
        pageId: Any? = null,
        oid: Any? = null,
        eid: Any? = null,
        pn: Any? = null,
        act: Any? = null,
        par: Any? = null,
        itemId: Any? = null,
        extras: Any? = null,
        orderId: Any? = null,
        btnId: Any? = null,
        pageTitle: Any? = null,
        btnTitle: Any? = null,
        wallpaperCategory: Any? = null,
        wallpaperId: Any? = null,
        fromPageInfo: Any? = null,
        placement: Any? = null,
        duration: Any? = null,
        javaClass: Any? = null,
        position: Any? = null,
        name: Any? = null,
        at: Any? = null,
        wallPaperId: Any? = null,
        moduleTree: Any? = null,
        theme: Any? = null,
        category: Any? = null,
        source: Any? = null,
        scene: Any? = null,
        type: Any? = null,
        pageInfo: Any? = null,
        fromPage: Any? = null,
        eventName: Any? = null,
        page: Any? = null,
        entrance: Any? = null,
        eventType: Any? = null,
        eventAction: Any? = null,
        eventDetailType: Any? = null,
        eventDetailAction: Any? = null,
        eventDetailTag: Any? = null,
        eventDesc: Any? = null,
        payMode: Any? = null,
        objectId: Any? = null,
        state: Any? = null,
        schedule_max: Any? = null,
        schedule: Any? = null,
        contentSize: Any? = null,
        contentVideoId: Any? = null,
        ckModule: Any? = null,
        contentType: Any? = null,
        model: Any? = null,
        contentId: Any? = null,
        result: Any? = null,
        module: Any? = null,
        pageNum: Any? = null,
        unlockWay: Any? = null,
        tip: Any? = null,
        pluginId: Any? = null,
        subModule: Any? = null,
        title: Any? = null,
        message: Any? = null,
        button: Any? = null,
        extra: Any? = null,
        titleText: Any? = null,
        messageText: Any? = null,
        actionText: Any? = null,
        status: Any? = null,
        widgetCode: Any? = null,
        recordSource: Any? = null,
        uniqueCode: Any? = null,
        extraCode: Any? = null,
        attribute: Any? = null,
        objectCode: Any? = null,
        tipText: Any? = null,
        ext2: Any? = null,
        from: Any? = null,
        location: Any? = null,
        condition: Any? = null,
        from2: Any? = null,
        isSelectAfter: Any? = null,
        skuId: Any? = null,
        widget_type_style: Any? = null,
        widget_picture_style: Any? = null,
        black_mode: Any? = null,
        rotate_time: Any? = null,
        set_success_result: Any? = null,
        descTipText: Any? = null,
        count: Any? = null,
        chooseCount: Any? = null,
        frameStyle: Any? = null,
        rivalTime: Any? = null,
        templateId: Any? = null,
        templateName: Any? = null,
        widgetType: Any? = null,
        appListTotal: Any? = null,
        appListAdd: Any? = null,
        appIconChange: Any? = null,
        iconCircleRadius: Any? = null,
        iconSpacing: Any? = null,
        sourceActivity: Any? = null,
        sourceButton: Any? = null,
        sourceUiType: Any? = null,
        targetActivity: Any? = null,
        cityName: Any? = null,
        switchType: Any? = null,
        newTipText: Any? = null,
        uiType: Any? = null,
        selectGoodsId: Any? = null,
        fPage: Any? = null,
        eventKey: Any? = null,
        code: Any? = null,
        startTime: Any? = null,
        gender: Any? = null,
        tabName: Any? = null
    ): JSONObject = collect(values, listOf("pageScene" to pageScene, "actionName" to actionName, "actionState" to actionState, "producto" to producto, "analysisId" to analysisId, "payType" to payType, "payChannel" to payChannel, "pageSource" to pageSource, "pageName" to pageName, "actionType" to actionType, "contentName" to contentName, "action" to action, "label" to label, "value" to value, "sceneType" to sceneType, "execId" to execId, "pageTags" to pageTags, "sourceInfo" to sourceInfo, "categoryName" to categoryName, "sex" to sex, "pageId" to pageId, "oid" to oid, "eid" to eid, "pn" to pn, "act" to act, "par" to par, "itemId" to itemId, "extras" to extras, "orderId" to orderId, "btnId" to btnId, "pageTitle" to pageTitle, "btnTitle" to btnTitle, "wallpaperCategory" to wallpaperCategory, "wallpaperId" to wallpaperId, "fromPageInfo" to fromPageInfo, "placement" to placement, "duration" to duration, "javaClass" to javaClass, "position" to position, "name" to name, "at" to at, "wallPaperId" to wallPaperId, "moduleTree" to moduleTree, "theme" to theme, "category" to category, "source" to source, "scene" to scene, "type" to type, "pageInfo" to pageInfo, "fromPage" to fromPage, "eventName" to eventName, "page" to page, "entrance" to entrance, "eventType" to eventType, "eventAction" to eventAction, "eventDetailType" to eventDetailType, "eventDetailAction" to eventDetailAction, "eventDetailTag" to eventDetailTag, "eventDesc" to eventDesc, "payMode" to payMode, "objectId" to objectId, "state" to state, "schedule_max" to schedule_max, "schedule" to schedule, "contentSize" to contentSize, "contentVideoId" to contentVideoId, "ckModule" to ckModule, "contentType" to contentType, "model" to model, "contentId" to contentId, "result" to result, "module" to module, "pageNum" to pageNum, "unlockWay" to unlockWay, "tip" to tip, "pluginId" to pluginId, "subModule" to subModule, "title" to title, "message" to message, "button" to button, "extra" to extra, "titleText" to titleText, "messageText" to messageText, "actionText" to actionText, "status" to status, "widgetCode" to widgetCode, "recordSource" to recordSource, "uniqueCode" to uniqueCode, "extraCode" to extraCode, "attribute" to attribute, "objectCode" to objectCode, "tipText" to tipText, "ext2" to ext2, "from" to from, "location" to location, "condition" to condition, "from2" to from2, "isSelectAfter" to isSelectAfter, "skuId" to skuId, "widget_type_style" to widget_type_style, "widget_picture_style" to widget_picture_style, "black_mode" to black_mode, "rotate_time" to rotate_time, "set_success_result" to set_success_result, "descTipText" to descTipText, "count" to count, "chooseCount" to chooseCount, "frameStyle" to frameStyle, "rivalTime" to rivalTime, "templateId" to templateId, "templateName" to templateName, "widgetType" to widgetType, "appListTotal" to appListTotal, "appListAdd" to appListAdd, "appIconChange" to appIconChange, "iconCircleRadius" to iconCircleRadius, "iconSpacing" to iconSpacing, "sourceActivity" to sourceActivity, "sourceButton" to sourceButton, "sourceUiType" to sourceUiType, "targetActivity" to targetActivity, "cityName" to cityName, "switchType" to switchType, "newTipText" to newTipText, "uiType" to uiType, "selectGoodsId" to selectGoodsId, "fPage" to fPage, "eventKey" to eventKey, "code" to code, "startTime" to startTime, "gender" to gender, "tabName" to tabName))

    /**
     * Builds the p-keys plus the five named page and block keys; unset named ones are left out
     * rather than written as null.
     */
    fun buildEventParams(
        vararg values: Any?,
        pageId: Any? = null,
        blockId: Any? = null,
        shortCutBlockId: Any? = null,
        blockLocation: Any? = null,
        objId: Any? = null
    ): JSONObject = collect(values, listOf("pageId" to pageId, "blockId" to blockId, "shortCutBlockId" to shortCutBlockId, "blockLocation" to blockLocation, "objId" to objId))

    /**
     * Same pattern with four named keys. A pos1 of 0 is still written, since its text "0" is not
     * empty.
     */
    fun buildEventData(
        vararg values: Any?,
        actionType: Any? = null,
        pos1: Any? = null,
        value: Any? = null,
        deepWidget: Any? = null
    ): JSONObject = collect(values, listOf("actionType" to actionType, "pos1" to pos1, "value" to value, "deepWidget" to deepWidget))

    /**
     * With action given and no positional values, the result holds only the action key.
     */
    fun buildTrackParams(
        vararg values: Any?,
        action: Any? = null
    ): JSONObject = collect(values, listOf("action" to action))

    /**
     * Positional values only: ("a", "b") gives {"p0":"a","p1":"b"}, and with no arguments it
     * returns an empty object.
     */
    fun buildExtEvent(vararg values: Any?): JSONObject = collect(values, emptyList())

    /**
     * reason here is just a key in the built object, whereas track's reason parameter is merged
     * into the chosen group by send.
     */
    fun buildButtonParams(
        vararg values: Any?,
        buttonName: Any? = null,
        reason: Any? = null,
        locationKey: Any? = null,
        module: Any? = null,
        ruleId: Any? = null,
        label: Any? = null,
        extra: Any? = null,
        widgetCode: Any? = null,
        placement: Any? = null
    ): JSONObject = collect(values, listOf("buttonName" to buttonName, "reason" to reason, "locationKey" to locationKey, "module" to module, "ruleId" to ruleId, "label" to label, "extra" to extra, "widgetCode" to widgetCode, "placement" to placement))

    /**
     * Keys keep the snake_case and mixed spellings of the parameter names exactly, for example
     * entrance_from and configID.
     */
    fun createEvent(
        vararg values: Any?,
        entrance_from: Any? = null,
        theme_type: Any? = null,
        pic_id: Any? = null,
        gender_type: Any? = null,
        dialog_from: Any? = null,
        action: Any? = null,
        payMode: Any? = null,
        goodsName: Any? = null,
        execId: Any? = null,
        fromPage: Any? = null,
        payScene: Any? = null,
        buttonTitle: Any? = null,
        content: Any? = null,
        contentId: Any? = null,
        state: Any? = null,
        sPage: Any? = null,
        sPageSub: Any? = null,
        sEleName: Any? = null,
        sEleType: Any? = null,
        sHomeType: Any? = null,
        configID: Any? = null,
        sPageContent: Any? = null,
        sEleID: Any? = null,
        eleContent: Any? = null,
        pageName: Any? = null,
        type: Any? = null,
        tipText: Any? = null,
        widgetCode: Any? = null,
        name: Any? = null,
        code: Any? = null,
        sizeType: Any? = null
    ): JSONObject = collect(values, listOf("entrance_from" to entrance_from, "theme_type" to theme_type, "pic_id" to pic_id, "gender_type" to gender_type, "dialog_from" to dialog_from, "action" to action, "payMode" to payMode, "goodsName" to goodsName, "execId" to execId, "fromPage" to fromPage, "payScene" to payScene, "buttonTitle" to buttonTitle, "content" to content, "contentId" to contentId, "state" to state, "sPage" to sPage, "sPageSub" to sPageSub, "sEleName" to sEleName, "sEleType" to sEleType, "sHomeType" to sHomeType, "configID" to configID, "sPageContent" to sPageContent, "sEleID" to sEleID, "eleContent" to eleContent, "pageName" to pageName, "type" to type, "tipText" to tipText, "widgetCode" to widgetCode, "name" to name, "code" to code, "sizeType" to sizeType))

    /**
     * scene_name and scene_name2 are separate keys, so giving both writes both. For example,
     * createParams(code = 3, detail = "") gives {"code":3} because the empty detail is skipped.
     */
    fun createParams(
        vararg values: Any?,
        location: Any? = null,
        scene_name: Any? = null,
        scene_name2: Any? = null,
        category_name: Any? = null,
        content: Any? = null,
        code: Any? = null,
        detail: Any? = null
    ): JSONObject = collect(values, listOf("location" to location, "scene_name" to scene_name, "scene_name2" to scene_name2, "category_name" to category_name, "content" to content, "code" to code, "detail" to detail))

    /**
     * Same pattern: createEventParams("x", pageId = "p") gives {"p0":"x","pageId":"p"}, and
     * adCodeId is written under that exact key when non-empty.
     */
    fun createEventParams(
        vararg values: Any?,
        pageId: Any? = null,
        moduleId: Any? = null,
        elementId: Any? = null,
        action: Any? = null,
        objectId: Any? = null,
        execId: Any? = null,
        adCodeId: Any? = null
    ): JSONObject = collect(values, listOf("pageId" to pageId, "moduleId" to moduleId, "elementId" to elementId, "action" to action, "objectId" to objectId, "execId" to execId, "adCodeId" to adCodeId))

    /**
     * Identical in effect to buildTrackParams: positional p-keys plus action.
     */
    fun createSubEvent(
        vararg values: Any?,
        action: Any? = null
    ): JSONObject = collect(values, listOf("action" to action))

    /**
     * Builds a new parameter object from its arguments; it takes no source object to copy from.
     */
    fun copy(
        vararg values: Any?,
        objectType: Any? = null,
        objectId: Any? = null,
        objectTitle: Any? = null,
        to: Any? = null,
        readTime: Any? = null,
        actionName: Any? = null,
        goodsName: Any? = null,
        actionState: Any? = null,
        contentName: Any? = null,
        eventNextPageName: Any? = null,
        execId: Any? = null,
        beanType: Any? = null,
        eventAction: Any? = null,
        action: Any? = null,
        tipText: Any? = null,
        widgetCode: Any? = null,
        unlockTxt: Any? = null
    ): JSONObject = collect(values, listOf("objectType" to objectType, "objectId" to objectId, "objectTitle" to objectTitle, "to" to to, "readTime" to readTime, "actionName" to actionName, "goodsName" to goodsName, "actionState" to actionState, "contentName" to contentName, "eventNextPageName" to eventNextPageName, "execId" to execId, "beanType" to beanType, "eventAction" to eventAction, "action" to action, "tipText" to tipText, "widgetCode" to widgetCode, "unlockTxt" to unlockTxt))

    /**
     * Positional values plus an optional position key.
     */
    fun event(
        vararg values: Any?,
        position: Any? = null
    ): JSONObject = collect(values, listOf("position" to position))

    /**
     * newEvent, newBuilder, may and build are interchangeable. Each collects only positional
     * values, just as buildExtEvent does.
     */
    fun newEvent(vararg values: Any?): JSONObject = collect(values, emptyList())

    fun newBuilder(vararg values: Any?): JSONObject = collect(values, emptyList())

    fun may(vararg values: Any?): JSONObject = collect(values, emptyList())

    fun build(vararg values: Any?): JSONObject = collect(values, emptyList())

    /**
     * Two named keys. With no arguments at all, it also yields an empty object.
     */
    fun eventTrackerBean(
        vararg values: Any?,
        actionType: Any? = null,
        dataSource: Any? = null
    ): JSONObject = collect(values, listOf("actionType" to actionType, "dataSource" to dataSource))

}
