/*
 * A read-only view of one desktop audio entry: its bean, its playback flag and its download
 * progress.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean

/** 一条桌面音频的播放/下载状态 */
interface DesktopAudioState {
    fun getAudioBean(): DesktopAudioBean
    fun isPlaying(): Boolean
    fun isDownloading(): Boolean
    fun getDownloadProgress(): Int
}
