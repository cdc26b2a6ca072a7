package com.dalritro.pipi.wallpaper.base.enum_class

/** 支付方式，[code] 是下单时传给支付服务的渠道编号。 */
enum class PayType(val code: Int) {
    NONE(0),
    ALI(1),
    WX(2)
}
