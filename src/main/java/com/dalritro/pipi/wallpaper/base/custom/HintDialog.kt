/*
 * Shows a centered confirmation popup whose message is built from three text pieces with
 * SpanUtils. The middle piece depends on textType and is colored. Only the right button reports 1
 * to callBack before dismissing; the close image and the left button just dismiss.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback2
import unnamed.StringDecoder

class HintDialog(
    var mContext: Context, var textType: Int = 0, var callBack: Callback2<Int>? = null
) : BaseCenterPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvContext).post {
            SpanUtils.with(findViewById(R.id.tvContext))
                .append(StringDecoder.decode(""))
                .append(
                    when(textType){
                        // textType values 0, 1 and 2 each pick their own piece, and any other
                        // value falls to the else branch.
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        2 -> StringDecoder.decode("")
                        else -> StringDecoder.decode("")
                    }
                )
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .create()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            callBack?.call(1)
            dismiss()
        }
    }

    /**
     * Equal to the popup width, fixing the popup at screen width minus 64dp in pixels; for
     * example, a 1080 px screen at 3x density gives 1080 - 192 = 888 px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun getImplLayoutId() = R.layout.dialog_layout_hint
}
