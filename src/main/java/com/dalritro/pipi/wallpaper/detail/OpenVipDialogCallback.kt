package com.dalritro.pipi.wallpaper.detail

import unnamed.ResultCallback2
import unnamed.UnitObject

/** Hands the VIP dialog's close to a result function: 1 when the VIP was paid, 0 otherwise. */
class OpenVipDialogCallback(private val function: (Int) -> UnitObject) : ResultCallback2<Int, Int> {
    override fun onSuccess(result: Int) {
        function(1)
    }

    override fun onFailure(result: Int) {
        function(0)
    }
}
