/*
 * Shows a countdown as hour, minute and second text fields inside a RelativeLayout. init reads a
 * style name from the TimerText attributes and posts the inflation of one of two layouts into this
 * view. setTime also posts, so its rendering waits in the queue behind that inflation. renderTime
 * splits the milliseconds into fields and sets them through a per-id view cache. clearViewCache
 * empties that cache so views are found again on the next render.
 */
package com.dalritro.pipi.wallpaper.act.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class TimerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /**
     * 缓存
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        val stdA = context.obtainStyledAttributes(attrs, R.styleable.TimerText)
        // Reads the first attribute of the TimerText styleable and falls back to a decoded default
        // when it is unset.
        val style = stdA.getString(0) ?: StringDecoder.decode("")
        // Inflation is deferred to the message queue, so the children do not exist until this
        // runs.
        post {
            applyStyle(style)
        }
    }

    /**
     * 应用样式
     */
    private fun applyStyle(style: String) {
        when (style) {
            // If the style matches neither branch, nothing is inflated and later lookups find no
            // views.
            StringDecoder.decode("") -> LayoutInflater.from(context).inflate(R.layout.layout_timer_count, this)
            StringDecoder.decode("") -> LayoutInflater.from(context).inflate(R.layout.layout_timer_count_style_1, this)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderTime(time: Long) {
        // Negative times are clamped to zero.
        val time2 = if (time < 0) 0L else time

        // 小时
        val hour = time2 / (1000 * 60 * 60)
        // For example, 3,725,000 ms gives hour 1, minute 2 (125,000 / 60,000) and second 5. Hours
        // are not wrapped at 24. Values of 10 or more print as they are, and smaller ones get a
        // decoded prefix.
        findCachedView<TextView>(R.id.tvHour).text =
            if (hour >= 10) hour.toString() else StringDecoder.decode("") + hour

        // 分钟
        val minute = (time2 % (1000 * 60 * 60)) / (1000 * 60)
        findCachedView<TextView>(R.id.tvMinute).text =
            if (minute >= 10) minute.toString() else StringDecoder.decode("") + minute

        // 秒
        val second = (time2 % (1000 * 60)) / 1000
        findCachedView<TextView>(R.id.tvSecond).text =
            if (second >= 10) second.toString() else StringDecoder.decode("") + second
    }

    /**
     * 渲染时间
     */
    fun setTime(time: Long) {
        // Posting keeps this render behind the inflation queued in init.
        post {
            renderTime(time)
        }
    }

    fun clearViewCache() {
        // Needed if the inflated children are replaced, or stale references stay in use.
        this.viewCache.clear()
    }

    /**
     * findViewById
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> findCachedView(@IdRes id: Int): V {
        var view: View? = viewCache[id]
        if (null == view) {
            view = findViewById(id)
            if (null != view) viewCache[id] = view
        }
        return view as V
    }
}
