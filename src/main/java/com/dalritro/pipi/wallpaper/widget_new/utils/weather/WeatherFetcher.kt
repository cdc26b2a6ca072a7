/*
 * Sends one weather query for a LocationBean through ApiClient and returns the parsed forecast
 * paired with that location as a LocationWeather. The request body is a JSONObject built from the
 * day count and the location's province, city, district and coordinates. On success, one string
 * field of the response is parsed with Gson into WeatherQueryDto. A destroyed flag, set on
 * ON_DESTROY of a FragmentActivity context, makes both callbacks drop their result.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import androidx.annotation.IntRange
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDto
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.ResultCallback3
import unnamed.StringDecoder

/** 获取天气 */
class WeatherFetcher(private val context: Context) {

    private var destroyed = false

    init {
        (context as? FragmentActivity)?.let { activity ->
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(source: LifecycleOwner) {
                    destroyed = true
                }
            })
        }
    }

    /**
     * destroyed is checked only in the callbacks, so the request is still sent after destruction.
     * The receiver runs on whatever thread ApiClient calls back on, since nothing here switches to
     * the UI thread.
     */
    fun fetchWeather(
        location: LocationBean,
        @IntRange(from = 1, to = 15) day: Int = 1,
        receiver: Consumer<Result<LocationWeather>>
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.emptyString(""), day)
        jsonObject.put(StringDecoder.emptyString(""), location.province)
        jsonObject.put(StringDecoder.emptyString(""), location.city)
        jsonObject.put(StringDecoder.emptyString(""), location.district)
        // Coordinates go into the body as strings, not numbers.
        jsonObject.put(StringDecoder.emptyString(""), location.latitude.toString())
        jsonObject.put(StringDecoder.emptyString(""), location.longitude.toString())

        val apiClient = ApiClient() //按区位置获取天气 和请求参数
        apiClient.sendObjectRequest36(jsonObject, object :  ResultCallback3.JsonCallback {
            override fun onFailure(response: JSONObject?) {
                if (destroyed) {
                    return
                }
                receiver.accept(Result.failure(IllegalStateException(StringDecoder.emptyString(""))))
            }

            override fun onSuccess(response: JSONObject?) {
                if (destroyed) {
                    return
                }
                // A null response, or a parse that yields null, ends in the failure below.
                val weatherData = response?.optString(StringDecoder.emptyString(""))?.let {
                    GsonUtils.fromJson(it, WeatherQueryDto::class.java)
                }
                if (weatherData == null) {
                    receiver.accept(
                        Result.failure(IllegalStateException(StringDecoder.emptyString("")))
                    )
                    return
                }
                val locationWeather = LocationWeather(location, weatherData)
                receiver.accept(Result.success(locationWeather))
            }
        })


    }

    /**
     * Pairs the query result with the location it was asked for, so the receiver does not have to
     * keep the LocationBean itself.
     */
    data class LocationWeather(
        val location: LocationBean,
        val query: WeatherQueryDto
    )

}
