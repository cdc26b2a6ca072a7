/*
 * Shows a centered tutorial popup; the close icon only dismisses it, while confirm dismisses it
 * and then calls AppNavigator.navigate with the stored context.
 */
package com.dalritro.pipi.wallpaper.theme.tutoria

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.AppNavigator

class ThemeSetupTutorialDialog(mContext: Context) : BaseCenterPopupView(mContext) {
    /**
     * Kept as a property so the confirm listener can pass it to AppNavigator after dismissing.
     */
    var mContext: Context = mContext
   
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            AppNavigator.navigate(mContext)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_setup_tutorial
    }  
}
