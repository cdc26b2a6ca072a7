package com.dalritro.pipi.wallpaper.detail

/** The VIP dialog's result for a VIP item shown to a user who is not logged in: the same rule, only a paid VIP goes on. */
typealias VipDialogAdCallback = VipDialogCallback
