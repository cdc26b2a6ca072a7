/*
 * Reports text changes to a listener only after typing pauses. Each edit cancels and re-posts a
 * 300 ms runnable, so a burst of keystrokes gives one callback with the final text. The String
 * setText overload marks its change so the watcher ignores it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnTextChangeListener {
        fun onTextChange(text: String)
    }

    private var onTextChangeListener: OnTextChangeListener? = null

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        onTextChangeListener = listener
    }

    /**
     * True only while super.setText runs; the watcher sees it because afterTextChanged fires
     * during that call.
     */
    private var isSettingText = false

    // Sets text without triggering the delayed change notification
    fun setText(text: String) {
        isSettingText = true
        super.setText(text)
        isSettingText = false
    }

    /**
     * Kept as one instance so removeCallbacks can cancel the pending post by identity.
     */
    private val delayedTextCheck = Runnable {
        notifyTextChanged(this)
    }

    companion object {
        private fun notifyTextChanged(editText: CustomEditText) {
            // Returns without notifying if the text is null.
            val textString = editText.text?.toString() ?: return
            editText.onTextChangeListener?.onTextChange(textString)
        }
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || isSettingText) return

                // Cancelling before re-posting debounces: keys at 0, 100 and 200 ms give one
                // callback at about 500 ms.
                removeCallbacks(delayedTextCheck)
                postDelayed(delayedTextCheck, 300L)
            }
        })
    }
}
