/*
 * A builder-style popup: the setters and setListener only store values and callbacks, and onCreate
 * reads them once to fill the texts, bold one button and wire the clicks, so all of them must be
 * called before the dialog is created.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * A title, a text and two buttons. The left button cancels, the right one confirms; [Mode] names the button
 * shown as the main one. Either button closes the dialog, then tells the listener.
 */
class GeneralDialog(context: Context) : BaseCenterPopupView(context) {

    enum class Mode { LEFT, RIGHT }

    interface GeneralDialogListener {
        fun onLeftClick()
        fun onRightClick()
    }

    interface GeneralListener {
        fun onConfirm()
        fun onCancel()
    }

    private var title: CharSequence = ""
    private var content: CharSequence = ""
    /**
     * Kept as a String and compared with Mode.LEFT.name; any other value, including "left" in
     * lower case, bolds the right button.
     */
    private var mode = Mode.RIGHT.name
    /**
     * No-op defaults: without setListener, a click only dismisses the dialog.
     */
    private var onLeft: () -> Unit = {}
    private var onRight: () -> Unit = {}

    fun setTitle(title: CharSequence) = apply { this.title = title }
    fun setContent(content: CharSequence) = apply { this.content = content }
    fun setMode(mode: String) = apply { this.mode = mode }

    fun setListener(listener: GeneralDialogListener) = apply {
        onLeft = listener::onLeftClick
        onRight = listener::onRightClick
    }

    /**
     * Replaces whatever an earlier setListener call set; onCancel goes to the left button and
     * onConfirm to the right.
     */
    fun setListener(listener: GeneralListener) = apply {
        onLeft = listener::onCancel
        onRight = listener::onConfirm
    }

    override fun getImplLayoutId() = R.layout.layout_dialog_general

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvGeneralTitle).text = title
        findViewById<TextView>(R.id.tvGeneralContent).text = content
        val left = findViewById<TextView>(R.id.tvLeft)
        val right = findViewById<TextView>(R.id.tvRight)
        (if (mode == Mode.LEFT.name) left else right).setTypeface(null, Typeface.BOLD)
        left.setOnClickListener { dismiss(); onLeft() }
        right.setOnClickListener { dismiss(); onRight() }
    }
}
