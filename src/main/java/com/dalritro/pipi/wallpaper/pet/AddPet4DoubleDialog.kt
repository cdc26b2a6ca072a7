/*
 * Shows a centered popup that previews the first two pets from PetFloatManager and lets the user
 * replace either one with petBean. onCreate fills pet1 and pet2 in loadPreviews before it binds
 * the click listeners, and the replace handlers act on whatever those fields hold. Each close,
 * replace and show records a tracking event. Both replace actions report 1 through callBack and
 * then dismiss the popup.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback2
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PetFloatManager
import unnamed.StringDecoder

class AddPet4DoubleDialog(
    var mContext: Context,
    var petBean: PetBean,
    var callBack: Callback2<Int>?=null,
) : BaseCenterPopupView(mContext) {
    /**
     * These stay null unless loadPreviews finds at least two pet views. In that case the replace
     * handlers skip replacePet but still invoke callBack and dismiss.
     */
    var pet1: PetBean? = null
    var pet2: PetBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_double
    }

    override fun getMaxWidth(): Int {
        // For example, a screen 1080 px wide at density 3 loses 192 px, which caps the popup at
        // 888 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        loadPreviews()
        bindClickListeners()
    }
    private fun loadPreviews() {
        val petViews = PetFloatManager.getPetViews()
        // With fewer than two pet views, the method returns before loading either image, so both
        // previews keep their layout defaults.
        if (petViews.size < 2) {
            return
        }
        pet1 = petViews[0].petBean
        Glide.with(mContext)
            .load(pet1?.previewImage)
            .into(findViewById<ImageView>(R.id.imgPet1))
        pet2 = petViews[1].petBean
        Glide.with(mContext)
            .load(pet2?.previewImage)
            .into(findViewById<ImageView>(R.id.imgPet2))
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { view ->
            onCloseClick(view)
        }
        findViewById<TextView>(R.id.tvReplacePet1).setOnClickListener { view ->
            onReplacePet1Click(view)
        }
        findViewById<TextView>(R.id.tvReplacePet2).setOnClickListener { view ->
            onReplacePet2Click(view)
        }
    }

    private fun onCloseClick(view: View) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
        )
        dismiss()
    }

    private fun onReplacePet1Click(view: View) {
        // The event carries the name of the pet being replaced, or an empty string when pet1 is
        // null.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                pet1?.wallpaperName.orEmpty()
            )
        )
        pet1?.let {
            PetFloatManager.replacePet(it, petBean)
        }
        // The callback receives 1 whichever pet was chosen and whether or not a replacement took
        // place.
        callBack?.call(1)
        dismiss()
    }

    private fun onReplacePet2Click(view: View) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                pet2?.wallpaperName.orEmpty()
            )
        )
        pet2?.let {
            PetFloatManager.replacePet(it, petBean)
        }
        callBack?.call(1)
        dismiss()
    }

    /**
     * A tracking event is recorded every time the popup is shown, not only on its first creation.
     */
    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
        )
    }
}
