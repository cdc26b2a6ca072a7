/*
 * Shows an AirpodsView card inside a tappable overlay. show() animates the card in. dismiss()
 * either calls onDismissListener at once or animates the card out and calls it when the animation
 * ends. Taps on the overlay outside the card dismiss it. The style, name and battery setters pass
 * straight to the inner card, so setAirpodsStyle must run first for the other two to take effect.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import kotlin.jvm.JvmOverloads
import unnamed.LazyFactory
import unnamed.StringDecoder

class AirpodsPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The card is found by id in the inflated layout, so its first read must come after the
     * inflate in init.
     */
    private val airpodsViewHolder = LazyFactory.create {
        findViewById<AirpodsView>(R.id.airpodsView)
    }

    private val airpodsView: AirpodsView
        get() = airpodsViewHolder.value as AirpodsView

    /**
     * Called when dismissal finishes; if left null, dismissal still runs but nothing is notified.
     */
    var onDismissListener: OnDismissListener? = null

    init {
        // Attaches the layout to this view, which is what lets the next lines find airpodsView by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_airpods_pop, this)

        // 拦截点击，避免触发外层的关闭
        airpodsView.setOnClickListener {
        }
        setOnClickListener {
            dismiss()
        }
    }

    /**
     * Animates the card from twice the pixel size of pipi_dp_360 down to 0. At 360 px that is 720
     * to 0, over 300 ms after a 10 ms delay.
     */
    private fun animateIn() {
        // X轴移动偏移值
        val airpodsViewX = context.getDimenPixelSize(R.dimen.pipi_dp_360)
        // 动画
        ObjectAnimator.ofFloat(airpodsView, StringDecoder.decode(""), airpodsViewX * 2f, 0f).apply {
            this.duration = 300L
            this.startDelay = 10L
            this.interpolator = AccelerateDecelerateInterpolator()
        }.start()
    }

    /**
     * True calls the listener straight away. False animates the card from 0 to one offset (not
     * two, as on entry) and calls the listener only from onAnimationEnd.
     */
    private fun animateDismiss(animate: Boolean) {
        if (animate) { // 无动画
            onDismissListener?.onDismiss()
        } else {
            // X轴移动偏移值
            val airpodsViewX = context.getDimenPixelSize(R.dimen.pipi_dp_360)
            // 动画
            ObjectAnimator.ofFloat(airpodsView, StringDecoder.decode(""), 0f, airpodsViewX.toFloat()).apply {
                this.duration = 300L
                this.startDelay = 10L
                this.interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        onDismissListener?.onDismiss()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                })
            }.start()
        }

    }


    fun setAirpodsStyle(style: String) {
        airpodsView.setAirpodsStyle(style)
    }

    fun setAirpodsName(airpodsName: String) {
        airpodsView.setAirpodsName(airpodsName)
    }


    /**
     * 设置电量
     */
    fun setBatteryLevel(airpodsBatteryLevel: Int, isCarging: Boolean) {
        airpodsView.setBatteryLevel(airpodsBatteryLevel, isCarging)
    }



    /**
     * Replaces the empty listener set in init, so card taps still never reach the overlay;
     * debouncing drops quick repeat taps.
     */
    fun setAirpodsViewClickListener(listener: View.OnClickListener) {
        ClickUtils.applySingleDebouncing(airpodsView, listener)
    }

    fun show() {
        animateIn()
    }

    fun dismiss(animate: Boolean = false) {
        animateDismiss(animate)
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
