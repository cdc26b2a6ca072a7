package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.LinkType

/** 打开"我的"页里的外部入口（QQ 群、客服、抖音、快手），各自的地址交给 [Browser]。 */
object LinkOpener {
    private val qqGroupLink = StringDecoder.decode("")
    private val qqServiceLink = StringDecoder.decode("")
    private val douYinLink = StringDecoder.decode("")
    private val kuaiShouLink = StringDecoder.decode("")

    fun linkOf(type: LinkType): String = when (type) {
        LinkType.QQ_GROUP -> qqGroupLink
        LinkType.QQ_CUSTOMER_SERVICES -> qqServiceLink
        LinkType.DOU_YIN -> douYinLink
        LinkType.KUAI_SHOU -> kuaiShouLink
    }

    fun open(activity: Activity, type: LinkType): Boolean = Browser.open(activity, linkOf(type))

    fun openLink(activity: Activity, type: LinkType): Boolean = open(activity, type)
}
