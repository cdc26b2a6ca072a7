/*
 * Base full-size frame for widget detail screens. The constructor calls the subclass's
 * inflateContent, which stacks layouts with addLayout. Weather fetched on request reaches the
 * subclass through onWeatherUpdated only when the fetch succeeds. Child lookups can go through a
 * per-view id cache, which must be cleared when children change.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import kotlin.Result
import kotlin.jvm.JvmOverloads
import unnamed.WidgetHelper

/**
 * 功能：详情视图类的基类
 */
abstract class SuperWidgetDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attr, defStyle) {

    // ==================== 成员变量 ====================
    open var viewCache  = mutableMapOf<Int, View>()

    val helper: WidgetHelper = WidgetHelper()
    /**
     * Runs after viewCache and helper are set, since they are declared above. Subclass properties
     * are not yet initialized when inflateContent runs from here.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        initContent()
    }

    private fun initContent() {
        inflateContent()
    }
    abstract fun inflateContent()

    // ==================== 工具方法 ====================
    /**
     * 加载布局显示
     */
    fun addLayout(layoutId:Int){
        // Inflating with attachToRoot false reads the root's layout params against this frame, and
        // each added layout sits above the previous one.
        addView(
            LayoutInflater.from(context).inflate(layoutId, this,false)
        )
    }

    open fun getCachedView(id: Int): View? {
        // A missed id returns null without storing anything, so a later call looks it up again.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    // ==================== 天气相关功能 ====================
    /**
     * 天气更新间隔
     */
    open fun getUpdateInterval(): Int {
        return 4
    }

    fun fetchWeather(locationBean: LocationBean) {
        // The callback ignores failures, leaving the screen unchanged.
        WeatherFetcher(context).fetchWeather(locationBean, getUpdateInterval()) { result ->
            handleWeatherResult(this, result)
        }
    }

    //天气数据回调
    open fun onWeatherUpdated(weather: WeatherFetcher.LocationWeather) {
        // 天气数据更新时的回调
    }

    companion object {

        /**
         * 处理天气获取结果，失败时不做处理
         */
        private fun handleWeatherResult(
            view: SuperWidgetDetailView,
            result: Result<WeatherFetcher.LocationWeather>
        ) {
            result.onSuccess { weather ->
                // 成功获取天气数据后更新UI
                view.onWeatherUpdated(weather)
            }
        }
    }


    /**
     * 清除视图缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
