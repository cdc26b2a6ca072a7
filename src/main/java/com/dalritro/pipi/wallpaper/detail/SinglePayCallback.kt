package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import unnamed.ResultCallback2

/** The single-item purchase: paid goes on, not paid falls back to the item's ad (onFailure). */
class SinglePayCallback(
    private val activity: Activity,
    private val userHelper: EventHelper,
    private val callback: ResultCallback2<Int, Int>,
) : ResultCallback2<Int, Int> {
    override fun onSuccess(result: Int) {
        callback.onSuccess(result)
    }

    override fun onFailure(result: Int) {
        callback.onFailure(result)
    }
}
