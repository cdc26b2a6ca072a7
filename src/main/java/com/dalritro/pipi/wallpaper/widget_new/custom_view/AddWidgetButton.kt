/*
 * A FrameLayout inflates a button row with an icon and text, plus a Lottie loading animation, and
 * switches between showing the row and showing the animation. XML attributes set the text, the
 * icon, the icon visibility and the text colour during construction, and the view then starts in
 * the button state. showButton and showLoading change the enabled flag and which child is visible.
 * A map holds views found by id until clearViewCache empties it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R

class AddWidgetButton : FrameLayout {
    private val llButton: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llButton) }
    private val ivIcon: ImageView by lazy { findViewById<ImageView>(com.dream.tmbz.R.id.ivIcon) }
    private val tvText: TextView by lazy { findViewById<TextView>(com.dream.tmbz.R.id.tvText) }
    private val laLoading: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.laLoading) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating first lets the lazy lookups above find their children when they are first
        // used.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_add_button, this)
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.AddWidgetButton)
            val buttonText = ta.getString(3) ?: ""
            // If no icon attribute is set, the default mipmap icon is used.
            val buttonIcon = ta.getResourceId(1, R.mipmap.icon_play_widget_detail)
            val buttonIconVisibility = ta.getInt(2, View.VISIBLE)
            val buttonTextColor = ta.getColor(0, Color.WHITE)
            ivIcon.visibility = buttonIconVisibility
            tvText.setTextColor(buttonTextColor)
            setText(buttonText)
            setIcon(buttonIcon)
            // The TypedArray is recycled only after every attribute has been read.
            ta.recycle()
        }
        // With or without attributes, the view starts with the button shown and the loading
        // animation hidden.
        showButton()
    }

    fun setIcon(id: Int) {
        ivIcon.setImageResource(id)
    }

    fun setIconVisible(visibility: Int) {
        ivIcon.visibility = visibility
    }

    fun setText(text: String) {
        tvText.text = text
    }

    fun showButton() {
        isEnabled = true
        llButton.isVisible = true
        laLoading.isVisible = false
    }

    fun showLoading() {
        // While loading, the view is disabled and the button row is hidden.
        isEnabled = false
        llButton.isVisible = false
        laLoading.isVisible = true
    }

    // Views already looked up by id, so repeated lookups skip findViewById
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only ids that are found get cached, so an id that is not found is looked up again on every
     * call.
     */
    fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
