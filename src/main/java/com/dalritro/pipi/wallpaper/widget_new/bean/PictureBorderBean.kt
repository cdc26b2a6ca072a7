/*
 * Describes one picture frame by display name, record name and drawable resource, and provides a
 * factory for the frame used when none has been picked.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecoder

/**
 * 图片框配置
 */
@Keep
data class PictureBorderBean(
    // 边框的name
    val borderName: String,
    // 边框的标记
    val recordName: String,
    // 边框资源
    val resId: Int
) {
    companion object {
        /**
         * JvmField exposes this as a static field, so Java code reads it directly without a
         * getter.
         */
        @JvmField
        val DEFAULT_BORDER_NAME :String = StringDecoder.decode("")

        // 创建默认的边框配置
        fun createDefault() : PictureBorderBean {
            // The default frame has an empty record name and uses the reduce mipmap as its
            // resource.
            return PictureBorderBean(
                borderName = StringDecoder.decode(""),
                recordName = "",
                resId = R.mipmap.img_widget_detail_config_reduce
            )
        }
    }

    /**
     * Replaces the generated data-class text with decoded literals joined around the three fields.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + borderName + StringDecoder.decode("") + recordName + StringDecoder.decode("") + resId + ")"
    }


}
