/*
 * A full-size overlay that the user drags upward to dismiss. Touch moves scroll the content by the
 * finger's upward distance. On release it either animates back to the top or, past
 * dismissThreshold pixels, scrolls out by the measured height, turns touch off and calls
 * dismissCallback with 1. The Scroller animation is started in startScrollAnimation and advanced
 * frame by frame in computeScroll through invalidate. setWallPaperBean loads the bean's videoImg
 * into the imgBg view, found through the id-keyed view cache.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.Callback2
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class LockView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {

    private val viewCache = mutableMapOf<Int, View>()
    var dismissCallback: Callback2<Int>? = null
    private var downY = 0F
    private var currentTouchY = 0F
    private var measuredHeight = 0
    /**
     * Scroll distance in pixels that a release must exceed to dismiss.
     */
    private var dismissThreshold = 350
    /**
     * Cleared after a dismiss, so later touches are ignored and return false.
     */
    private var touchEnabled = true
    private val mScroller by lazy { Scroller(context) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_lock_view, this, false)
        addView(view)
    }

    private fun smoothScrollTo(destX: Int, destY: Int) {
        val scrollX = scrollX
        val delta = destX - scrollX
        val scrollY = scrollY
        val deltaY = destY - scrollY
        startScrollAnimation(delta, deltaY)
    }

    private fun startScrollAnimation(dx: Int, dy: Int) {
        Tag.sharedTag(
            StringDecoder.decode("") + scrollY + StringDecoder.decode("") + dy + " "
        )
        mScroller.startScroll(0, scrollY, dx, dy)
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        // computeScrollOffset returns false once the animation ends, which stops the invalidate
        // loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken from the height spec rather than the measured result; it is the distance used to
        // scroll the content fully out.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // E.g. with the threshold of 350, a release at scrollY 400 dismisses and one at
                // 300 springs back to 0.
                if (scrollY > dismissThreshold) {
                    smoothScrollTo(0, measuredHeight)
                    touchEnabled = false
                    dismissCallback?.call(1)
                } else {
                    smoothScrollTo(0, 0)
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                currentTouchY = event.y
                val yOffset = currentTouchY - downY

                // Follows upward drags, and downward ones only while already scrolled; scrollY is
                // the negated offset, so a 200 px upward drag sets it to 200.
                if (yOffset < 0 || scrollY > 0) {
                    scrollTo(0, (-1 * yOffset).toInt())
                }
            }
            else -> {}
        }
        return true
    }

    fun setDismissListener(h: Callback2<Int>?) {
        dismissCallback = h
    }

    fun setWallPaperBean(wallPaperBean: WallPaperBean) {
        val bg = wallPaperBean.videoImg
        val image1 = getCachedView(R.id.imgBg) as ImageView
        image1.post {
            Glide.with(context)
                .load(bg)
                .into(getCachedView(R.id.imgBg) as ImageView)
        }
    }

    fun clearViewCache() = viewCache.clear()

    /**
     * Each found view is cached by id; a missing id returns null and is not cached.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) {
        findViewById(id) ?: return null
    }

}
