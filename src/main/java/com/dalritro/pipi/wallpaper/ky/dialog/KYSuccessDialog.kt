/*
 * Centered success popup that shows dayNum and a three-part colored message whose middle part
 * opens the QQ customer service link. The close image and confirm text only dismiss it, and each
 * dismissal then runs closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.LinkType
import unnamed.LinkOpener
import unnamed.StringDecoder

class KYSuccessDialog(
    var activity: Activity,
    var closeCallback: () -> Unit
) : BaseCenterPopupView(activity) {

    /**
     * Read only in onCreate, so a different value must be set before onCreate runs for it to
     * appear; it defaults to 7.
     */
    var dayNum = 7

    /**
     * Same cap as the other result dialogs: screen width minus 80 dp.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvNum).text = dayNum.toString()
        // With SpanUtils, each setForegroundColor or setClickSpan applies to the segment appended
        // just before it. This makes only the second segment clickable. create() writes the
        // finished text into tvInfo.
        SpanUtils.with(findViewById<TextView>(R.id.tvInfo))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .setClickSpan(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    // Uses the activity held as a property to open the customer service link.
                    LinkOpener.openLink(activity, LinkType.QQ_CUSTOMER_SERVICES)
                }

            })
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ky_success
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base teardown, so the caller is notified on every kind of dismissal.
        closeCallback.invoke()
    }

}
