/*
 * Opens a membership page. Logged-out users get GrantVipAct. Logged-in users get a page chosen
 * from the current app mode: either an activity started with the context or a path opened through
 * ARouter.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.nature.FingerTipVipActivity
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

object VipNavigator {
    
    /**
     * 设置事件帮助类后，打开对应的VIP页面
     */
    fun navigateToVip(context: Context, helper: EventHelper) {
        // Stored before the login check, so it is also set for logged-out users.
        BaseVipActivity.currentHelper = helper
        
        if (UserSettingsManager.isLoggedIn()) {
            // 按当前模式选择VIP页面
            when (AppContextHolder.getAppMode()) {
                // Branches are tried top to bottom and the first match wins; a mode that matches
                // none of them opens NatureGrantVipAct.
                StringDecryptor.decrypt("") -> {
                    FingerTipVipActivity.start(context)
                }
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") -> {
                    // Routed by path, so the passed context is not used here.
                    ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .navigation()
                }
                StringDecryptor.decrypt("") -> {
                    ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .navigation()
                }
                else -> {
                    NatureGrantVipAct.start(context)
                }
            }
        } else {
            GrantVipAct.start(context)
        }
    }
}
