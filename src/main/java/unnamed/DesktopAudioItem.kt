/*
 * Wraps one hot-audio bean with mutable playback and download state that the list sets and that
 * DesktopAudioState reads back.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean

/** 热门音频列表的一项 */
class DesktopAudioItem(val bean: DesktopAudioBean) : DesktopAudioState {
    var playing = false
    var downloading = false
    var progress = 0

    override fun getAudioBean() = bean
    override fun isPlaying() = playing
    override fun isDownloading() = downloading
    override fun getDownloadProgress() = progress
}
