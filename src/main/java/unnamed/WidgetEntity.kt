/*
 * Room entity for one widget, holding its code, name, type, JSON config string, VIP level and
 * status, with widgetKey generated on insert. As AdExecInfo it reports code as its id and
 * vipStatus as its VIP features. parseConfig and setConfigObject convert config to and from
 * objects with Gson.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

@Entity
data class WidgetEntity(
    @PrimaryKey(autoGenerate = true) var widgetKey: Int = 0,                 // 小部件ID
    var code: String = "",
    var name: String = "",
    var type: String = "",
    var config: String = "",
    var vipStatus: Int = VipLevel.VIP,
    var status: Int = 0
):AdExecInfo
{

    // No-arg constructor for code callers; Room is told to ignore it and uses the primary
    // constructor.
    @Ignore
    constructor() : this(0)

    /**
     * VIP状态
     */
    object VipLevel {
        const val NONE = 0

        const val NORMAL = 1

        const val VIP = 2
    }

    override fun getExecAuthorPhoto(): AuthorBean? = super.getExecAuthorPhoto()

    override fun getExecId(): String = code

    override fun getExecVipFeatures(): Int = vipStatus

    object Defaults {
        @JvmField
        val DEFAULT_TEXT = StringDecoder.emptyString("")
        @JvmField
        val DEFAULT_LABEL = StringDecoder.emptyString("")
        @JvmField
        val DEFAULT_KEY = StringDecoder.emptyString("")
        @JvmField
        val DEFAULT_VALUE = StringDecoder.emptyString("")
        @JvmField
        val DEFAULT_ICON = StringDecoder.emptyString("")
        @JvmField
        val DEFAULT_COLOR = StringDecoder.emptyString("")
        @JvmField
        val DEFAULT_STYLE = StringDecoder.emptyString("")
    }

    /**
     * 解析配置
     */
    fun <T> parseConfig(c: Class<T>): T? {
        var t: T? = null
        try {
            // Any parse exception is printed and yields null, so callers need their own fallback.
            t = GsonUtils.fromJson(config, c)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return t
    }

    /**
     * 设置配置
     */
    fun <T> setConfigObject(configJson: T) {
        // Replaces the whole config string; the entity still has to be saved through Room for the
        // change to be stored.
        this.config = GsonUtils.toJson(configJson)
    }

    fun hasConfig(): Boolean {
        // Compares against the value from StringDecoder rather than checking for null or blank
        // text.
        return config != StringDecoder.emptyString("")
    }
}
