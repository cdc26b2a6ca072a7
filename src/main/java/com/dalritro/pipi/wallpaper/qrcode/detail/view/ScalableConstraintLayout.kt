/*
 * A ConstraintLayout that resizes itself and its children by scaleFactor, relative to the size it
 * first laid out at. onSizeChanged records that first size. Each later onMeasure forces exact
 * specs of base size times scaleFactor. It also rescales every child's layout params and text by
 * the ratio from lastScaleFactor, so each change builds on the previous scale instead of the
 * original values. Setting scaleFactor starts that relayout.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.Logger

class ScalableConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tag = ""

    // Size recorded on the first layout, used as the unscaled reference size
    private var baseWidth: Int = 0

    private var baseHeight: Int = 0

    /**
     * This is the scale already applied to the children, and only onMeasure updates it, after
     * rescaling them.
     */
    var lastScaleFactor: Float = 1f

    var scaleFactor: Float = 1f
        set(value) {
            field = value
            requestLayout()
        }


    // Multiplies the child's size, margins, constraint limits and text size by the change from lastScaleFactor to scaleFactor
    private fun scaleChildLayout(view: View) {
        // An equal factor means the children already match, so repeated measure passes leave them
        // alone.
        if (lastScaleFactor == scaleFactor) return
        // For example, going from 1.0 to 1.5 gives a factor of 1.5. Going back to 1.0 gives 1/1.5,
        // about 0.667. Because toInt truncates, sizes may not return exactly to their old values.
        val factor = scaleFactor / lastScaleFactor
        // The cast requires every child to carry ConstraintLayout.LayoutParams.
        val params = view.layoutParams as LayoutParams
        // Only fixed sizes are scaled. Zero and negative values, meaning match-constraint,
        // match_parent and wrap_content, are kept as they are.
        if (params.width > 0)
            params.width = (params.width * factor).toInt()
        if (params.height > 0)
            params.height = (params.height * factor).toInt()
        params.leftMargin = (params.leftMargin * factor).toInt()
        params.topMargin = (params.topMargin * factor).toInt()
        params.rightMargin = (params.rightMargin * factor).toInt()
        params.bottomMargin = (params.bottomMargin * factor).toInt()
        params.matchConstraintMaxWidth = (params.matchConstraintMaxWidth * factor).toInt()
        params.matchConstraintMaxHeight = (params.matchConstraintMaxHeight * factor).toInt()
        params.matchConstraintMinWidth = (params.matchConstraintMinWidth * factor).toInt()
        params.matchConstraintMinHeight = (params.matchConstraintMinHeight * factor).toInt()
        view.layoutParams = params
        if (view is TextView) {
            val text = view.text
            Logger.log(tag, "" + text + "" + params.width + "" + params.height)
            val ts = view.textSize
            // textSize is in pixels, so the scaled size is set in COMPLEX_UNIT_PX to avoid a
            // second density conversion.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts * factor)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Before the first onSizeChanged the base is still 0, so the parent's specs are used and
        // no child is touched.
        if (baseWidth > 0 && baseHeight > 0) {
            // For example, a base of 400x600 at scaleFactor 0.5 measures exactly 200x300, whatever
            // the parent offers.
            val width = (baseWidth * scaleFactor).toInt()
            val height = (baseHeight * scaleFactor).toInt()
            val widthSpec = MeasureSpec.makeMeasureSpec(
                width,
                MeasureSpec.EXACTLY
            )
            val heightSpec = MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.EXACTLY
            )
            val childCount = childCount
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                scaleChildLayout(childAt)
            }
            // This is recorded after every child is rescaled, so the next pass computes its factor
            // from this scale.
            lastScaleFactor = scaleFactor
            super.onMeasure(widthSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The base is captured only while either dimension is still 0, so size changes caused by
        // scaling don't move the reference.
        if (baseWidth == 0 || baseHeight == 0) {
            baseWidth = w
            baseHeight = h
        }
    }
}
