/*
 * Landing screen: initViews sets the title text and adds a LandingWallpaperFragment into
 * landingContainer.
 */
package com.dalritro.pipi.wallpaper.landing

import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.StringDecoder

/**
 * 登陆页
 */
class LandingActivity : BaseActivity() {


    override fun getLayoutId(): Int = R.layout.activity_landing

    override fun initViews() {
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.emptyString("")
        // Uses add rather than replace, so each initViews call stacks another fragment instance.
        supportFragmentManager.beginTransaction()
            .add(R.id.landingContainer, LandingWallpaperFragment())
            .commit()
    }
}
