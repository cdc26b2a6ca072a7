/*
 * Keeps one shared registry of weather queries keyed by integer id, each with an optional area, a
 * forecast length and a callback. The first registration while no timer runs starts a repeating
 * timer that fires at once and then every 30 minutes, refetching each registered id not already in
 * flight. While the timer runs, a new registration fetches its id directly. An id with no area is
 * located through LocationFetcher before WeatherFetcher is asked; success stores the result and
 * posts the callback through ThreadHelper, and either outcome clears the in-flight mark. Removing
 * the last request stops the timer.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import androidx.annotation.IntRange
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.ThreadHelper

/**
 * 天气查询管理器。
 *
 * 支持多个请求，定时自动刷新。
 * 每个请求通过 id 唯一标识，结果存储在 results 中。
 */
class WeatherQueryManager private constructor (){

 companion object {

  @JvmField
  val TAG: String = StringDecoder.decode("")
  /**
   * SYNCHRONIZED lazy creates a single instance even when getInstance is first called from several
   * threads at once.
   */
  private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
   WeatherQueryManager()
  }

  fun getInstance() = instanceLazy.value

  private fun onLocationResult(
   id: Int,
   manager: WeatherQueryManager,
   result: Result<LocationBean>
  ) {
   // A successful location is passed straight to fetchWeather, where it takes precedence over the
   // stored bean; a failure only clears the in-flight mark, so the next timer tick retries the id.
   result.getOrNull()?.let { locations ->
    Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode("") + locations)
    manager.fetchWeather(id, locations)
   } ?: run {
    Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode(""))
    manager.clearPending(id)
   }
  }

  /**
   * 处理天气查询结果
   */
  private fun onWeatherFetched(
   id: Int,
   manager: WeatherQueryManager,
   request: QueryRequest,
   result: Result<WeatherFetcher.LocationWeather>
  ) {
   result.getOrNull()?.let {
    Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode("") + it)
    // The result is stored before the notify task is posted, so getResult already returns it when
    // the callback runs.
    manager.results[id] = it
    ThreadHelper.execute({ notifyWeatherResult(manager, id, it) })
   } ?: run {
    Logger.debug(TAG, StringDecoder.decode("") + request.requestId + StringDecoder.decode(""))
   }
   // Runs on success and failure alike, so the id becomes eligible for the next refresh either
   // way.
   manager.clearPending(id)
  }

  /**
   * 通过回调通知结果
   */
  private fun notifyWeatherResult(
   manager: WeatherQueryManager,
   id: Int,
   weather: WeatherFetcher.LocationWeather,
  ) {
   // The request is looked up again here, so an id removed before this task runs gets no callback.
   manager.pendingRequests[id]?.let { request ->
    request.callback.onResult(id, weather)
   }
  }

  /**
   * 定时器触发的刷新
   */
  private fun runRefresh(
   manager: WeatherQueryManager
  ) {
   manager.refetchUnpending()
  }

  /**
   * 刷新间隔：30 分钟
   */
  const val REFRESH_INTERVAL_MS = 30L * 60 * 1000
 }

 /**
  * Holds every registered request, not only those in flight; pendingIds marks the ones currently
  * being fetched.
  */
 private val pendingRequests = ConcurrentHashMap<Int, QueryRequest>()

 /**
  * 正在查询中的请求 id
  */
 private val pendingIds = CopyOnWriteArraySet<Int>()
 /**
  * Last successful weather per id; a failed refetch leaves it unchanged.
  */
 private val results = ConcurrentHashMap<Int, WeatherFetcher.LocationWeather>()

 /**
  * Non-null exactly while a timer is scheduled; isRefreshing relies on this.
  */
 private var refreshTimer: Timer? = null

 interface WeatherCallback {
  fun onResult(requestId: Int, weather: WeatherFetcher.LocationWeather)
 }

 data class QueryRequest(
  val requestId: Int,
  var bean: LocationBean?,
  val forecastDays: Int = 1,
  val callback: WeatherCallback
 )

 /**
  * 定位并获取天气
  */
 private fun locateAndFetch(id: Int) {
  Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode(""))
  /**
   * The request may have been removed since it was scheduled.
   */
  pendingRequests[id] ?: run {
   clearPending(id)
   return
  }
  val context = MainApplication.getInstance().applicationContext
  val manager = this
  LocationFetcher(context).requestLocation { result  ->
   onLocationResult(id, manager, result)
  }
 }

 /**
  * 检查并启动刷新定时器
  */
 private fun startRefreshTimer() {
  // Cancels any old timer first, so two timers never run at once.
  if (refreshTimer != null) {
   stopRefreshTimer()
  }
  refreshTimer = Timer().apply {
   // Delay 0 makes the first refresh immediate; the period is 30 × 60 × 1000 = 1,800,000 ms.
   schedule(object : TimerTask() {
    override fun run() {
     runRefresh(this@WeatherQueryManager)
    }
   }, 0, REFRESH_INTERVAL_MS)
  }
  Logger.debug(TAG, StringDecoder.decode(""))
 }

 /**
  * 清理等待中的请求
  */
 private fun clearPending(requestId: Int) {
  pendingIds.remove(requestId)
 }

 /**
  * 停止刷新定时器
  */
 private fun stopRefreshTimer() {
  refreshTimer?.cancel()
  refreshTimer = null
  Logger.debug(TAG, StringDecoder.decode(""))
 }

 /**
  * 注册一个天气查询请求
  *
  * 同一个id重复注册时，区域不同才会替换原请求
  *
  * @param id           唯一标识
  * @param bean         查询区域，null 表示使用当前位置
  * @param forecastDays 预报天数 1~15
  * @param callback     结果回调
  */
 fun registerRequest(
  id: Int,
  bean: LocationBean?,
  @IntRange(1, 15) forecastDays: Int = 1,
  callback: WeatherCallback
 ) {
  // An equal bean (data class equality, or both null) keeps the old request, including its
  // callback and forecastDays. Control still falls through to the timer check below.
  pendingRequests[id]?.let { existing ->
   if (existing.bean == bean) {
    Logger.debug(TAG, StringDecoder.decode("") + id)
    return@let
   }
   Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode("") + (bean == null) + StringDecoder.decode("") + forecastDays + StringDecoder.decode("") + bean)
   val request = QueryRequest(id, bean, forecastDays, callback)
   // A different bean replaces the whole request; the old result stays in results until a new
   // fetch succeeds.
   pendingRequests[id] = request
   return@let
  } ?: run {
   Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode("") + (bean == null) + StringDecoder.decode("") + forecastDays + StringDecoder.decode("") + bean)
   val request = QueryRequest(id, bean, forecastDays, callback)
   pendingRequests[id] = request
   return@run
  }
  // 定时器未运行时启动，启动后立即刷新一次
  if (!pendingRequests.isEmpty() && !isRefreshing()) {
   // The map is never empty here, since an entry was just put; the timer's immediate tick then
   // fetches this id through refetchUnpending.
   startRefreshTimer()
  } else {
   // 定时器已运行，立即查询该请求
   scheduleFetch(id)
  }
 }

 /**
  * 重新拉取所有未在查询中的请求
  */
 private fun refetchUnpending() {
  // Skipping ids in pendingIds stops a slow fetch from being started a second time.
  pendingRequests.keys().iterator().forEach { id ->
   // 跳过正在查询中的
   if (!pendingIds.contains(id)) {
    pendingRequests[id]?.let {
     scheduleFetch(id)
    }
   }
  }
 }

 /**
  * 真实拉取，结果通知各个页面
  * @param id 有这个id才能找到bean
  * @param locations 直接定位的数据
  */
 private fun fetchWeather(id: Int, locations: LocationBean? = null) {
  Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode(""))
  val request = pendingRequests[id] ?: run {
   clearPending(id)
   return
  }
  val context = MainApplication.getInstance().applicationContext
  val fetcher = WeatherFetcher(context)
  // A just-located bean wins over the stored one; if both are null, the id is cleared and nothing
  // is fetched.
  val targetAreas = locations ?: request.bean ?: run {
   Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode(""))
   clearPending(id)
    return
  }
  val manager = this
  fetcher.fetchWeather(targetAreas, request.forecastDays) { result ->
   onWeatherFetched(id, manager, request, result)
  }
 }

 /**
  * 刷新定时器是否在运行
  */
 fun isRefreshing(): Boolean {
  return refreshTimer != null
 }

 private fun scheduleFetch(id: Int) {
  Logger.debug(TAG, StringDecoder.decode("") + id + StringDecoder.decode(""))
  val request = pendingRequests[id] ?: return
  // Marked before dispatch, so a timer tick arriving during the fetch skips this id.
  pendingIds.add(id)
  // A null bean means the current device location is used.
  if (request.bean != null) {
   fetchWeather(id)
  } else {
   locateAndFetch(id)
  }
 }

 /**
  * 获取指定 requestId 的最新天气结果
  */
 fun getResult(requestId: Int): WeatherFetcher.LocationWeather? {
  return results[requestId]
 }

 /**
  * 移除指定 requestId 的请求，若所有请求均已移除则停止定时器
  */
 fun removeRequest(requestId: Int) {
  Logger.debug(TAG, StringDecoder.decode("") + requestId)
  pendingRequests.remove(requestId)
  results.remove(requestId)
  // The timer keeps running until the last request is removed.
  if (pendingRequests.isEmpty() && isRefreshing()) {
   stopRefreshTimer()
  }
 }
}
