/*
 * A data class pairs a nature-enable flag with a ringtone URL that may be null, and its own
 * toString replaces the generated one.
 */
package com.dalritro.pipi.wallpaper.base.appconfig

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class VideoRingtoneConfig(
    var natureEnable: Int = 0,  //0无，1有
    var videoRingtoneUrl: String? = ""
) {
    override fun toString(): String {
        return StringDecoder.decode("") + natureEnable +
                StringDecoder.decode("") + videoRingtoneUrl +
                ")"
    }
}
