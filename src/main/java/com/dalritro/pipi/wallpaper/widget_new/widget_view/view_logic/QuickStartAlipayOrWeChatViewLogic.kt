/*
 * Builds and binds quick-start shortcut widgets in three sizes. createView inflates a layout
 * chosen by entity code, and bindContent fills in that layout's icons, logo and titles.
 * bindContent also adds the view's TextViews to the instance list textViews, which updateTextColor
 * reads, so bindContent must run first or a text color update changes nothing. The background
 * color and alpha methods look up the ivBg ImageView and return quietly when the layout lacks it.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetEntity
import unnamed.WidgetUtils

class QuickStartAlipayOrWeChatViewLogic {

    /**
     * Shared state: bindContent appends to this list and updateTextColor reads it. The view
     * parameter of updateTextColor is not used to find labels.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * Both 42 codes share one layout and both 44 codes share another. Any other code, including
     * the 22 codes, gets the 22 layout. The view is inflated with a null parent, so no parent
     * applies the root's layout params.
     */
    fun createView(context: Context, en: WidgetEntity): View {
        // 根据widgetType加载不同的布局
        return when (en.code) {
            WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code -> {
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_42, null)
            }

            WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code -> {
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_44, null)
            }

            else -> {
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_22, null)
            } // 默认布局
        }
    }

    /**
     * Works only on TextViews gathered by an earlier bindContent call; if the list is empty,
     * nothing changes. The fallback callback sets white.
     */
    fun updateTextColor(view: View,bean: ColorBean){
        // 更新所有 TextView 的文字颜色
        textViews.forEach { textView ->
            TextColorApplier.applyTextColor(textView, bean) {
                textView.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * choose is the color the user picked. choose1 only supplies the string that Color.parseColor
     * reads in the fallback, and that call throws IllegalArgumentException if the string is not a
     * valid color.
     */
    fun updateBackground(view: View,choose: BackgroundColorChoose,choose1: BackgroundColorChoose) {
        val bg = view.findViewById<ImageView>(R.id.ivBg)?:return
        BackgroundColorApplier.applyBackgroundColor(view.context, bg, choose) {
            // 使用默认背景颜色
            bg.setBackgroundColor(Color.parseColor(choose1.color))
        }

    }

    fun setBackgroundResource(view: View,alpha: Int) {
        // 更新背景
        val bg = view.findViewById<ImageView>(R.id.ivBg)

        // Nothing happens when the layout has no ivBg.
        bg?.let { ImageAlphaApplier.applyAlpha(it, alpha) }
    }

    fun bindContent(context: Context, view: View, en: WidgetEntity ) {
        // TextViews are collected before the size-specific binding, so updateTextColor later
        // reaches the same title views that the binders fill.
        WidgetUtils.collectTextViews(view, textViews)
        // This branching matches createView, so each binder looks up ids that its inflated layout
        // actually has.
        when (en.code) {
            WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code -> {
                bind42Layout(context, view, en)
            }

            WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code -> {
                bind44Layout(context, view, en)
            }

            else -> {
                bind22Layout(context, view, en)
            } // 默认布局
        }
    }

    private fun bind22Layout(context: Context, view: View, en: WidgetEntity) {
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        val ivLogo = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivLogo)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        // Only the code in the first branch gets the first set of scan icon, logo and title. Every
        // other code that reaches here gets the second set, including codes no branch names.
        when(en.code) {
            WidgetType.Quick_Start_Alipay_22.code -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_alipay_icon)
                tvTitle.text = StringDecoder.decode("")
            }

            else -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_wechat_icon)
                tvTitle.text = StringDecoder.decode("")
            }
        }
    }

    private fun bind42Layout(context: Context, view: View, en: WidgetEntity) {

    }

    private fun bind44Layout(context: Context, view: View, en: WidgetEntity) {
        // Ids from com.dream.tmbz.R and from the app's R are mixed. All of them must exist in the
        // 44 layout, because a null result from findViewById would fail at the first setter call.
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        val ivLogo = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivLogo)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        val ivIcon2 = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivIcon2)
        val tvTitle2 = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTitle2)

        val ivIcon3 = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivIcon3)
        val tvTitle3 = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTitle3)

        // Besides the scan icon, logo and title shared with the 22 layout, the 44 layout has two
        // more icon and title rows, and their images differ by code.
        when(en.code) {
            WidgetType.Quick_Start_Alipay_44.code -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_alipay_icon)
                tvTitle.text = StringDecoder.decode("")

                ivIcon2.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_payment)
                tvTitle2.text = StringDecoder.decode("")

                ivIcon3.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_payment)
                tvTitle3.text = StringDecoder.decode("")
            }

            else -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_wechat_icon)
                tvTitle.text = StringDecoder.decode("")

                // In this branch row two gets the buscode icon and row three the payment icon,
                // while the first branch puts a payment icon in both rows.
                ivIcon2.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_buscode)
                tvTitle2.text = StringDecoder.decode("")

                ivIcon3.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_payment)
                tvTitle3.text = StringDecoder.decode("")
            }
        }
    }
}
