package com.pipi.wallpaper.base

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils

/** Facts about this device that requests and reports carry. */
object DeviceInformation {
    /** The device's ANDROID_ID. */
    fun getDeviceId(): String = DeviceUtils.getAndroidID()

    /** Brand, model and Android version in one string, e.g. for the analytics distinct id. */
    fun getDeviceInfo(): String = "${getBrand()}_${getModel()}_${getOsVersion()}"

    fun getModel(): String = Build.MODEL

    fun getBrand(): String = Build.BRAND

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /** Width x height in pixels. */
    fun getScreenSize(): String = "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}"

    fun getNetworkType(): String = NetworkUtils.getNetworkType().name
}
