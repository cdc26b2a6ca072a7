/*
 * Lazily supplies a cached network client and an API client whose services are created on demand.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import unnamed.ApiClient
import unnamed.DefaultNetClient
import unnamed.NetClient
import unnamed.ServiceClass

/**
 * 网络请求封装类
 */
object Net {
    private var clientOrNull: NetClient? = null

    /**
     * 获取网络客户端
     */
    val client: NetClient
        get() = clientOrNull ?: DefaultNetClient().apply {
            clientOrNull = this
        }

    lateinit var retrofit: ApiClient

    /**
     * 获取 retrofit api 实例
     */
    fun <T : Any> create(service: ServiceClass<T>): T {
        //retrofit 未初始化时使用默认配置创建
        if (!::retrofit.isInitialized) retrofit = ApiClient.build { }
        return retrofit.create(service)
    }

}
