/*
 * Base activity for screens that receive a VIP result: it refreshes the gift presenter, dismisses
 * the wallpaper popup, may post a close event, then finishes. A companion-held helper carries the
 * source page for both back handling and results, and is cleared on destroy.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import unnamed.CloseEvent
import unnamed.NewUserGiftPresenter
import unnamed.PageEvent
import unnamed.StringDecoder
import unnamed.VipResultListener

abstract class BaseVipActivity : BaseActivity(), VipResultListener {

    override fun onBackPressed() {
        if (currentHelper?.fromPage == PageTag.TRANSPARENT.des) {
            EventBus.getDefault().post(PageEvent(PageTag.TRANSPARENT.des))
        }
        super.onBackPressed()
    }

    override fun onVipResult(code: Int) {
        NewUserGiftPresenter.refreshGift()
        WallPaperModuleHelper.getPopupView()?.get()?.dismiss()
        if (currentHelper?.fromPage == StringDecoder.decode("")) {
            EventBus.getDefault().post(CloseEvent())
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentHelper = null
    }

    companion object {
        /**
         * Shared by all instances; any instance's onDestroy nulls it, so it must be set again
         * before the next screen reads it.
         */
        var currentHelper: EventHelper? = null
    }

}
