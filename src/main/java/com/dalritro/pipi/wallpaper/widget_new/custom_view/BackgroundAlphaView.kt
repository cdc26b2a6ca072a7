/*
 * Hosts a seek bar that edits an alpha percentage, shows the current value in a text label as
 * "N%", and forwards changes to a ProgressListener. updateViewBySelect moves the bar from code
 * while the outCall flag is raised, so the change callback still updates the label but skips the
 * listener for that one change. When the user lifts their finger, the final progress is sent to
 * EventTracker along with tip text and a widget code read from WidgetDetailAct.NAVIGATOR. Child
 * views are found through a per-instance id cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.LinkedHashMap
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 编辑透明度
 */
class BackgroundAlphaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // 必须在 init 之前初始化，init 中会查找子视图
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Set to true only by updateViewBySelect, right before it writes the progress, and cleared by
     * the next change callback or by updateViewBySelect itself.
     */
    private var outCall = false
    private var listener: ProgressListener? = null

    /**
     * Read from the dimension resource on every access, as a whole pixel offset.
     */
    val layoutHeight: Int
        get() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_50)

    var isOutCall: Boolean
        get() = outCall
        set(value) {
            outCall = value
        }

    init {
        // Inflation has to come first, because setupSeekBar looks up R.id.progress in the inflated
        // layout. With the order reversed, the lookup would return null and the cast to SeekBar
        // would throw.
        inflateLayout()
        setupSeekBar()
    }

    /**
     * 初始化 SeekBar
     */
    private fun setupSeekBar() {
        val progress = findCachedViewById(R.id.progress) as SeekBar
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val percent: TextView = findCachedViewById(R.id.progressDisplay) as TextView
                // The label is refreshed for both user and code-driven changes; for example,
                // progress 40 shows "40%".
                percent.text = "$progress%"
                // A code-driven change consumes the flag and returns without notifying the
                // listener, so only other changes reach onProgress.
                if (isOutCall) {
                    isOutCall = false
                    return
                } else {
                    listener?.onProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // If the seek bar, navigator state, activity or widget code is missing, the
                // progress falls back to 0 and the text values fall back to empty strings.
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        seekBar?.progress ?: 0,
                        WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()
                            ?.getTipText()
                            ?: "",
                        WidgetDetailAct.NAVIGATOR.widgetState?.widgetCode ?: "",
                    )
                )
            }

        })


    }

    /**
     * 填充布局
     */
    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_customization_background_transparent, this)
    }

    fun setListeners(listener: ProgressListener) {
        this.listener = listener
    }

    fun updateViewBySelect(selected: EditConfig.Alpha) {
        outCall = true
        val progress = findCachedViewById(R.id.progress) as SeekBar
        progress.progress = selected.alpha
        // This clears the flag again in case no change callback consumed it, for example when
        // selected.alpha equals the current progress.
        outCall = false
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    /**
     * On a miss it calls findViewById and caches only non-null results, so an absent id is
     * searched again on every call.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

}
