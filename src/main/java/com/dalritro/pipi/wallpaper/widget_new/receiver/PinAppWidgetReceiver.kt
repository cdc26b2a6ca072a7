/*
 * Handles the ACTION_PIN broadcast. It reads a widget type and a widget id from the extras, binds
 * them in NewAppWidgetManager and shows a short toast. It then posts a WidgetEvent on the default
 * EventBus so that subscribers learn of the new binding.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

import org.greenrobot.eventbus.EventBus

import unnamed.Logger
import unnamed.StringDecoder
import unnamed.WidgetEvent

class PinAppWidgetReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val ACTION_PIN = StringDecoder.decode("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        if (intent.action != ACTION_PIN) return
        val widgetType = intent.getIntExtra(StringDecoder.decode(""), -1)
        val widgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
        // Both extras default to -1, so a missing type or id ends handling before anything is
        // bound, shown or posted.
        if (widgetType == -1 || widgetId == -1) return
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + widgetType + StringDecoder.decode("") + widgetId)
        NewAppWidgetManager.bindWidget(widgetType, widgetId)
        ToastUtils.showShort(StringDecoder.decode(""))
        // WidgetEvent takes the id first and the type second, the reverse of the bindWidget
        // argument order.
        EventBus.getDefault().post(WidgetEvent(widgetId, widgetType))
    }
}
