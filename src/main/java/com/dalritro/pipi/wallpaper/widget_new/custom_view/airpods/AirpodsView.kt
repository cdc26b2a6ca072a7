/*
 * Draws a card with earbud, case and battery views whose look is picked by a style code.
 * setAirpodsStyle clears the view and inflates the one style layout. It then sets images and text
 * colours for the matched AirpodsStyleEnum, starts a Lottie animation loaded in the background,
 * and finally stores contentView. setBatteryLevel and setAirpodsName do nothing until that has
 * happened. Each new style call rebuilds the children, so the name and battery must be set again
 * after it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import kotlin.jvm.JvmOverloads
import com.airbnb.lottie.LottieCompositionFactory
import unnamed.StringDecoder

class AirpodsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Null until setAirpodsStyle runs; both setters return early while it is null.
     */
    private var contentView: View? = null


    fun setBatteryLevel(airpodsBatteryLevel: Int, isCarging: Boolean) {
        val contentView = contentView ?: return
        // Drawable levels run from 0 to 10000, so the percent is multiplied by 100: 75 becomes
        // 7500 and 100 becomes 10000.
        val batteryLevel = airpodsBatteryLevel * 10 * 10
        // The left bud, right bud and case all show the same value, e.g. "75%" on all three.
        val batteryText = "$airpodsBatteryLevel%"
        // GONE hides the charge icons without keeping their space.
        val chargeVisibility = if (isCarging) View.VISIBLE else View.GONE
        contentView.findViewById<ImageView>(R.id.ivLeftBattery)
                .drawable.level = batteryLevel
        contentView.findViewById<ImageView>(R.id.ivRightBattery)
                .drawable.level = batteryLevel
        contentView.findViewById<ImageView>(R.id.ivCaseBattery)
                .drawable.level = batteryLevel

        contentView.findViewById<TextView>(R.id.tvLeftBattery).text = batteryText
        contentView.findViewById<TextView>(R.id.tvRightBattery).text = batteryText
        contentView.findViewById<TextView>(R.id.tvCaseBattery).text = batteryText

        contentView.findViewById<ImageView>(R.id.ivLeftCharge).visibility = chargeVisibility
        contentView.findViewById<ImageView>(R.id.ivRightCharge).visibility = chargeVisibility
        contentView.findViewById<ImageView>(R.id.ivCaseCharge).visibility = chargeVisibility
    }

    fun setAirpodsName(airpodsName: String) {
        val contentView = contentView ?: return
        contentView.findViewById<TextView>(R.id.tvName).text = airpodsName
    }


    fun setAirpodsStyle(style: String) {

        // Clears the previous style's views so repeated calls don't stack layouts.
        removeAllViews()

        // Matches on widgetCode and takes the first match; an unknown code falls back to Xiao.
        val airpodsStyleEnum = AirpodsStyleEnum.values().find {
            it.widgetCode == style
        } ?: AirpodsStyleEnum.Xiao

        // When a root is given, inflate attaches the layout and returns the root. So contentView
        // is this view itself, and later lookups search all of its children.
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_airpods_style_1, this)

        val animationView = contentView.findViewById<LottieAnimationView>(R.id.animationView)

        // The composition loads in the background, and the listener applies it only once loading
        // succeeds, which can be after this method has returned.
        LottieCompositionFactory.fromAsset(
                context, StringDecoder.decode("") +
                airpodsStyleEnum.resName + StringDecoder.decode("")
        ).addListener {
            // Points image lookups at the matched style's folder before the composition is
            // applied.
            animationView.imageAssetsFolder = StringDecoder.decode("") +
                    airpodsStyleEnum.resName + StringDecoder.decode("")
            animationView.setComposition(it)
            // Resets progress so each style change plays the animation from its first frame.
            animationView.progress = 0f
            animationView.playAnimation()
        }

        // Only these two styles swap images and colours; any other style keeps what the layout
        // defines.
        when (airpodsStyleEnum) {
            AirpodsStyleEnum.Xiao -> {
                contentView.findViewById<ImageView>(R.id.ivLeft).setImageResource(R.mipmap.ic_airpods_style_xiao_l)
                contentView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_airpods_style_xiao_r)
                contentView.findViewById<ImageView>(R.id.ivCase).setImageResource(R.mipmap.ic_airpods_style_xiao_case)
                contentView.findViewById<ImageView>(R.id.ivLeftBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                contentView.findViewById<ImageView>(R.id.ivRightBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                contentView.findViewById<ImageView>(R.id.ivCaseBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                contentView.findViewById<ImageView>(R.id.ivLeftCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivRightCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivCaseCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)

                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // valid colour.
                val batteryTextColor = Color.parseColor(StringDecoder.decode(""))
                contentView.findViewById<TextView>(R.id.tvLeftBattery).setTextColor(batteryTextColor)
                contentView.findViewById<TextView>(R.id.tvRightBattery).setTextColor(batteryTextColor)
                contentView.findViewById<TextView>(R.id.tvCaseBattery).setTextColor(batteryTextColor)

                contentView.findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
            }
            AirpodsStyleEnum.Taikongren -> {
                contentView.findViewById<ImageView>(R.id.ivLeft).setImageResource(R.mipmap.ic_airpods_style_taikongren_l)
                contentView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_airpods_style_taikongren_r)
                contentView.findViewById<ImageView>(R.id.ivCase).setImageResource(R.mipmap.ic_airpods_style_taikongren_case)
                contentView.findViewById<ImageView>(R.id.ivLeftBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                contentView.findViewById<ImageView>(R.id.ivRightBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                contentView.findViewById<ImageView>(R.id.ivCaseBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                contentView.findViewById<ImageView>(R.id.ivLeftCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivRightCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivCaseCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)

                val batteryTextColor = Color.parseColor(StringDecoder.decode(""))
                contentView.findViewById<TextView>(R.id.tvLeftBattery).setTextColor(batteryTextColor)
                contentView.findViewById<TextView>(R.id.tvRightBattery).setTextColor(batteryTextColor)
                contentView.findViewById<TextView>(R.id.tvCaseBattery).setTextColor(batteryTextColor)

                contentView.findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
            }
            else -> {
            }
        }

        // Stored last, so the battery and name setters stay no-ops until the new layout is fully
        // set up.
        this.contentView = contentView

    }


}
