/*
 * Shares a webpage card to WeChat. shareWebpage builds a WXWebpageObject with a fixed title and
 * description, a 150 by 150 PNG thumbnail of the app icon, a timestamped transaction id and a chat
 * or timeline scene. It then sends the card through the IWXAPI held in apiLazy, which wraps
 * ShareApiProvider. compressBitmap and buildTransaction supply the thumbnail bytes and the
 * transaction id.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.dalritro.pipi.wallpaper.R
import java.io.ByteArrayOutputStream
import unnamed.LazyFactory
import unnamed.StringDecoder

/**
 * 微信分享管理类
 */
object ShareManager {

    private val title: String = StringDecoder.emptyString("")
    private val description: String = StringDecoder.emptyString("")

    private val apiLazy: Lazy<IWXAPI> = LazyFactory.create(ShareApiProvider)

    private val api: IWXAPI
        get() = apiLazy.value

    fun shareWebpage(context: Context, scene: Int = SendMessageToWX.Req.WXSceneSession) {

        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = ""

        val msg = WXMediaMessage(webpageObject)
        msg.title = title
        msg.description = description

        val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.icon)
        // The icon is scaled to 150 by 150 and the original is recycled right after, since only
        // the scaled copy is used from here on.
        val scaledBitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true) // 缩放图片大小
        bmp.recycle()// 释放原始位图资源

        // compressBitmap also recycles the scaled bitmap once it has been encoded.
        msg.thumbData = compressBitmap(scaledBitmap, true)// 将缩放后的图片转换为字节数组
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(StringDecoder.emptyString(""))
        req.message = msg
        // Only the session and timeline scenes pass through; any other value falls back to a chat
        // session.
        req.scene = when (scene) {
            SendMessageToWX.Req.WXSceneSession -> SendMessageToWX.Req.WXSceneSession
            SendMessageToWX.Req.WXSceneTimeline -> SendMessageToWX.Req.WXSceneTimeline
            else -> SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }

    /**
     * Encodes the bitmap as PNG into memory, optionally recycles it once encoded, and returns the
     * bytes. The quality value 100 has no effect on lossless PNG, and a failure while closing the
     * stream is only logged.
     */
    private fun compressBitmap(srcBitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val os = ByteArrayOutputStream()
        srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        if (needRecycle) {
            srcBitmap.recycle()
        }
        val bytes = os.toByteArray()
        try {
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    private fun buildTransaction(type: String?): String {
        // With a null type the id is just the current time in milliseconds; otherwise the type is
        // prefixed, so type "web" at time 1234 gives "web1234".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
