/*
 * Plain holder for one video configuration record, marked @Keep so shrinkers leave it intact.
 */
package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

@Keep
class VideoConfigBean {
    var id: String = ""
    var title: String? = ""
    var thumbUrl: String? = ""
    var setNumStr: String? = ""
    var configId: String = ""
    var sourceType: String = ""
}
