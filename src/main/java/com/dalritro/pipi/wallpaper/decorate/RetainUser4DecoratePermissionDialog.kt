package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback2

/**
 * Asked when the user leaves the decorate permission page without both permissions: leave anyway ([EventType.BACK]),
 * see the tutorials ([EventType.COURSE]) or stay ([EventType.CLOSE]). The dialog closes, then tells [callback].
 */
class RetainUser4DecoratePermissionDialog(
    context: Context,
    private val callback: Callback2<EventType>
) : BaseCenterPopupView(context) {

    enum class EventType { BACK, COURSE, CLOSE }

    override fun getImplLayoutId() = R.layout.dialog_retain_user_4_decorate_permission

    override fun onCreate() {
        super.onCreate()
        answer(R.id.tvBack, EventType.BACK)
        answer(R.id.tvCourse, EventType.COURSE)
        answer(R.id.imgClose, EventType.CLOSE)
    }

    private fun answer(id: Int, type: EventType) {
        findViewById<View>(id).setOnClickListener {
            dismiss()
            callback.call(type)
        }
    }
}
