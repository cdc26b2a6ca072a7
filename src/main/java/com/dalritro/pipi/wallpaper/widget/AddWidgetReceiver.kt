/*
 * Receives a broadcast carrying an integer request code and logs it. When the code matches one of
 * four AddWidgetRequestCode entries, it reports a widget-added event tagged with that entry's des
 * value.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 添加桌面小组件
 */
class AddWidgetReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Exposed as a static Java field so callers that build the intent can use the same extra
         * key.
         */
        @JvmField
        val REQUEST_CODE_EXTRA = StringDecoder.decrypt("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent gives null and a missing extra gives 0. In either case, as with any
        // unknown code, no branch matches and nothing is reported.
        val code = intent?.getIntExtra(REQUEST_CODE_EXTRA, 0)
        Tag.log(StringDecoder.decrypt("") + code)

        when (code) {

            AddWidgetRequestCode.PUSH.code -> {
                reportWidgetAdd(AddWidgetRequestCode.PUSH)
            }

            AddWidgetRequestCode.QUICK_ENTRY.code -> {
                reportWidgetAdd(AddWidgetRequestCode.QUICK_ENTRY)
            }

            AddWidgetRequestCode.WEEK.code -> {
                reportWidgetAdd(AddWidgetRequestCode.WEEK)
            }

            AddWidgetRequestCode.ICON.code -> {
                reportWidgetAdd(AddWidgetRequestCode.ICON)
            }

        }
    }

    private fun reportWidgetAdd(code: AddWidgetRequestCode) {
        EventTracker.trackEvent(
            StringDecoder.decrypt(""),
            EventTracker.buildParams(
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                code.des
            )
        )
    }
}
