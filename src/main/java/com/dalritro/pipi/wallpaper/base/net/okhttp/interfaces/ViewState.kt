/*
 * Three field-less states, with ordinals LOADING 0, NORMAL 1 and ERROR 2.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces

/**
 * 页面随请求变化的状态
 */
enum class ViewState {
    LOADING,
    NORMAL,
    ERROR
}
