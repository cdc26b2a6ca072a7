package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean

/** The desktop-audio settings as [VoicePresenter] sees them: the hot voice list loaded, or the load failed. */
interface VoiceListView {
    fun onVoiceListLoaded(list: ArrayList<DesktopAudioBean>)

    fun onVoiceListError(errorCode: Int)
}
