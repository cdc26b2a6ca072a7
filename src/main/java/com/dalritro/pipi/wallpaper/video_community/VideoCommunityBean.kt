/*
 * Plain bean: the strings default to empty, the source list to null and startTime to 0.
 */
package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

/** 视频社区的一条视频：封面、视频地址、它用到的素材（壁纸、充电动画等）与开始播放的时刻。 */
@Keep
class VideoCommunityBean {
    var videoId: String? = ""
    var thumbUrl: String? = ""
    var videoUrl: String? = ""
    var sourceVideoConfigList: ArrayList<VideoConfigBean>? = null
    var startTime: Long = 0
}
