/*
 * Gson-style bean: nullable strings default to empty, the lists and the single discount to null,
 * and freeDayType to 1 (days).
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/** 会员商品（商品列表接口应答，Gson 解析）。 */
@Keep
class VipProductBean {
    var type: Int = 0
    var showGoodsId: String = ""
    var showGoodsName: String? = ""
    var showAmount: String? = ""
    var originAmount: String? = ""
    var originAmountDoc: String? = ""
    var showDayAmountStr: String? = ""
    var showDoc: String? = ""
    var goodsExtDoc: String? = ""

    /** 1 签约代扣，2 支付宝非自动续费。 */
    var signType: Int = 0
    var commodityProperty: String? = ""
    var freeDay: Int = 0

    /** [freeDay] 的单位：1 天，2 小时，3 分钟。 */
    var freeDayType: Int = 1
    /** 订阅规则文案模板（开始、结束日期两个占位）。 */
    var commodityAttention: String? = ""
    var isPay4Second: Boolean = false
    var discountAmount: Discount? = null
    /**
     * Each discount entry names the actual goods id to buy and carries its own discount id and
     * amount.
     */
    var discountList: ArrayList<Discount>? = null
    /**
     * PayTypeViewHelper.bindProduct matches these channel codes against PayType codes to decide
     * which payment rows to show.
     */
    var payChannel: ArrayList<PayChannel>? = null

    @Keep
    class Discount {
        var actualGoodsId: String = ""
        var discountId: Long = 0
        var amount: String? = ""
    }

    @Keep
    class PayChannel {
        var channelCode: Int = 0
    }
}
