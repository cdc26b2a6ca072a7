/*
 * Center popup that lets the user add a new floating pet or swap it for the one already on screen.
 * On creation it remembers the current floating pet, but only when there is exactly one. It then
 * wires the clicks. Add and replace go through PetFloatManager, report 1 to the optional callback
 * and close the dialog. Close only dismisses.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.Callback2
import unnamed.EventTracker
import unnamed.PetFloatManager
import unnamed.StringDecoder

/**
 * 加养宠物到桌面窗口
 */
class AddPet4SingleDialog(context: Context, var petBean: PetBean, var callBack: Callback2<Int>? = null) : BaseCenterPopupView(context) {

    var mContext: Context = context
    /**
     * Stays null unless exactly one floating pet existed at onCreate; in that case replace swaps
     * nothing and only notifies and dismisses.
     */
    var pet1: PetBean? = null

    override fun onCreate() {
        super.onCreate()
        // pet1 is read once here, so changes to the floating pets while the dialog is open are not
        // seen by replace.
        loadPet1()
        bindClicks()
    }

    override fun onShow() {
        super.onShow()
        // Records a tracking event each time the popup is shown.
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    // With exactly one floating pet, that pet is the one a replace swaps out
    private fun loadPet1() {
        val list = PetFloatManager.getPetViews()
        if (list.size == 1) {
            pet1 = list[0].petBean
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_add_pet_for_single

    private fun bindClicks() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.clAddPet).setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            PetFloatManager.addPet(petBean)
            // Add and replace both report the same value 1, so the callback cannot tell which was
            // chosen.
            callBack?.call(1)
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.clReplacePet).setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            pet1?.let {
                // Hands over the captured pet as the one to swap out and petBean as the one to
                // show in its place.
                PetFloatManager.replacePet(it, petBean)
            }
            callBack?.call(1)
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // Width is the screen width less 64dp; for example, 1080px at density 3 gives 1080 - 192 =
        // 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }
}
