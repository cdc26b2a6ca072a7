/*
 * Scales each child as it is drawn, based on how far the child's left edge sits from the left edge
 * a centered child would have. A child in the center is drawn at full size. The size falls
 * linearly toward minScale as the child slides off either side. The work happens in drawChild on
 * every draw pass, so the scale follows scrolling with no other state.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.StringDecoder

class GalleryRecyclerView : RecyclerView {
    /**
     * Scale a child gets once it has moved fully outside the parent's width, whether to the left
     * or the right.
     */
    private val minScale = 0.5f

    constructor (context: Context) : super(context) {}
    constructor (context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val childWidth: Int = child.width - child.paddingLeft - child.paddingRight
        val childHeight: Int = child.height - child.paddingTop - child.paddingBottom
        val parentWith: Int = width
        // When the parent is no wider than the child, no centered left offset exists, so the child
        // is drawn with whatever scale it already has.
        if (parentWith <= child.width) return super.drawChild(canvas, child, drawingTime)

        // Left position of a child centered in the RecyclerView
        val midValue: Int = (parentWith - childWidth) / 2

        // The remaining left space
        val spaceToLeft: Int = child.left
        Log.d(StringDecoder.decrypt(""), "${StringDecoder.decrypt("")}${child.hashCode()}${StringDecoder.decrypt("")}${spaceToLeft}")

        // Calculate `scaleFactor`
        var scaleFactor: Float = 1.0f - (1.0f - minScale) * 2 * Math.abs(spaceToLeft - midValue) / (parentWith + childWidth)

        // Example with a parent 1000 wide, a child 400 wide and no padding, so midValue is 300: at
        // left 300 the scale is 0.5+0.5*2*700/1400 = 1.0; at left -400 (just off the left) it is
        // 0.5; at left 1000 (just off the right) it is 0.5.
        scaleFactor = if (spaceToLeft <= midValue) {
            // The child View is on the left side of the center
            minScale + (1.0f - minScale) * 2 * (spaceToLeft + childWidth) / (parentWith + childWidth)
        } else {
            // The child View is on the right side of the center
            minScale + (1.0f - minScale) * 2 * (parentWith - spaceToLeft) / (parentWith + childWidth)
        }
        // The pivot is the middle of the padded content size, so the child shrinks around its
        // center. Integer division drops the half pixel on odd sizes.
        child.pivotX = (childWidth / 2).toFloat()
        child.pivotY = (childHeight / 2).toFloat()
        child.scaleX = scaleFactor
        child.scaleY = scaleFactor
        return super.drawChild(canvas, child, drawingTime)
    }
}
