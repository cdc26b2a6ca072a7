package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.os.Bundle
import com.dalritro.pipi.wallpaper.R

/**
 * The launcher entry that the theme's pinned icon shortcuts are filed under (ShortcutsManager sets it as their
 * activity); opened by itself it shows nothing and closes.
 */
class NullIcon4ThemeAct : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        finish()
    }
}
