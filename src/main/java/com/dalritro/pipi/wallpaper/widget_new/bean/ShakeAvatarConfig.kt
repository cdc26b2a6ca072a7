/*
 * Holds the settings for a shake-avatar creativity widget: a custom avatar plus the background and
 * alpha kept by CreativityConfig. By default the avatar uses ShakeAvatarEnum.Type1's resource with
 * itemType 1, the background is a mipmap image, and alpha is 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

@Keep
class ShakeAvatarConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
        StringDecoder.decode(""),
        CustomAvatarBean(
            resName = ShakeAvatarEnum.Type1.resName, itemType = 1
        )
    ),

    backgroundColor:BackgroundColorChoose = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_crativity_shake_avatar_1),
    alpha:Int = 100
) : CreativityConfig(backgroundColor, alpha){

    companion object {
        /**
         * typeCode is not read, so every type code yields the same all-default instance.
         */
        fun createForType(typeCode: String): ShakeAvatarConfig {
            return ShakeAvatarConfig()
        }
    }
}
