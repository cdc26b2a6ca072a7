/*
 * Builds the WeChat API client from the application context and an app id produced by
 * StringDecoder, with signature checking turned off. Each invoke creates a new instance.
 */
package com.dalritro.pipi.wallpaper.base

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.StringDecoder

/**
 * 分享客户端提供类
 */
internal object ShareApiProvider : () -> IWXAPI {

    override fun invoke(): IWXAPI {
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(MainApplication.getAppContext(), StringDecoder.emptyString(""), false)
        return wxapi
    }
}
