/*
 * Turns a JSON list response into beans using presenter.parseBeanList and passes them to onParsed.
 * A request failure and any exception thrown while parsing both end in onFailed.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag

import org.json.JSONObject

import unnamed.RequestHelper.JsonResponseCallback

/** 列表回调 */
class ParseListCallback(
    private val onParsed: (ArrayList<BaseBean>) -> Unit,
    private val presenter: HomePresenter,
    private val onFailed: () -> Unit
) : JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
        try {
            // Exceptions thrown by onParsed itself are also caught here and reported as onFailed.
            onParsed.invoke(
                presenter.parseBeanList(json)
            )
        } catch (e: Exception) {
            Tag.log(e.message.toString())
            onFailed()
        }
    }

    override fun onFailure(json: JSONObject?) {
        onFailed()
    }
}
