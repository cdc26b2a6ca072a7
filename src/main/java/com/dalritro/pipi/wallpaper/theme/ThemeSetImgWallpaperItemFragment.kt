/*
 * Shows a preview of a theme's first wallpaper and moves the host activity's pager forward when a
 * PageSwitchEvent arrives. loadData registers with the default EventBus and picks the wallpaper.
 * initViews loads that wallpaper's wpUrl into imgPre with Glide, so nothing is shown unless
 * loadData has already run. onDestroy undoes the registration.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PageSwitchEvent
import unnamed.StringDecoder

/**
 * Theme setup page that previews the theme's image wallpaper.
 */
class ThemeSetImgWallpaperItemFragment : BaseFragment() {

    var theme: ThemeBean? = null
    var label: String? = ""

    /**
     * Null when theme is null or its wps list is empty; otherwise it is that list's first entry.
     */
    var selectedWallpaper: ThemeWallpaperBean? = null

    /**
     * Delivered on the main thread because it touches views: a toast is shown, then vpThemeSet
     * animates to index 1, and any exception is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageSwitchEvent) {
        ToastUtils.showShort(StringDecoder.emptyString(""))
        try {
            activity?.findViewById<ViewPager2>(R.id.vpThemeSet)?.setCurrentItem(1, true)
        } catch (e: Exception) {
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_img_wallpaper_item
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
        super.loadData()
        EventBus.getDefault().register(this)
        // takeIf skips empty lists so it[0] cannot throw; with three wallpapers, index 0 is
        // chosen.
        theme?.wps?.takeIf { it.size > 0 }?.let {
            selectedWallpaper = it[0]
        }

    }

    override fun initViews() {
        super.initViews()
        selectedWallpaper?.wpUrl?.let {
            Glide.with(requireContext()).load(it).into(requireView().findViewById<ImageView>(R.id.imgPre))
        }
    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
            EventTracker.trackEvent(StringDecoder.emptyString(""), EventTracker.buildEventParams(
                StringDecoder.emptyString("")
                , StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString("")))
            if (theme != null) {
                selectedWallpaper
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
