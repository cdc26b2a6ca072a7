/*
 * Bottom popup that offers VIP for a theme. onCreate fills in the theme author's photo and name.
 * It then wires the close button to dismiss and the grant button to open the VIP flow and dismiss.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper

import de.hdodenhof.circleimageview.CircleImageView

import com.bumptech.glide.Glide
import unnamed.VipNavigator

/**
 * 说明：主题里的vip 打开
 */
class OpenVip4ThemeDialog(var mContext: Context, var themeBean: ThemeBean) : BaseBottomPopupView(mContext) {

    public override fun getImplLayoutId(): Int = R.layout.dialog_open_vip_for_theme

    public override fun onCreate() {
        super.onCreate()
        // A null author, headUrl or name skips only that part, which leaves the layout's default
        // in place.
        themeBean.author?.run {
            headUrl?.run {
                Glide.with(mContext)
                    .load(this)
                    .into(findViewById<CircleImageView>(R.id.imgAuthorPhoto))
            }

            name?.run {
                findViewById<TextView>(R.id.tvAuthorName).setText(this)
            }
        }

        findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener { closeDialog(it) }
        findViewById<TextView>(R.id.tvGrantVip)
            .setOnClickListener { grantVip(it) }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    /**
     * Navigates before dismissing and passes a fresh EventHelper on each tap.
     */
    private fun grantVip(view: View) {
        VipNavigator.navigateToVip(mContext, EventHelper())
        dismiss()
    }
}
