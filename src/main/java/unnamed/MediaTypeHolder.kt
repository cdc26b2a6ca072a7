/*
 * One parsed OkHttp MediaType for JSON request bodies, built once and shared.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** 请求体的类型：JSON */
object MediaTypeHolder {
    val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
}
