/*
 * Lays out children at a fixed widget size and scales the drawing to whatever size the parent
 * gives, so a widget shows as a shrunken or enlarged preview. The size comes from a forced array
 * if one is set, otherwise from WidgetSizeUtils for the current category. setCategory and
 * setForceWidgetSize each clear the other source. Measuring and layout give children the widget
 * size while the view keeps the parent's size. dispatchDraw derives scale factors from the two
 * sizes, and dispatchTouchEvent divides touch coordinates by the same factors.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import unnamed.StringDecoder
import unnamed.WidgetSizeUtils

/**
 * 小组件缩放布局，整个小组件以预览大小进行缩放
 *
 */
class WidgetScaleLayout @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attr, defStyleAttr) {

    /**
     * 强制指定小组件大小，如果指定了小组件尺寸，那么不需要再单独查询组件尺寸
     */
    private var forcedWidgetSize: IntArray? = null

    /**
     * Re-evaluated on every access and read as (width, height), so the array needs at least two
     * elements.
     */
    private val widgetSize: IntArray get() = forcedWidgetSize ?: WidgetSizeUtils.resolvePaddings(context, category)

    private var category = StringDecoder.decode("")
    /**
     * dispatchDraw writes the scale factors and dispatchTouchEvent reads them, so touches before
     * the first draw use a factor of 1.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * 是否禁止组件触摸
     */
    private var forceInterceptTouchEvent = false

    var onWindowVisibilityChangedListener: WindowVisibilityListener? = null

    override fun dispatchDraw(canvas: Canvas?) {
        val (width, height) = widgetSize
        canvas ?: return
        // Example: a view 300 px wide showing a 600 px widget gives scaleX 0.5.
        scaleX = this.width * 1f / width
        scaleY = this.height * 1f / height
        canvas.save()
        canvas.scale(scaleX, scaleY)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return false
        if (forceInterceptTouchEvent) return false
        // This is the inverse of the draw scale: with scaleX 0.5, a touch at x 100 maps to x 200
        // in child coordinates.
        val targetX: Float = ev.x / scaleX
        val targetY: Float = ev.y / scaleY
        // A copy is moved so the caller's event keeps its own coordinates, and the copy is
        // recycled once dispatch returns.
        val targetEvent: MotionEvent = MotionEvent.obtain(ev)
        targetEvent.setLocation(targetX, targetY)
        val result: Boolean = super.dispatchTouchEvent(targetEvent)
        targetEvent.recycle()
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (forceInterceptTouchEvent) return true
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val (width, height) = widgetSize
        // Children get bounds of the unscaled widget size, not the view's own bounds.
        super.onLayout(changed, left, top, left + width, top + height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (width, height) = widgetSize
        val providedWidth = MeasureSpec.getSize(widthMeasureSpec)
        val providedHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        // Children were measured at exactly the widget size, but the view itself reports the size
        // the parent offered.
        setMeasuredDimension(providedWidth, providedHeight)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        onWindowVisibilityChangedListener?.onWindowVisibilityChanged(visibility)
    }

    fun setCategory(category: String) {
        this.category = category
        forcedWidgetSize = null
    }

    fun setForceInterceptTouchEvent(force: Boolean) {
        forceInterceptTouchEvent = force
    }

    fun setForceWidgetSize(size: IntArray) {
        category = StringDecoder.decode("")
        forcedWidgetSize = size
    }

    interface WindowVisibilityListener {
        fun onWindowVisibilityChanged(visibility: Int)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Only views that are found get cached, so an id with no match is searched again on every
        // call. Entries stay until clearViews.
        val result = viewCache[id] ?: findViewById<View>(id)?.also { view -> viewCache[id] = view }
        return result
    }

}
