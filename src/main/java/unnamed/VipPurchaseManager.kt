/*
 * Holds the mutable state of one VIP purchase. The page and product come in through the
 * constructor. The checkbox, helpers, selected product, pay type and callback start null or at
 * their defaults, and callers fill them in later. The companion builds a small JSON string from a
 * BeanType code and a value.
 */
package unnamed

import android.app.Activity
import android.widget.CheckBox
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject

/**
 * VIP 购买管理器
 * 保存一次 VIP 购买过程中的页面、商品、支付方式、回调等状态。
 *
 * @see AliPayHelper
 * @see VipProductBean
 */
class VipPurchaseManager(mContext: Activity, vipProductBean: VipProductBean) {

    /** VIP商品信息 */
    var product: VipProductBean

    /** 当前页面 */
    var activity: Activity

    /** 协议勾选框 */
    var agreementCheckBox: CheckBox? = null

    /** 数据上报 */
    var eventHelper: EventHelper? = null

    /** 拓展数据*/
    var extraData: String = "";

    /** 支付宝助手 */
    var aliPayHelper: AliPayHelper? = null

    /** 选中的商品 */
    var selectedProduct: VipProductBean? = null

    /** 是否可用*/
    var enabled: Boolean = true

    /** 支付类型，默认为 [PayType.NONE] */
    var payType: PayType = PayType.NONE

    /** 结果回调 */
    var resultCallback: ResultCallback2<Int, Int>? = null

    /** 下单失败时是否还要弹失败/挽留弹窗（弹过一次后置 false） */
    var checkOrderStatus: Boolean = true

    /** 初始化赋值 */
    init {
        // Both non-null properties are declared without initializers, so they must be assigned
        // here.
        activity = mContext
        product = vipProductBean
    }

    /** 封装JsonObject*/
    companion object {
        /**
         * Returns the serialized text rather than the JSONObject, putting type.code first and s
         * second.
         */
        fun buildJson(type: BeanType, s: String): String {
            return JSONObject().apply {
                put(StringDecoder.emptyString(""), type.code)
                put(StringDecoder.emptyString(""), s)
            }.toString()
        }
    }
}
