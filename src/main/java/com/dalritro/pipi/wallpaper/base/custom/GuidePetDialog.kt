/*
 * Shows a full-screen guide popup with two ways out, each of which records a tracking event before
 * it dismisses. The close button only dismisses. Tapping the pet image starts PetAct, then clears
 * showAd4GuideDismiss and dismisses. When the popup is dismissed, the optional CloseCallback runs
 * only while showAd4GuideDismiss is still true. So the callback fires after the close button and
 * after any other dismissal, but not after leaving through the pet image. A tracking event is also
 * sent each time the popup is shown.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.pet.PetAct
import kotlinx.android.synthetic.main.guide_look_pet.view.*
import unnamed.EventTracker
import unnamed.StringDecoder

class GuidePetDialog constructor(context: Context, callback: CloseCallback? = null) : BaseFullScreenPopupView(
    context
) {
    var mContext = context
    var callback = callback
    /**
     * Gates CloseCallback in onDismiss. It starts true and is cleared by openPetActivity or by the
     * public setter.
     */
    private var showAd4GuideDismiss = true
    override fun onBindViews() {
        super.onBindViews()
        closeButton.setOnClickListener {
            onDismissClick()
        }
        imgHomePet.setOnClickListener {
            openPetActivity()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.decrypt(""),
            EventTracker.buildParams(
                StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // This check applies to every dismissal path, including dismissals started outside this
        // class.
        if (showAd4GuideDismiss) {
            callback?.close()
        }
    }

    private fun onDismissClick() {
        EventTracker.track(
            StringDecoder.decrypt(""),
            EventTracker.buildParams(
                StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt("")
            )
        )
        dismiss()
    }

    private fun openPetActivity() {
        EventTracker.track(
            StringDecoder.decrypt(""),
            EventTracker.buildParams(
                StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt("")
            )
        )
        mContext.startActivity(Intent(mContext, PetAct::class.java))

        // The flag is cleared before dismiss(), so onDismiss sees false and skips the callback for
        // this path.
        showAd4GuideDismiss = false
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_pet
    }

    interface CloseCallback {
        fun close()
    }

    fun isShowAd4GuideDismiss(): Boolean {
        return showAd4GuideDismiss
    }

    /**
     * Lets a caller turn the callback off before dismissing the popup, or turn it back on.
     */
    fun setShowAd4GuideDismiss(showAd4GuideDismiss: Boolean) {
        this.showAd4GuideDismiss = showAd4GuideDismiss
    }
}
