/*
 * Hosts the avatar personalization screen: it supplies its layout, adds an AvatarFragment to the
 * container view when the base activity calls addAvatarFragment, and offers a start helper that
 * launches it from any Context.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.BaseActivity
import dev.utils.R

/**
 * <pre>
 * 个性化-头像
 * </pre>
 */
class AvatarAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return com.dalritro.pipi.wallpaper.R.layout.activity_avatar_personalized
    }

    override fun addAvatarFragment() {
        super.addAvatarFragment()

        // R here is the imported dev.utils.R, so the container id comes from that library, while
        // the layout id above uses the app's own R.
        supportFragmentManager.beginTransaction().add(R.id.container, AvatarFragment()).commitAllowingStateLoss()
    }

    companion object AvatarLauncher {
        fun start(context: Context) {
            val intent = Intent(context, AvatarAct::class.java)
            context.startActivity(intent)
        }
    }

}
