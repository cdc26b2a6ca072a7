/*
 * Holds the wallpaper crop and QR overlay placement state so it can be saved to and restored from
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR is what the framework calls to rebuild an instance.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.vm

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * 容器状态数据类
 */
@Suppress("DEPRECATION")
data class WallpaperQRContainerState(
    val originalWallpaperWidth: Float,
    val originalWallpaperHeight: Float,
    val cropOffsetX: Float,
    val cropOffsetY: Float,
    val cropScale: Float,
    val qrRect: RectF?,
    val qrRotation: Float,
    val isWallpaperLoaded: Boolean,
    val qrCodePath: String?,
    val wallpaperUrl: String?,
    val materialId: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any reordered or added
     * field must change both places or values shift into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readParcelable(RectF::class.java.classLoader),
        parcel.readFloat(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(originalWallpaperWidth)
        parcel.writeFloat(originalWallpaperHeight)
        parcel.writeFloat(cropOffsetX)
        parcel.writeFloat(cropOffsetY)
        parcel.writeFloat(cropScale)
        // A null qrRect is written as null and read back as null, so the nullable rect survives
        // the round trip.
        parcel.writeParcelable(qrRect, flags)
        parcel.writeFloat(qrRotation)
        // The Boolean is stored as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        parcel.writeByte(if (isWallpaperLoaded) 1 else 0)
        parcel.writeString(qrCodePath)
        parcel.writeString(wallpaperUrl)
        parcel.writeString(materialId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WallpaperQRContainerState> {
            override fun createFromParcel(parcel: Parcel): WallpaperQRContainerState {
                return WallpaperQRContainerState(parcel)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<WallpaperQRContainerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
