/*
 * A RelativeLayout that inflates the same unlock layout as the service overlay into itself, sets
 * the locker to UNLOCK mode and logs clicks on its own area. Setup is posted, so it runs on a
 * later main-loop pass rather than in the constructor.
 */
package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView

import unnamed.StringDecoder

class UnLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {


    init {
        // Being clickable keeps taps on empty areas from reaching views underneath.
        setClickable(true)
        LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, this)
        // Posting defers setupView until after construction and inflation are finished.
        post{setupView(this)}
    }
    private fun prepareView() {}
    private fun logClick(view: View) {
        Tag.logTagged(StringDecoder.decode(""))
    }
    private fun setupView(view: UnLockView){
        view.apply {
            prepareView()
            setupLockerView()
            setupClickListener()
        }
    }
    private fun setupLockerView() {
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.UNLOCK)
    }
    private fun setupClickListener() =setOnClickListener(::logClick)


}
