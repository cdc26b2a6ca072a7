/*
 * Shows a draggable pet inside an activity layout as a RelativeLayout that wraps a Lottie view. It
 * implements PetWindowView, so PetAnimHelper can read its bounds and position, move it and fetch
 * animation file paths. Touch input drags the pet within clamped limits: press cancels the running
 * animator and release restarts it. setBean supplies the pet whose folder the Lottie paths are
 * built from.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.PetAnimHelper
import unnamed.PetFloatManager
import unnamed.PetWindowView

class PetView4Act @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), PetWindowView {
    lateinit var lottieAnimationView: LottieAnimationView
    var parentWidth = 0
    var parentHeight = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    var recordDownTime = 0L
    var petAnimHelper: PetAnimHelper = PetAnimHelper(this)
    private var currentBean: PetBean? = null
    init {

        setBackgroundColor(Color.TRANSPARENT)
        LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, this)
        lottieAnimationView = findViewById(R.id.lottiePet)

        // Posted so it runs after layout. Before then the parent's measured size is zero, and
        // until it runs the borders stay zero. The parent must be a ViewGroup or the cast fails.
        post {
            syncParentSize(this)
        }
    }

    private fun syncParentSize(act: PetView4Act) {
        val group = act.parent as ViewGroup
        act.parentWidth = group.measuredWidth
        act.parentHeight = group.measuredHeight
    }

    /**
     * Bounds come from the parent's measured size, while dragging clamps against the full screen
     * size instead.
     */
    override val borderHeight: Int get() {
        return parentHeight
    }

    override val borderWidth: Int get() {
        return parentWidth
    }

    override val curX: Int get() {
        return x.toInt()
    }

    override val curY: Int get() {
        return y.toInt()
    }

    /**
     * Looks the view up on each access instead of returning the lottieAnimationView field.
     */
    override val lottieView: LottieAnimationView get() {
        return findViewById(R.id.lottiePet)
    }

    override val petHeight: Int get() {
        return measuredHeight
    }

    override val petWidth: Int get() {
        return measuredWidth
    }

    /**
     * Returns true for every event so this view keeps getting MOVE and UP after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                petAnimHelper.animator?.cancel()
                recordDownTime = System.currentTimeMillis()
                lastTouchX = event.rawX
                lastTouchY = event.rawY

            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY

                // Uses raw screen coordinates, because view-local coordinates shift as the view
                // itself moves. For example, with the last rawX at 100 and the new one at 130, dx
                // is 30, and an x of 50 becomes newX 80.
                var dx = rawX - lastTouchX
                var dy = rawY - lastTouchY

                lastTouchX = rawX
                lastTouchY = rawY

                // Converting to Int drops any fraction of a pixel on each move event.
                var newX = this.x.toInt() + dx.toInt()
                var newY = this.y.toInt() + dy.toInt()
                // keep the pet inside the screen width and the vertical limits
                if (newX < 0) {
                    newX = 0
                } else if (newX > ScreenUtils.getScreenWidth() - measuredWidth) {
                    newX = ScreenUtils.getScreenWidth() - measuredWidth
                }
                // For example, with a screen height of 2000, minGap 20 and navBarHeight 100, y is
                // held between smallGap and 1880.
                newY = if (newY < PetFloatManager.dimens.smallGap) {
                    PetFloatManager.dimens.smallGap
                } else if (newY > ScreenUtils.getScreenHeight() - PetFloatManager.dimens.minGap - PetFloatManager.dimens.navBarHeight) {
                    ScreenUtils.getScreenHeight() - PetFloatManager.dimens.minGap - PetFloatManager.dimens.navBarHeight
                }else {
                    newY
                }
                this.x = newX.toFloat()
                this.y = newY.toFloat()

            }
            MotionEvent.ACTION_UP -> {
                petAnimHelper.startAnim()
            }
        }
        return true
    }

    override fun setPosition(x: Int, y: Int) {
        setX(x.toFloat())
        setY(y.toFloat())
    }
    override fun getLottiePath(lottie: PetAnimLottie): String {
        // Joins the pet's folder with the animation's file name. With no bean set, it returns an
        // empty string.
        return currentBean?.let {
            PetFloatManager.getPetDir(it) + PetFloatManager.getAnimName(lottie)
        } ?: ""
    }

    /**
     * Restarts animation right away so the helper picks up paths for the new bean.
     */
    fun setBean(bean: PetBean) {
        currentBean = bean
        petAnimHelper.startAnim()
    }
}
