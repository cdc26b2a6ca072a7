/*
 * Shows a stream of user items (avatar plus shortened name) that slide from right to left across
 * the view. setData adds users and launches item 0. Each item is inflated, placed at the right
 * edge and moved left in a straight line over 10 seconds. When it passes a third of the width, it
 * launches the item with the next index, wrapping to 0 after the last. Each view's tag holds its
 * list index, and finished views are removed.
 */
package com.dalritro.pipi.wallpaper.main.give.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import com.bumptech.glide.Glide
import unnamed.ImageOptions
import unnamed.StringDecoder

class BarrageView : FrameLayout {
    private val userInfos = ArrayList<UserInfo>()

    constructor(context: Context) : super(context)

    private fun launchItem(position: Int) {
        if (userInfos.size <= 0) return
        // Wraps past the end of the list, so with 3 users position 3 becomes 0 and the stream
        // loops.
        val index = if (position < userInfos.size) position else 0
        val itemView = createItemView(index)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_32)
        )
        addView(itemView, layoutParams)
        // Starts at the right edge and ends at -width + 200, so with width 1080 an item moves from
        // 1080 to -880.
        itemView.x = width.toFloat()
        startFloatAnimation(itemView, itemView.x, -width.toFloat() + 200)
    }

    private fun startFloatAnimation(view: View, start: Float, end: Float) {
        val animator = ValueAnimator.ofFloat(start, end)
        // Each animation has its own flag, so each item starts at most one next item even though
        // the listener runs on every frame.
        var needLaunch = true
        animator.addUpdateListener { valueAnimator ->
            view.x = valueAnimator.animatedValue as Float
            // With width 900 the next item starts once x ≤ 300, but only while this view has at
            // most two children, which limits how many items are on screen.
            if (view.x <= width / 3f && childCount <= 2 && needLaunch) {
                needLaunch = false
                // The tag is the index set in createItemView, so this reads the next user in
                // order.
                launchItem(view.tag as Int + 1)
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Removing the view when it has finished moving keeps childCount low enough for
                // the launch check above to pass again.
                removeView(view)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        // 启动弹幕的时间：10s
        animator.interpolator = LinearInterpolator()
        animator.duration = 10 * 1000L
        animator.start()
    }

    fun setData(list: ArrayList<UserInfo>) {
        // New users are added after any existing ones, and each call starts another chain from
        // index 0 alongside any items already moving.
        userInfos.addAll(list)
        launchItem(0)
    }

    fun createItemView(position: Int): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_barrage_item, null)
        // 设置头像
        Glide.with(context)
            .load(userInfos[position].iconUrl)
            .apply(ImageOptions().applyDefaults())
            .into(itemView.findViewById<ImageView>(R.id.userInfoIcon))

        var userName = userInfos[position].userName
        // Names longer than 5 characters are cut to their first 5, so "Alexandra" becomes "Alexa".
        if (userName.length > 5) {
            userName = userName.substring(0, 5)
        }
        itemView.findViewById<TextView>(R.id.userName).text = "${userName}${StringDecoder.decode("")}"
        itemView.tag = position
        return itemView
    }

    fun clearAll() {
        // An empty list makes launchItem return at its size check, so items still moving start no
        // new ones.
        userInfos.clear()
        clearAnimation()
        removeAllViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

}
