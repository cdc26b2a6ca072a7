package com.dalritro.pipi.wallpaper.detail

import unnamed.ResultCallback2
import unnamed.UnitObject

/** The VIP dialog shown once before a free item's ad: a paid VIP (result 1) goes on, closing it falls back to the ad (onFailure). */
class VipDialogFallbackCallback(private val callback: ResultCallback2<Int, Int>) : (Int) -> UnitObject {
    override fun invoke(result: Int): UnitObject {
        if (result == 1) callback.onSuccess(0) else callback.onFailure(0)
        return UnitObject
    }
}
