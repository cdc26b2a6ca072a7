/*
 * Full-screen guide popup with the guide layout. A tap anywhere on the content dismisses it. A tap
 * on the video image first opens WebViewActivity and then dismisses.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.web.WebViewActivity

class KYGuideDialog(mContext: Context) : BaseFullScreenPopupView(mContext) {


    /**
     * Kept as a property so the image click handler can pass it to WebViewActivity.start.
     */
    var mContext: Context = mContext

    override fun onCreate() {
        super.onCreate()
        contentView.setOnClickListener {

            dismiss()
        }

        findViewById<ImageView>(R.id.imgVideo).setOnClickListener {

            WebViewActivity.start(mContext)

            dismiss()

        }

    }

    var showAd4GuideDismiss = true //是否消失后展示广告视频

    override fun getImplLayoutId(): Int {
        return R.layout.guide_ku_yin
    }

    interface CloseListener{
        fun close()
    }


}
