// Stand-in for Net's BodyRequest (com.drake.net, served by no registry): a POST of `body` to `path` over OkHttp,
// whose answer is handed back as text (the only type Net converts without a converter set, and the app sets none).
package com.drake.net.request

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

open class BodyRequest(val path: String) {
    var body: RequestBody? = null

    @Suppress("UNCHECKED_CAST")
    fun <M> execute(type: Class<M>): M {
        val request = Request.Builder().url(path).post(body ?: ByteArray(0).toRequestBody()).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("$path answered ${response.code}")
            if (type == String::class.java) return response.body!!.string() as M
            throw IllegalStateException("no converter for ${type.name}")
        }
    }

    companion object {
        val client = OkHttpClient()
    }
}
