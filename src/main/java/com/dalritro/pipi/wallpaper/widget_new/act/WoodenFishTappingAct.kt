/*
 * Runs a full-screen wooden fish tapping page. The launching Intent supplies a type, a widget
 * code, a sound name and a phrase; readIntent stores them and picks the background and fish image
 * from the code. Each tap on the fish plays the chosen sound, pulses the fish, spawns a
 * short-lived wave view and a rising copy of the phrase, and increments a counter. An exposure
 * event is tracked once the extras are read, and onDestroy tracks an exit event carrying the tap
 * count, so the intent must be read before either event is sent.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WoodenFishPlayer

/**
 * Description: 木鱼敲一敲
 */
class WoodenFishTappingAct : BaseActivity() {
    
    /**
     * Decoded once when the companion initialises; readIntent uses the key constants to read
     * extras, and both tracking calls compare the stored type against the two type constants.
     */
    companion object{
        @JvmField
        val typeWoodenFish22: String = StringDecoder.decode("")
        @JvmField
        val typeWoodenFish42: String = StringDecoder.decode("")
        @JvmField
        val extraKeyType: String = StringDecoder.decode("")
        @JvmField
        val extraKeyCode: String = StringDecoder.decode("")
        @JvmField
        val extraKeySound: String = StringDecoder.decode("")
        @JvmField
        val extraKeyText: String = StringDecoder.decode("")

        /**
         * Builds the same four extras as start but only returns the Intent; FLAG_ACTIVITY_NEW_TASK
         * lets a caller outside an Activity launch it.
         */
        fun createIntent(context: Context, type:String, code:String, text:String): Intent{
            val intent = Intent(context,WoodenFishTappingAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""),type)
                putExtra(StringDecoder.decode(""),code)
                putExtra(StringDecoder.decode(""),text)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Launches immediately with the given context and adds no task flag.
         */
        fun start(context: Context, type:String, code:String, text:String){
            val intent = Intent(context,WoodenFishTappingAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""),type)
                putExtra(StringDecoder.decode(""),code)
                putExtra(StringDecoder.decode(""),text)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 点击次数
     */
    private var tapCount = 0

    /**
     * 音效播放器
     */
    private val soundPlayer = WoodenFishPlayer()

    /**
     * These defaults hold until readIntent overwrites them; sound stays Crisp unless a matching
     * name arrives.
     */
    private var type: String = StringDecoder.decode("")
    private var code = ""
    private var sound = WoodenFishSound.Crisp
    private var text: String = StringDecoder.decode("")

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }

        // Every tap creates new wave and text views, so rapid taps overlap their animations rather
        // than waiting for earlier ones.
        findViewById<FrameLayout>(R.id.flWoodenFish).setOnClickListener {
            // 播放敲击音效
            soundPlayer.playSound(this, sound)
            // 播放缩放动画
            val anim = AnimationUtils.loadAnimation(this, R.anim.widget_creativity_wooden_fish_scale)
            // Starting a view animation on the fish replaces any scale animation still running
            // from the previous tap.
            findViewById<FrameLayout>(R.id.flWoodenFish).startAnimation(anim)
            // 播放波纹动画
            playWaves()
            // 显示浮起文字
            showFloatingText()
            // Only read by onDestroy, where it is sent with the exit event.
            tapCount++
        }
    }

    override fun initData() {
        // Must run first so type and code are filled before they are sent in the exposure event.
        readIntent(intent)

        // 曝光统计
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                type.let {
                    // Maps the stored type to one of two tracking labels; any other type,
                    // including a missing extra, sends an empty string.
                    when(it){
                        typeWoodenFish22 -> StringDecoder.decode("")
                        typeWoodenFish42 -> StringDecoder.decode("")
                        else -> ""
                    }
                },
                code,
            )
        )
    }

    override fun getLayoutId() = R.layout.activity_woodenfish_tapping

    /**
     * 播放波纹动画
     */
    private fun playWaves() {
        // One wave per tap, sized from a dimension resource and centred in the waves container,
        // animated for 300 ms and then removed.
        val wave = View(this)
        wave.setBackgroundResource(R.drawable.bg_woodenfish_tapping_waves)
        val waveSize = getDimenPixelSize(R.dimen.pipi_dp_460)
        wave.layoutParams = FrameLayout.LayoutParams(waveSize, waveSize).apply {
            gravity = Gravity.CENTER
        }
        findViewById<FrameLayout>(R.id.flWavesContainer).addView(wave)

        // Three float animators on properties named by decoded strings: two rise from 0 to 1 while
        // the third falls from 1 to 0, all played together.
        val growAnimator = ObjectAnimator.ofFloat(wave, StringDecoder.decode(""), 0f, 1f)
        val spreadAnimator = ObjectAnimator.ofFloat(wave, StringDecoder.decode(""), 0f, 1f)
        val vanishAnimator = ObjectAnimator.ofFloat(wave, StringDecoder.decode(""), 1f, 0f)
        val set = AnimatorSet().apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(growAnimator, spreadAnimator, vanishAnimator)
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    // Removing the view on completion keeps the container from accumulating one
                    // child per tap.
                    findViewById<FrameLayout>(R.id.flWavesContainer).removeView(wave)
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
        }
        set.start()
    }

    private fun showFloatingText() {
        // Placed bottom-centre in the text container and later removed when its animation
        // completes, like the wave.
        val tv = AppCompatTextView(this).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            // The qualified receiver is needed because inside apply a bare text would refer to the
            // TextView's own property.
            this.text = this@WoodenFishTappingAct.text
            setTextColor(Color.parseColor(StringDecoder.decode("")))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        }
        findViewById<FrameLayout>(R.id.flWoodenFishText).addView(tv)

        // The end value is the container's negative height, read at tap time: a 300 px container
        // moves the text to -300. A container not yet laid out has height 0 and gives no movement.
        val offsetAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(""), 0f, -(findViewById<FrameLayout>(R.id.flWoodenFishText).height * 1f))
        val vanishAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(""), 1f, 0f)
        val set = AnimatorSet().apply {
            duration = 300L
            // With the delay the text starts 150 ms after the tap and finishes at 450 ms, while
            // the 300 ms wave begins at once.
            startDelay = 150L
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(offsetAnimator, vanishAnimator)
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<FrameLayout>(R.id.flWoodenFishText).removeView(tv)
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
        }
        set.start()
    }

    private fun applyBackground() {
        // Only the two WoodenFish2 widget codes get the second image and their own background
        // colour; every other code, including an empty one, falls through to the default fish
        // image.
        when(code){
            WidgetType.Creativity_WoodenFish2_22.code, WidgetType.Creativity_WoodenFish2_42.code ->{
                findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                findViewById<ImageView>(R.id.ivWoodenFish).apply {
                    setImageResource(R.mipmap.img_widget_wooden_fish2_22_1)
                }
            }

            else ->{
                findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                findViewById<ImageView>(R.id.ivWoodenFish).apply {
                    setImageResource(R.mipmap.img_widget_wooden_fish_22_1)
                }
            }
        }
    }

    private fun readIntent(intent: Intent){
        // orEmpty turns absent extras into empty strings, so the fields never hold null.
        val t = intent.getStringExtra(extraKeyType).orEmpty()
        val c = intent.getStringExtra(extraKeyCode).orEmpty()
        val _s = intent.getStringExtra(extraKeySound).orEmpty()
        val _t = intent.getStringExtra(extraKeyText).orEmpty()

        type = t
        code = c
        // Matches the extra against each sound's soundName; an unknown or missing name falls back
        // to Crisp.
        sound = WoodenFishSound.values().find { it.soundName == _s } ?: WoodenFishSound.Crisp
        text = _t

        // Depends on code having just been assigned above.
        applyBackground()
    }

    /**
     * The exit event carries the tap total as text, for example 12 taps sends "12", and is tracked
     * before the base class tears down.
     */
    override fun onDestroy() {
        // 退出统计
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                tapCount.toString(),
                type.let {
                    when(it){
                        typeWoodenFish22 -> StringDecoder.decode("")
                        typeWoodenFish42 -> StringDecoder.decode("")
                        else -> ""
                    }
                },
                code,
            )
        )
        super.onDestroy()
    }
}
