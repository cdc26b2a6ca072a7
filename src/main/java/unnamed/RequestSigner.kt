/*
 * Builds an OkHttp request with two headers: the given timestamp and its DigestUtil digest.
 */
package unnamed

import okhttp3.Request

/**
 * 给上报请求带上时间戳和签名（时间戳的摘要）
 */
class RequestSigner(private val timestamp: String) {

    fun buildRequest(url: String): Request = Request.Builder()
        .url(url)
        .addHeader(StringDecoder.decode(""), timestamp)
        .addHeader(StringDecoder.decode(""), DigestUtil.digestString(timestamp))
        .build()
}
