/*
 * Writes the given pairs as the request body, converted to a map and wrapped under a "data" key,
 * then serialized to JSON with Gson. Debug builds write the JSON as is. Other builds write the
 * output of EncodeUtils.aEn3 with its trailing '=' padding removed.
 */
package unnamed

import androidx.core.text.util.EncodeUtils
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

open class PairsJsonRequestBody(vararg bodyJson: Pair<String, Any>) : RequestBody() {
    private val pairs: Array<out Pair<String, Any>> = bodyJson

    override fun contentType(): MediaType {
        return MediaTypeHolder.mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val map = MapBuilder.toMap(MonthEntry.of("data", MapUtils.fromPairs(pairs)))
        val s = Gson().toJson(map).toString()
        if (AppContextHolder.isDebug()) {
            sink.writeUtf8(s)
        } else {
            var en3: String = EncodeUtils.aEn3(s)
            // At most two trailing '=' are dropped, for example "abcd==" becomes "abcd" and "abc="
            // becomes "abc".
            if (en3.endsWith("==")) {
                en3 = en3.substring(0, en3.length - 2)
            } else if (en3.endsWith("=")) {
                en3 = en3.substring(0, en3.length - 1)
            }
            sink.writeUtf8(en3)
        }
    }
}
