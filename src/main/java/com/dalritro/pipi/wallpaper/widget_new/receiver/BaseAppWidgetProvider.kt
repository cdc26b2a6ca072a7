/*
 * Shared AppWidgetProvider for the sized providers, which each supply only a layout and a
 * per-widget click PendingIntent. On update it builds RemoteViews from getLayoutId, binds the
 * subclass intent to the rootView id and pushes the result through AppWidgetManager, then hands
 * the same ids to NewAppWidgetManager. Deletion, enable, disable and each non-null incoming
 * broadcast are also forwarded to NewAppWidgetManager. Each lifecycle callback is logged under a
 * tag that includes the concrete class.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

import unnamed.Logger
import unnamed.StringDecoder

abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    /**
     * Adding this::class.java to the tag puts the concrete subclass in it, so logs from different
     * widget sizes can be told apart.
     */
    private val tag = StringDecoder.decode("") + this::class.java

    abstract fun getLayoutId(): Int

    abstract fun getRootViewId(): Int

    abstract fun createPendingIntent(context: Context, appWidgetId: Int): PendingIntent

    // 此方法在首次放置微件时以及微件在您添加微件后更新它们时调用
    // 在此回调中，也适合为微件添加事件处理程序
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        Logger.log(tag,
            StringDecoder.decode("")
        )
        Logger.log(tag,
            StringDecoder.decode("") + appWidgetIds?.joinToString(StringDecoder.decode(""))
        )

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Views are pushed before the context check below because updateWidgetViews handles null
        // itself; with a null manager it builds views but pushes nothing.
        updateWidgetViews(context,appWidgetManager,appWidgetIds)

        // NewAppWidgetManager is reached only with a non-null context, while its manager and ids
        // arguments may still be null.
        context ?: return
        NewAppWidgetManager.updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    // 当微件恢复到 AppWidgetHost 时调用此方法
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        Logger.log(tag,
            StringDecoder.decode("")
        )
        Logger.log(tag,
            StringDecoder.decode("") +
                    "${oldWidgetIds?.joinToString(StringDecoder.decode(""))}" +
                    StringDecoder.decode("") +
                    "${newWidgetIds?.joinToString(StringDecoder.decode(""))}"
        )
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    // 当该微件实例在现有 AppWidgetHost 中被删除时调用此方法
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Logger.log(tag,
            StringDecoder.decode("")
        )
        Logger.log(tag,
            StringDecoder.decode("") + appWidgetIds.joinToString(StringDecoder.decode(""))
        )

        // super is not called here, so cleanup for the removed ids is left entirely to
        // NewAppWidgetManager.
        NewAppWidgetManager.onDeleted(context, appWidgetIds)
    }

    // 首次创建该微件实例时调用此方法
    override fun onEnabled(context: Context) {
        Logger.log(tag,
            StringDecoder.decode("")
        )
        Logger.log(tag,
            StringDecoder.decode("")
        )
        NewAppWidgetManager.onEnabled(context)
    }

    // Provider 的最后一个实例已从 AppWidgetHost 中删除时调用此方法
    override fun onDisabled(context: Context) {
        Logger.log(tag,
            StringDecoder.decode("")
        )
        Logger.log(tag,
            StringDecoder.decode("")
        )
        NewAppWidgetManager.onDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super must run first: AppWidgetProvider turns system widget broadcasts into onUpdate,
        // onDeleted and the other callbacks above, so those run before NewAppWidgetManager sees
        // the same intent.
        super.onReceive(context, intent)
        context ?: return
        intent ?: return
        NewAppWidgetManager.dispatchIntent(context, intent)
    }

    /**
     * Rebuilds each listed widget from a fresh RemoteViews, so the layout and click target replace
     * whatever the host showed before; null ids skip the loop but still reach the log.
     */
    private fun updateWidgetViews(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        context ?: return
        appWidgetIds?.forEach { appWidgetId ->
            // 获取小组件的视图
            val layoutId = getLayoutId()
            val views = RemoteViews(context.packageName,layoutId)
            // The click target is the rootView id from com.dream.tmbz.R, and because the subclass
            // request code differs per id, widgets never share a click intent.
            views.setOnClickPendingIntent(R.id.rootView,createPendingIntent(context,appWidgetId))
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
        Logger.log(tag,
            StringDecoder.decode("") +
                    "${appWidgetIds?.joinToString(StringDecoder.decode(""))}" +
                    StringDecoder.decode("") + "$appWidgetManager"
        )
    }
}
