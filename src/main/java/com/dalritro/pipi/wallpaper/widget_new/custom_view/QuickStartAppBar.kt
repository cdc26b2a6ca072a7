/*
 * A tile for a quick-start app that stacks a background image and an icon. Every child is clipped
 * to a rounded rectangle with radius cornerRadius, and a black stroke border is drawn on top while
 * the view is selected. The icon is measured as a square whose side is 60% of the shorter side of
 * the parent. bindAppBean chooses what to show from the bean, and it reads direction only at bind
 * time. So set the direction from XML or with setHorizontal or setVertical before binding.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.palette.graphics.Palette
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getDimenPixelSize
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.WidgetUtils

class QuickStartAppBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = -1
): FrameLayout(context, attrs, defStyle) {

    private val bgImage: ImageView
    private val iconImage: ImageView
    private val clipPath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.getDimenPixelSize(R.dimen.pipi_dp_4).toFloat()
    }

    private var bean: QuickStartAppBean? = null
    private var cornerRadius: Int = 0


    /***
     * 0代表纵向的
     * 1代表横向的
     */
    var direction = 0
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quick_start_app_bar, this)
        bgImage = findViewById(R.id.ivBg)
        iconImage = findViewById(R.id.ivIcon)
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.QuickStartAppBar)
            // index 0: corner radius, index 1: direction
            cornerRadius = typeArray.getDimensionPixelOffset(0, 0)
            direction = typeArray.getInt(1, 0)
            // The TypedArray is recycled only after both values have been read, because reading it
            // after recycle is not allowed.
            typeArray.recycle()
        }
    }

    /**
     * Clipping happens before super so the children are drawn inside the rounded shape. The border
     * is drawn after them so it sits on top. The clip is still active, so only the inner half of
     * the stroke is visible.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
        if (isSelected) {
            canvas?.drawPath(clipPath, borderPaint)
        }
    }

    /**
     * Only the icon gets a forced square size. For example, a 200x100 parent gives 60x60 (0.6 of
     * 100), and a 100x200 parent also gives 60x60. Every other child is measured normally.
     */
    override fun measureChildWithMargins(child: View?, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        if (child != null && child.id == iconImage.id) {
            val w = MeasureSpec.getSize(parentWidthMeasureSpec)
            val h = MeasureSpec.getSize(parentHeightMeasureSpec)
            if (w > h) {
                val size = (h * 0.6).toInt()
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                super.measureChildWithMargins(child, childWidthMeasureSpec, widthUsed, childHeightMeasureSpec, heightUsed)
            } else {
                val size = (w * 0.6).toInt()
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                super.measureChildWithMargins(child, childWidthMeasureSpec, widthUsed, childHeightMeasureSpec, heightUsed)
            }
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is reset first, so each resize replaces the rectangle instead of adding another
        // one to it.
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, 1f * w, 1f * h), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
    }

    val quickStartAppBean: QuickStartAppBean?
        get() = this.bean

    /**
     * The sources are tried in order: a non-empty fileUrl, then a nonzero resId, then a bitmap,
     * and otherwise both images are cleared. In the resId branch, resId only decides that the
     * branch runs. Directions 0 and 1 show verticalResId or horizontalResId, and resId itself is
     * used only for any other direction.
     */
    fun bindAppBean(bean: QuickStartAppBean) {
        this.bean = bean
        if (bean.fileUrl.isNotEmpty()) {
            WidgetUtils.loadImageInto(bean.fileUrl, bgImage)
            iconImage.setImageDrawable(null)
        } else if (bean.resId != 0){
            when (direction) {
                0 -> bgImage.setImageResource(bean.verticalResId)
                1 -> bgImage.setImageResource(bean.horizontalResId)
                else -> bgImage.setImageResource(bean.resId)
            }
            iconImage.setImageDrawable(null)
        } else if (bean.bitmap != null) {
            // The palette is computed synchronously on the calling thread, and the background
            // becomes a solid dominant color, with black as the fallback.
            val palette = Palette.from(bean.bitmap!!).generate()
            val dominantColor = palette.getDominantColor(Color.BLACK)
            bgImage.setImageDrawable(ColorDrawable(dominantColor))
            iconImage.setImageBitmap(bean.bitmap)
        } else {
            bgImage.setImageDrawable(null)
            iconImage.setImageDrawable(null)
        }
    }

    /**
     * This does not redraw an already bound bean, so call bindAppBean again after changing
     * direction.
     */
    fun setHorizontal() {
        this.direction = 1
    }

    fun setVertical() {
        this.direction = 0
    }
}
