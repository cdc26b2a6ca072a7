/*
 * Call attach before loadVoices, because the answer goes to whichever view is attached when it
 * arrives. Release drops the view, so a later answer is silently discarded. Each load sends a
 * fresh request through EventCenter's dispatch.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioListDto
import java.io.File
import org.json.JSONObject

/**
 * Loads the hot desktop-audio voices from the backend for [VoiceListView]; voices (and icons) already downloaded get
 * their local paths filled in. A failed answer reaches the view as onVoiceListError(0).
 */
class VoicePresenter : EventCenter() {
    /**
     * Nullable so release can cut the link to a destroyed page while a request is still in flight.
     */
    private var view: VoiceListView? = null
    private val listPath = StringDecoder.decode("")
    private val dataKey = StringDecoder.decode("")

    fun attach(view: VoiceListView) {
        this.view = view
    }

    fun release() {
        view = null
    }

    fun loadVoices() {
        dispatch(RequestBuilder().setPath(buildPath(listPath)).setCallback(object : JsonResponseCallback {
            override fun onSuccess(json: JSONObject?) {
                // Malformed data, or a missing field that Gson reads as null, gives a null dto
                // here and takes the error path below.
                val dto = try {
                    GsonUtils.fromJson(json?.optString(dataKey), DesktopAudioListDto::class.java)
                } catch (e: Exception) {
                    null
                }
                if (dto == null) {
                    view?.onVoiceListError(0)
                    return
                }
                // A dto without a voice list still counts as success and shows an empty list.
                val list = ArrayList<DesktopAudioBean>(dto.voiceList ?: emptyList())
                val context = Utils.getApp()
                list.forEach { bean ->
                    val id = bean.voiceId ?: return@forEach
                    // Each path is set only when the file already exists on disk. For example, a
                    // voice whose audio is downloaded but whose icon is not gets only
                    // localVoicePath.
                    AudioFileUtils.getVoicePath(context, id).takeIf { File(it).exists() }?.let { bean.localVoicePath = it }
                    AudioFileUtils.getIconPath(context, id).takeIf { File(it).exists() }?.let { bean.localIconPath = it }
                }
                view?.onVoiceListLoaded(list)
            }

            override fun onFailure(json: JSONObject?) {
                view?.onVoiceListError(0)
            }
        }), true)
    }
}
