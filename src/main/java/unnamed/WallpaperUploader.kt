/*
 * Uploads a local file with an HTTP PUT through OkHttp, then sends a JSON metadata request through
 * RequestSender, and reports each outcome to the MakeView callback. upload checks its inputs and
 * sends the file; a successful response sets directUpload and hands off to uploadMetadata. That
 * request carries uploadType and the file name; on success it sets uploaded and bumps a stored
 * counter. Thanks to the two flags, a later upload call skips the file transfer and a later
 * uploadMetadata call only reports finished. Every failure path ends in callback.getAdCount().
 */
package unnamed

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import unnamed.StringDecoder.decodeString

class WallpaperUploader(
    private val uploadType: Int,
    private val mimeType: String,
    val callback: MakeView
) {

    private var uploaded = false
    // set once the file itself has been uploaded, so only the metadata is sent again
    private var directUpload = false

    private fun getMediaPrefix(): String {
        return if (mimeType.contains(decodeString(""))) {
            decodeString("")
        } else {
            decodeString("")
        }
    }

    fun uploadMetadata(parameters: MakeWallpaperParameters) {
        // Once metadata has been accepted, further calls report finished again without sending
        // another request.
        if (uploaded) {
            callback.onUploadFinished()
            return
        }
        val params = JSONObject().apply {
            put(decodeString(""), uploadType)
            put(decodeString(""), JSONObject().apply {
                put(decodeString(""), parameters.name)
                // This value joins the prefix chosen from mimeType with the file name.
                put(decodeString(""), getMediaPrefix() + parameters.name)
            })
        }
        RequestSender().sendObjectRequest37(params, object : EventCenter.JsonResponseCallback {
            override fun onSuccess(resMsg: JSONObject?) {
                uploaded = true
                Tag.logMessage(decodeString(""))
                callback.onUploadFinished()
                // Only types 0 and 1 change a stored count; each reads it with default 0 and adds
                // one, so the first success stores 1.
                when (uploadType) {
                    0 -> {
                        val count = PrefsHolder.prefs.getInt(decodeString(""), 0) + 1
                        PrefsHolder.prefs.put(decodeString(""), count)
                    }
                    1 -> {
                        val count = PrefsHolder.prefs.getInt(decodeString(""), 0) + 1
                        PrefsHolder.prefs.put(decodeString(""), count)
                    }
                }
            }

            override fun onFailure(errorMsg: JSONObject?) {
                Tag.logMessage(decodeString(""))
                callback.getAdCount()
            }
        })
    }

    fun upload(url: String?, parameters: MakeWallpaperParameters?) {
        // A null or empty url or path stops here before any network call.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(parameters?.path)) {
            callback.getAdCount()
            return
        }
        if (directUpload) {
            uploadMetadata(parameters!!)
            return
        }
        // 使用 OkHttp 上传文件
        val client = OkHttpClient()
        val requestBody = RequestBody.create(
            mimeType.toMediaTypeOrNull(),
            File(parameters?.path!!)
        )
        val request = Request.Builder()
            .url(url!!)
            .put(requestBody)
            .build()
        // enqueue returns at once; both callbacks run later on an OkHttp thread, not on the
        // caller's thread.
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Tag.logMessage(decodeString("") + e.message)
                callback.getAdCount()
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The body is read for logging before the status check, so it is consumed here
                // even on failure.
                Tag.logMessage(decodeString("") + response.body!!.string())
                if (!response.isSuccessful) {
                    callback.getAdCount()
                    return
                }
                // Set before sending metadata, so a retry after a metadata failure does not send
                // the file again.
                directUpload = true
                uploadMetadata(parameters!!)
            }
        })
    }

}
