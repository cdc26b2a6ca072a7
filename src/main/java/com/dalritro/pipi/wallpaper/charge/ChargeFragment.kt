/*
 * Shows the charge animation inside the hosting activity instead of as a system overlay, and keeps
 * ChargeManager's player in step with the fragment lifecycle. showChargeView adds the float view
 * and starts the video. onPause and onResume pause and resume the player. onDetach pauses it,
 * clears overlayShown and unregisters from EventBus. Any TypeHolder event posted on EventBus
 * finishes the activity.
 */
package com.dalritro.pipi.wallpaper.charge

import android.view.ViewGroup
import com.talratra.guang.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecoder
import unnamed.TypeHolder

class ChargeFragment : BaseFragment() {

    companion object {
        /**
         * Shared by all instances: it is true from showChargeView until onDetach.
         */
        var overlayShown = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_charge
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun showChargeView() {
        val decorView = requireActivity().window.decorView as ViewGroup
        // The view goes on the activity's decor view, so it sits above the fragment's own layout.
        decorView.addView(ChargeManager.createFloatView(requireContext()))
        ChargeManager.playWallpaperVideo(requireContext())
        overlayShown = true
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        Tag.logShared(StringDecoder.decode(""))
        ChargeManager.pausePlayer()
        overlayShown = false
        // This pairs with the register call in registerEventBus.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: TypeHolder) {
        Tag.logShared(StringDecoder.decode(""))
        requireActivity().finish()
    }

    override fun onPause() {
        super.onPause()
        ChargeManager.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        ChargeManager.resume()
    }
}
