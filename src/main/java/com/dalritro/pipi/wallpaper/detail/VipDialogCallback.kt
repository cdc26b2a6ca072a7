package com.dalritro.pipi.wallpaper.detail

import unnamed.ResultCallback2
import unnamed.UnitObject

/** The VIP dialog's result for a VIP item: only a paid VIP (result 1) lets the action go on; closing it leaves the item locked. */
class VipDialogCallback(private val callback: ResultCallback2<Int, Int>) : (Int) -> UnitObject {
    override fun invoke(result: Int): UnitObject {
        if (result == 1) callback.onSuccess(0)
        return UnitObject
    }
}
