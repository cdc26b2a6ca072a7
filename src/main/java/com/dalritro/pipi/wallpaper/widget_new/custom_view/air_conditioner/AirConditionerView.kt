/*
 * Displays the air-conditioner widget itself, repeating the control view's state rendering and
 * background styling over a different layout. updateState maps an AirConditionerWidgetState onto
 * icons, visibility and temperature text. updateBackground and setBackgroundAlpha style ivBg, and
 * addColdSweepLayout layers a cold-sweep layout on top. All child access goes through
 * findCachedView, which memoises lookups in viewCache; clearViewCache drops them so later lookups
 * reach the view tree again.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier

class AirConditionerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    // View缓存Map
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Children attach directly to this view, which is what makes the ids used below
        // resolvable.
        LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_air_conditioner, this)
    }

    //添加冷气横扫效果
    fun addColdSweepLayout() {
        // With attachToRoot set to true, the cold-sweep children are added to this view. Each call
        // inflates and appends another copy, since nothing here checks for an earlier one.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_widget_creativity_air_conditioner_cold_sweep,
                this, true)
    }

    /**
     * 绑定状态
     */
    fun updateState(state: AirConditionerWidgetState) {
        // When off, the listed views go INVISIBLE and keep their space, and the temperature text
        // is unchanged. When on, all become visible, and then the icons, the direction pair and
        // the temperature text are set from the state.
        if(state.state){
            (findCachedView(R.id.ivMode) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.tvWindSpeed) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.ivWindSpeed) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.tvWindDirection) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.ivWindDirection) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.tvTemperature) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tvTemperature2) as TextView).visibility = View.VISIBLE

            //状态
            (findCachedView(R.id.ivMode) as ImageView).setImageResource(
                when (state.mode) {
                    // Mode 2 selects the hot icon; every other value shows the cold one.
                    2 -> R.mipmap.ic_widget_creativity_air_conditioner_hot
                    else -> R.mipmap.ic_widget_creativity_air_conditioner_cold
                }
            )

            //风速动画
            (findCachedView(R.id.ivWindSpeed) as ImageView).setImageResource(
                when (state.windSpeed) {
                    // For example, windSpeed 3 shows speed3, while 0, 1 or 4 all show speed1. The
                    // direction views that follow stay visible only when windDirection is 1.
                    2 -> R.mipmap.ic_widget_creativity_air_conditioner_speed2
                    3 -> R.mipmap.ic_widget_creativity_air_conditioner_speed3
                    else -> R.mipmap.ic_widget_creativity_air_conditioner_speed1
                }
            )

            //风向动画
            val left = (state.windDirection == 1)
            (findCachedView(R.id.tvWindDirection) as TextView).visibility = if (left) View.VISIBLE else View.INVISIBLE
            (findCachedView(R.id.ivWindDirection) as ImageView).visibility = if (left) View.VISIBLE else View.INVISIBLE
            (findCachedView(R.id.tvTemperature) as TextView).text = state.temperature.toString()
        }else{
            (findCachedView(R.id.ivMode) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.tvWindSpeed) as TextView).visibility = View.INVISIBLE
            (findCachedView(R.id.ivWindSpeed) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.tvWindDirection) as TextView).visibility = View.INVISIBLE
            (findCachedView(R.id.ivWindDirection) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.tvTemperature) as TextView).visibility = View.INVISIBLE
            (findCachedView(R.id.tvTemperature2) as TextView).visibility = View.INVISIBLE

        }
    }

    // 背景选择
    fun updateBackground(backgroundColor: BackgroundColorChoose) {
        // ivBg is fetched twice: once for the applier and once inside the lambda it may invoke to
        // set the image to transparent. The second lookup comes from the cache.
        BackgroundColorApplier.applyBackgroundColor(context, findCachedView(R.id.ivBg) as ImageView,backgroundColor){
            (findCachedView(R.id.ivBg) as ImageView).setImageResource(android.R.color.transparent)
        }
    }

    // 背景透明度
    fun setBackgroundAlpha(alpha: Int) {
        // The alpha value is passed through unchanged; any range handling is left to
        // ImageAlphaApplier.
        ImageAlphaApplier.applyAlpha(findCachedView(R.id.ivBg) as ImageView, alpha)
    }

    /**
     * 缓存View
     */
    fun findCachedView(viewId: Int): View? {
        // findViewById runs only on a cache miss. When it finds nothing, the function returns null
        // at once and stores nothing.
        return viewCache.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

    /**
     * 清除View缓存
     */
    fun clearViewCache() {
        // Only the memo is emptied; the child views themselves stay in the layout.
        viewCache.clear()
    }
}
