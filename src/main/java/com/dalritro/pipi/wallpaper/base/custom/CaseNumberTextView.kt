/*
 * A text view that opens a link whenever it is tapped: its setOnClickListener override discards
 * any listener passed in and installs one that starts an activity for a fixed intent action and
 * URI. The call in init installs that handler at construction.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import unnamed.StringDecoder

class CaseNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setOnClickListener(null)
    }

    private fun openLink() {
        val uri = Uri.parse(StringDecoder.emptyString(""))
        val intent = Intent(StringDecoder.emptyString(""), uri)
        context.startActivity(intent)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener {
            openLink()
        }
    }
}
