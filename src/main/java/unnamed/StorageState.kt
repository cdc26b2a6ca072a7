/*
 * Holds a storage index, a limit, three flags and two space figures, with setters that also write
 * a tagged log line. updateStorageInfo must run to fill both SpaceInfo fields: it sums SD card
 * sizes into totalSpace and takes device byte counts from StorageStats into availableSpace.
 * SpaceInfo turns a total and available pair into percentages.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.SDCardUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag

data class StorageState(
    var storageIndex: Int = 0,
    var storageLimit: Int = 0,
    var isPinned: Boolean = false,
    var isEnabled: Boolean = false,
    var isVisible: Boolean = false,
    var totalSpace: SpaceInfo = SpaceInfo(0, 0),
    var availableSpace: SpaceInfo = SpaceInfo(0, 0)
) {

    /**
     * Each setter stores the value first and then logs it after a decoded prefix; the four setters
     * differ only in the field they write.
     */
    fun setEnabledAndLog(newValue: Boolean) {
        isEnabled = newValue
        Tag.logTagged(StringDecoder.decode("") + newValue,
                    StringDecoder.decode(""))
    }

    fun setVisibleAndLog(newValue: Boolean) {
        isVisible = newValue
        Tag.logTagged(StringDecoder.decode("") + newValue,
                    StringDecoder.decode(""))
    }

    fun setPinnedAndLog(newValue: Boolean) {
        isPinned = newValue
        Tag.logTagged(StringDecoder.decode("") + newValue, StringDecoder.decode(""))
    }

    fun setStorageLimitAndLog(newValue: Int) {
        storageLimit = newValue
        Tag.logTagged(StringDecoder.decode("") + newValue, StringDecoder.decode(""))
    }

    /**
     * Until this runs, both SpaceInfo fields keep zero sizes; availableSpace receives a full total
     * and available pair, not only a free count.
     */
    fun updateStorageInfo(newValue: Int) {
        storageIndex = newValue
        var total = 0L
        var available = 0L
        val sdCardInfo = SDCardUtils.getSDCardInfo()
        // Sizes from every reported card are added, so several cards give one combined figure.
        for (temp in sdCardInfo) {
            total += temp.totalSize.toLong()
            available += temp.availableSize.toLong()
        }
        // Fall back to placeholder sizes when no SD card data is available
        if (sdCardInfo.isEmpty() || total == 0L) {
            total = 100
            available = 50
        }
        totalSpace = SpaceInfo(total, available)
        val context: Context = MainApplication.getInstance().applicationContext
        availableSpace = SpaceInfo(StorageStats.totalBytes(context), StorageStats.availableBytes(context))
        Tag.logTagged(StringDecoder.decode("") + newValue + StringDecoder.decode("") + totalSpace + StringDecoder.decode("") + availableSpace, StringDecoder.decode(""))
    }

    data class SpaceInfo(val total: Long = 0, val available: Long = 0) {
        /**
         * The used share is derived from the free share: total 200 and available 50 give 100 minus
         * 25, so 75.
         */
        fun getUsedPercent(): Float = 100.0f - available * 100.0f / total
        /**
         * toInt truncates toward zero, so 74.9 becomes 74.
         */
        val usedPercentInt: Int get()= getUsedPercent().toInt()
        val availablePercent: Float get() = available * 100.0f / total
        val availableInt: Int get() = availablePercent.toInt()
    }
}
