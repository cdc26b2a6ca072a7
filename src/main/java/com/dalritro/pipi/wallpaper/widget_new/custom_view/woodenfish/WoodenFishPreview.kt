/*
 * Shows a wooden-fish widget preview in a layout supplied by the subclass, and counts taps while
 * animating the text and the fish on each one. When auto-click is on, taps come from a
 * WidgetTicker loop. When it is off, they come from clicks on the background image, and each click
 * also plays the selected sound through WoodenFishPlayer. If the host is a FragmentActivity, a
 * lifecycle observer stops the loop on stop, restarts it on resume when auto-click is on, and
 * releases the player on destroy. applyConfig pushes colours, background, count, mode and sound in
 * one call, and the enlarge button opens the full tapping screen.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import unnamed.BackgroundColorApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetTicker
import unnamed.WoodenFishPlayer

/**
 * 木鱼小组件预览视图（含敲击动画与音效）。
 */
abstract class WoodenFishPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first use, so a preview that never plays a sound never builds a player; the
     * destroy handler still touches it and so creates it then.
     */
    private val woodenFishPlayer: WoodenFishPlayer by lazy { WoodenFishPlayer() }

    /**
     * Filled only by findCachedView; an id whose view is missing is never stored.
     */
    var viewCache = mutableMapOf<Int, View>()

    /**
     * Remembered so the lifecycle handlers know whether the loop should run after resume or stop.
     */
    private var autoClickEnabled: Boolean = false
    private var sound: WoodenFishSound = WoodenFishSound.Crisp
    private var text: String = StringDecoder.decode("")

    abstract fun getLayoutRes(): Int

    /**
     * 自动敲击循环：每次回调执行一次敲击。
     */
    private val autoTapper: WidgetTicker = WidgetTicker(
        object : WidgetTicker.TickListener {
            override fun onTick() {
                pulseTap()
            }
        },
    )
    /**
     * These views are looked up lazily, so they resolve only after the inflate in init has added
     * the layout.
     */
    private val ivEnlarge: ImageView by lazy { findViewById<ImageView>(R.id.ivEnlarge) }

    private val tvWoodenFishText: TextView by lazy { findViewById<TextView>(R.id.tvWoodenFishText) }

    private val tvTodayClick: TextView by lazy { findViewById<TextView>(R.id.tvTodayClick) }

    private val ivBg: ImageView by lazy { findViewById<ImageView>(com.dream.tmbz.R.id.ivBg) }

    private val flWoodenFish: FrameLayout by lazy { findViewById<FrameLayout>(com.dream.tmbz.R.id.flWoodenFish) }

    private val flWoodenFishText: FrameLayout by lazy { findViewById<FrameLayout>(com.dream.tmbz.R.id.flWoodenFishText) }

    init {
        // Must run before any lazy view below is read, including ivEnlarge on the next line.
        LayoutInflater.from(context).inflate(getLayoutRes(), this)

        ivEnlarge.setOnClickListener { openTappingAct(context, this) }

        // Other hosts get no observer, so the loop and player are never paused or released
        // automatically.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    stopTapping()
                    woodenFishPlayer.releasePlayer()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(owner: LifecycleOwner) {
                    // Resume restarts the loop only in auto mode, so manual mode stays idle.
                    if (autoClickEnabled) startTapping()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop(owner: LifecycleOwner) {
                    if (autoClickEnabled) stopTapping()
                }
            })
        }
    }

    /** 一次视觉模拟点击（动画 + 计数） */
    private fun performTap() {
        // Both animations restart on every tap, so a fast ticker cuts the previous run short.
        playTextAnimation()
        playScaleAnimation()
        tapCount++
        updateTapCount()
    }

    /** 自动敲击回调：执行一次 tap */
    private fun pulseTap() {
        performTap()
    }

    private fun playTextAnimation() {
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.widget_creativity_wooden_fish_text
        )
        flWoodenFishText.startAnimation(animation)
    }

    private fun playScaleAnimation() {
        val animation = AnimationUtils.loadAnimation(
            context, R.anim.widget_creativity_wooden_fish_scale
        )
        flWoodenFish.startAnimation(animation)
    }

    private var tapCount: Int = 0


    /** 将点击次数同步到「今日点击」文案 */
    private fun updateTapCount() {
        // The label is rebuilt from the current tapCount, so it stays in step after both taps and
        // applyConfig.
        tvTodayClick.text = StringDecoder.decode("") + tapCount + ""
    }

    private fun playTapSound() {
        // A manual tap plays the sound before the same visual tap the ticker uses, so both paths
        // count alike.
        val context = context
        woodenFishPlayer.playSound(context, sound)
        performTap()
    }

    /**
     * 停止自动敲击循环。
     */
    private fun stopTapping() {
        autoTapper.stop()
    }

    /**
     * 开始或恢复敲击循环。
     */
    private fun startTapping() {
        // The ticker is stopped before each start, even when already running.
        stopTapping()
        autoTapper.start()
    }

    fun setText(text: String) {
        this.text = text
        tvWoodenFishText.setText(text)
    }

    fun setAutoClick(autoClick: Boolean) {
        // In auto mode the background click is removed, so manual taps cannot add to the automatic
        // count.
        if (autoClick) {
            startTapping()
            ivBg.setOnClickListener(null)
        } else {
            stopTapping()
            ivBg.setOnClickListener { playTapSound() }
        }
        autoClickEnabled = autoClick
    }

    fun setSoundByName(soundName: String, autoPlay: Boolean = true) {
        val selected = WoodenFishSound.values().firstOrNull { it.soundName == soundName }
        // An unknown name or the current sound returns early, so nothing plays and sound keeps its
        // value.
        if (selected == null || selected == sound) {
            return
        }
        if (autoPlay) {
            // Plays the newly chosen sound as a preview; applyConfig passes false so syncing stays
            // silent.
            woodenFishPlayer.playSound(context, selected)
        }
        sound = selected
    }

    fun setTextColors(woodenFishColor: ColorBean, todayColor: ColorBean) {
        // Both labels get the config colour through TextColorApplier, and the lambda supplies the
        // default colour, used when the applier calls it.
        TextColorApplier.applyTextColor(tvWoodenFishText, woodenFishColor) {
            tvWoodenFishText.setTextColor(todayColor.color)
        }
        TextColorApplier.applyTextColor(tvTodayClick, woodenFishColor) {
            tvTodayClick.setTextColor(todayColor.color)
        }
    }

    fun setBackgroundColors(woodenFishBg: BackgroundColorChoose, imageBg: BackgroundColorChoose) {
        BackgroundColorApplier.applyBackgroundColor(context, ivBg, woodenFishBg) {
            // The fallback parses the default's colour string with Color.parseColor.
            ivBg.setBackgroundColor(Color.parseColor(imageBg.color))
        }
    }

    /** 从配置同步颜色/背景/点击数/自动点击/音效 */
    fun applyConfig(config: WoodenFishConfig, defaultConf: WoodenFishConfig) {
        setTextColors(
            woodenFishColor = config.textColor,
            todayColor = defaultConf.textColor
        )
        setBackgroundColors(
            woodenFishBg = config.backgroundColor,
            imageBg = defaultConf.backgroundColor
        )
        // The config carries no count, so this only redraws the current tapCount.
        updateTapCount()
        setAutoClick(config.autoClick.auto)
        setSoundByName(config.sound.soundName, false)
    }

    open fun findCachedView(id: Int): View? = viewCache.getOrPut(id) {
        // When findViewById returns null, this returns null from the whole function, so getOrPut
        // stores nothing for that id.
        findViewById(id) ?: return null
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        private fun openTappingAct(context: Context, wooden: WoodenFishPreview) {
            // Uses an empty code when the navigator has no current state.
            val widgetCode = WidgetDetailAct.NAVIGATOR.getCurrentState()?.widgetCode.orEmpty()
            // Hands the current sound name and text to the full-screen tapping activity.
            WoodenFishTappingAct.start(
                context,
                widgetCode,
                wooden.sound.soundName,
                wooden.text
            )
        }
    }
}
