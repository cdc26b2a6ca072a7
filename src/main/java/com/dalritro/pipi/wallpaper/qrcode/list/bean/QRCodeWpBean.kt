/*
 * Holds a wallpaper record that can be passed between Android components as a Parcelable and
 * encoded with kotlinx.serialization. As an AdExecInfo it reports its id as the exec id and a
 * fixed feature value.
 */
package com.dalritro.pipi.wallpaper.qrcode.list.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

import unnamed.AdExecInfo

@Keep
@Serializable
data class QRCodeWpBean(
        var id: Int = 0,

        var auhor: String = "",

        var effectCode: String = "",

        var layerInfo: LayerInfo = LayerInfo(),

        var pageNo: Int = 0,

        var previewImage: String = "",

        var wallpaperName: String = "",

        var wallpaperType: Int = 0
) : Parcelable, AdExecInfo {


    /**
     * Converts the numeric id to text, so id 42 yields "42".
     */
    override fun getExecId(): String {
        return id.toString()
    }

    override fun getExecVipFeatures(): Int {
        return 1
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either order alone
     * corrupts unparceling; null strings or layer info fall back to the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable<LayerInfo>(LayerInfo::class.java.classLoader) ?: LayerInfo(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(auhor)
        parcel.writeString(effectCode)
        parcel.writeParcelable(layerInfo, flags)
        parcel.writeInt(pageNo)
        parcel.writeString(previewImage)
        parcel.writeString(wallpaperName)
        parcel.writeInt(wallpaperType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable framework looks up that static field; newArray returns
     * an array whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<QRCodeWpBean> {
        override fun createFromParcel(parcel: Parcel): QRCodeWpBean {
            return QRCodeWpBean(parcel)
        }

        override fun newArray(size: Int): Array<QRCodeWpBean?> {
            return arrayOfNulls(size)
        }
    }
}
