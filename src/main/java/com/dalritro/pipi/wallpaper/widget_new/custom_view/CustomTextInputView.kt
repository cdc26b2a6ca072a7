/*
 * Edits one EditConfig.CustomText in place. bindConfig stores the config, limits input to its
 * maximum length, and fills in the title, the text and a "(length/maximum)" counter. Each later
 * edit is written back into that same object before the listener is told. Until bindConfig is
 * called, currentText is null, so edits only set the counter to "(n/0)" and no listener fires.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class CustomTextInputView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null) : ConstraintLayout(context, attrs){

    interface TextChangeListener{
        fun onTextChange(text : EditConfig.CustomText)
    }

    private var currentText : EditConfig.CustomText? = null
    var listener : TextChangeListener? = null

    private val etInput: CustomEditText by lazy { findViewById<CustomEditText>(R.id.etInput) }
    private val tvCount: TextView by lazy { findViewById<TextView>(R.id.tvCount) }
    // The title view id comes from a different resource package
    private val tvTitle: TextView by lazy { findViewById<TextView>(com.dream.tmbz.R.id.tvTitle) }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_custom_text, this)

        etInput.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener{
            override fun onTextChange(text: String) {
                // Returns early when the text already equals the stored value, so an unchanged
                // value neither rewrites the counter nor notifies the listener.
                if(currentText?.text == text){
                    return
                }
                currentText?.text = text
                tvCount.text = "(${text.length}/${currentText?.maximum ?: 0})"
                currentText?.also {
                    listener?.onTextChange(it)
                }
            }
        })
    }

    fun bindConfig(text : EditConfig.CustomText){
        currentText = text
        // Replaces any filters already on the field with a single length limit taken from the
        // config.
        etInput.filters = arrayOf(InputFilter.LengthFilter(text.maximum))
        tvTitle.text = text.title
        etInput.setText(text.text)
        // The counter shows characters used over the limit, e.g. "hello" with maximum 10 gives
        // "(5/10)".
        tvCount.text = "(${text.text.length}/${currentText?.maximum ?: 0})"
    }
}
