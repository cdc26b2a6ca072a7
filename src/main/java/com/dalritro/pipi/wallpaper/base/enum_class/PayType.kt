/*
 * Codes and names are explicit: NONE is 0 with "none", ALI is 1 and WX is 2.
 */
package com.dalritro.pipi.wallpaper.base.enum_class

/** 支付方式，[code] 是下单时传给支付服务的渠道编号。 */
enum class PayType(val code: Int, val des: String) {
    NONE(0, "none"),
    ALI(1, "alipay"),
    WX(2, "wechat")
}
