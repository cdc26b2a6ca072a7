/*
 * One constant, All, whose code is decoded once when the enum class initialises.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import unnamed.StringDecoder

/**
 * 服务端AB实验，code 为实验编码
 */
enum class PiPiABEnum(val code: String) {
    All(StringDecoder.decode(""))
}
