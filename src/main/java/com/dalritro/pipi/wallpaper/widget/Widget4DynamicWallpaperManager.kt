/*
 * Keeps the dynamic-wallpaper home-screen widgets in step with stored data. It holds an in-memory
 * map from widget ID to its built views, plus two SPUtils entries: a JSON list of widget IDs and
 * one JSON-serialised WidgetBean shared by all widgets. addWidget builds, caches and records a new
 * ID, removeWidget drops it from both places, and initWidgets rebuilds the map from the stored ID
 * list when the map is empty. updateAllWidgets stores a new bean first and then rebuilds every
 * cached widget with its customBean. requestPinWidget asks the launcher to place a new instance.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import java.util.Collections
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.RemoteViewsFactory
import unnamed.StringDecoder

/**
 *  des  : 桌面小部件 - 动态壁纸
 */
object Widget4DynamicWallpaperManager {

    /**
     * 小组件ID列表Key
     */
    @JvmField
    val idListKey = StringDecoder.emptyString("")

    /**
     * 小组件Bean，主要存储的数据
     */
    @JvmField
    val beanKey = StringDecoder.emptyString("")

    /**
     * 缓存的桌面小部件的布局
     */
    private val remoteViewsMap =
        Collections.synchronizedMap(hashMapOf<Int, BaseRemoteViews?>())


    private fun notifyUpdate(context: Context) {
        AppNavigator.openWidgetGuide(context)
    }

    /**
     * Appends the ID to the string list stored under idListKey, for example 42 is kept as "42"; an
     * ID already present leaves the list untouched, so adding the same widget twice still stores
     * one entry.
     */
    private fun saveWidgetId(appWidgetId: Int) {
        val key = idListKey
        val idStr = appWidgetId.toString()

        val sp = SPUtils.getInstance()

        val json = sp.getString(key)
        // With nothing stored yet, a new one-element list is written instead of parsing.
        if (!TextUtils.isEmpty(json)) {
            val idList = GsonUtils.fromJson<ArrayList<String>>(
                json,
                GsonUtils.getListType(String::class.java)
            )
            if (idList.contains(idStr)) {
                return
            }
            idList.add(idStr)
            val newJson = GsonUtils.toJson(idList)
            SPUtils.getInstance().put(key, newJson)
        } else {
            val idList = arrayListOf<String>()
            idList.add(idStr)
            val newJson = GsonUtils.toJson(idList)
            SPUtils.getInstance().put(key, newJson)
        }
    }

    /**
     * Runs only while the cache is empty, so entries already in the map are never overwritten;
     * each stored ID gets a fresh view built from the shared stored bean. An ID string that is not
     * a number makes toInt throw.
     */
    private fun restoreWidgets(context: Context) {
        if (remoteViewsMap.isNullOrEmpty()) {
            val sp = SPUtils.getInstance()
            val json = sp.getString(idListKey)
            Tag.logShared(StringDecoder.emptyString("") + json)
            if (!TextUtils.isEmpty(json)) {
                val idList = GsonUtils.fromJson<ArrayList<String>>(
                    json,
                    GsonUtils.getListType(String::class.java)
                )
                for (idStr in idList) {
                    val appWidgetId = idStr.toInt()
                    Tag.logShared(StringDecoder.emptyString("") + appWidgetId)
                    // loadWidgetBean parses the stored JSON again on each call, so every widget
                    // gets its own bean object and setting appWidgetId here does not affect the
                    // others.
                    val widgetBean = loadWidgetBean().apply { this.appWidgetId = appWidgetId }
                    remoteViewsMap[appWidgetId] =
                        RemoteViewsFactory.createDynamicWallpaper(context, widgetBean)
                }
            }
        }
    }

    /**
     * 初始化小部件
     */
    fun initWidgets(context: Context) {
        this.restoreWidgets(context)
    }

    /**
     * 添加小部件
     */
    fun addWidgetByApp(context: Context, function: (Int) -> Unit = {}) {
        // Pinning is attempted only on API 26 and above, and only when RomUtils reports Huawei or
        // Oppo or a ROM name equal to the StringDecoder string; in every other case nothing
        // happens and function is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.emptyString("") == RomUtils.getRomInfo().name) {
                requestPinWidget(context, function)
            }
        }
    }

    /**
     * 请求小部件
     */
    private fun requestPinWidget(context: Context, function: (Int) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            val myProvider =
                ComponentName(context, AppWidgetDynamicWallpaper::class.java)
            // If the launcher cannot pin widgets, no request is made and function is not called.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                var requestCode = AddWidgetRequestCode.PUSH
                var requestCodeInt = requestCode.code
                // The intent is limited to this app's package and carries the request code as an
                // extra; FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request
                // code take these extras.
                val intent = Intent().apply {
                    setPackage(context.packageName)
                    action = StringDecoder.emptyString("")
                    putExtra(StringDecoder.emptyString(""), requestCode.code)
                }
                val successCallback = PendingIntent.getBroadcast(
                    context, requestCodeInt, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
                appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                EventTracker.trackEvent(
                    StringDecoder.emptyString(""),
                    EventTracker.buildEvent(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        requestCode.des.toString()
                    )
                )
                // 200 is passed as soon as the request has been handed to AppWidgetManager, before
                // the user has finished placing the widget.
                function(200)
            }
        }
    }


    /**
     * Returns "" when the ID is not cached or when its bean or name is null.
     */
    fun getWidgetName(appWidgetId: Int): String {
        return remoteViewsMap[appWidgetId]?.widgetBean?.name ?: ""
    }

    /**
     * 移除小部件
     */
    fun removeWidget(appWidgetId: Int) {
        // The ID is dropped from the cache even when no list is stored; the stored list is
        // rewritten only if it actually contained the ID.
        remoteViewsMap.remove(appWidgetId)
        val key = idListKey
        val sp = SPUtils.getInstance()
        val json = sp.getString(key)
        if (!TextUtils.isEmpty(json)) {
            val idList = GsonUtils.fromJson<ArrayList<String>>(
                json,
                GsonUtils.getListType(String::class.java)
            )
            var idStr = appWidgetId.toString()
            if (idList.contains(idStr)) {
                idList.remove(idStr)
                val newJson = GsonUtils.toJson(idList)
                SPUtils.getInstance().put(key, newJson)
            }
        }
    }


    /**
     * 刷新所有的小部件
     */
    fun updateAllWidgets(
        context: Context,
        widgetBean: WidgetBean
    ) {
        Tag.logShared(StringDecoder.emptyString(""))
        // The bean is stored before the rebuild, so widgets built later through loadWidgetBean get
        // the same data as the ones refreshed here.
        saveWidgetBean(widgetBean)
        if (!remoteViewsMap.isNullOrEmpty()) {
            // Only the values of existing keys are replaced inside the loop, so the key set does
            // not change while it is being iterated.
            for (key in remoteViewsMap.keys) {
                Tag.logShared(StringDecoder.emptyString("") + key)
                val views = remoteViewsMap[key] ?: continue
                Tag.logShared(StringDecoder.emptyString("") + views.widgetBean)
                val remoteWidget = views.widgetBean
                // Each widget keeps its own bean and takes only customBean from the argument; the
                // key is written back as appWidgetId so the rebuilt views target that widget.
                remoteWidget!!.appWidgetId = key
                remoteWidget.customBean = widgetBean.customBean
                val remoteViews = RemoteViewsFactory.createDynamicWallpaper(
                    context,
                    remoteWidget
                )
                remoteViews.refreshAll()
                remoteViewsMap[key] = remoteViews
            }
        }
    }

    /**
     * Overwrites the single bean under beanKey, which every widget reads from.
     */
    fun saveWidgetBean(widgetBean: WidgetBean) {
        val key = beanKey
        val json = GsonUtils.toJson(widgetBean)
        val sp = SPUtils.getInstance()
        sp.put(key, json)
    }

    /**
     * A cached ID is only refreshed. Otherwise views are built from the stored bean with this ID
     * set, refreshed and cached, and the ID is saved so that restoreWidgets can rebuild it after
     * the map is lost.
     */
    fun addWidget(context: Context, appWidgetId: Int) {
        if (remoteViewsMap.containsKey(appWidgetId)) {
            remoteViewsMap[appWidgetId]?.refreshAll()
            return
        }
        val widgetBean = loadWidgetBean()
        widgetBean.appWidgetId = appWidgetId
        Tag.logShared(StringDecoder.emptyString("") + widgetBean.appWidgetId)
        val remoteViews =
            RemoteViewsFactory.createDynamicWallpaper(context, widgetBean)
        remoteViews.refreshAll()
        remoteViewsMap[appWidgetId] = remoteViews
        saveWidgetId(appWidgetId)
    }

    /**
     * Returns a default WidgetBean when nothing is stored or when parsing throws, so a bad stored
     * value does not reach callers as an exception.
     */
    fun loadWidgetBean(): WidgetBean {
        val key = beanKey
        var widgetBean = WidgetBean()
        val sp = SPUtils.getInstance()
        val json = sp.getString(key)
        if (!TextUtils.isEmpty(json)) {
            try {
                widgetBean = GsonUtils.fromJson(json, WidgetBean::class.java)
            } catch (e: Exception) {
                Tag.logShared(StringDecoder.emptyString(""))
            }
        }
        return widgetBean
    }

}
