/*
 * Holds a coordinate pair with country, province, city and district names, and treats two
 * locations as equal by coordinates alone.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class LocationBean(
    val latitude: Double,// 纬度
    val longitude: Double,// 经度
    val country: String =
        StringDecoder.decode(""),//国家
    val province: String,// 省/直辖市
    val city: String,
    val district: String,// 县级详细信息：区级
    val source: Int = 0,
) {

    companion object {
        /**
         * Fallback with latitude 0.0, longitude 104.066541 and decoded place names; country keeps
         * its own decoded default.
         */
        fun defaultLocation() = LocationBean(
            latitude = 0.0,
            longitude = 104.066541,
            province = StringDecoder.decode(""),
            city = StringDecoder.decode(""),
            district = StringDecoder.decode(""),
        )
    }

    /**
     * Avoids repeating a name: city "A" with district "A" gives "A", while city "A" with district
     * "B" gives "A B".
     */
    fun cityAndDistrict(): String {
        return if (city == district)
            city
        else
            "$city $district"
    }

    // Two locations are equal when their coordinates match
    override fun equals(other: Any?): Boolean {
        // Null or any object of another type is never equal.
        val bean = (other as? LocationBean)?:return false
        return bean.latitude == latitude && bean.longitude == longitude
    }
}
