/*
 * execute wires the clicks on the two rows to select and paints the initial choice, which is
 * Alipay. Every change of payType ends in refresh, which marks only the matching icon as selected.
 * getSelectedType and getSelectedPayType both return payType.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * 支付方式的选择（支付宝/微信）：点哪个选哪个；绑定商品后只留下商品支持的支付渠道。
 */
class PayTypeViewHelper(private val root: View) {

    /** 所在页面的样式 */
    enum class Style { OPEN_VIP_DIALOG, NATURE }

    var style = Style.OPEN_VIP_DIALOG

    var payType = PayType.ALI
        private set

    fun getSelectedType(): PayType = payType

    fun getSelectedPayType(): PayType = payType

    fun execute() {
        root.findViewById<View>(R.id.llAliPay)?.setOnClickListener { select(PayType.ALI) }
        root.findViewById<View>(R.id.llWxPay)?.setOnClickListener { select(PayType.WX) }
        refresh()
    }

    /** 只显示商品支持的支付渠道；选中的渠道不被支持时改选第一个支持的 */
    fun bindProduct(product: VipProductBean) {
        // Example: a product that offers only WX hides the Alipay row. Since ALI is not offered,
        // the choice switches to the first offered type in enum order other than NONE, here WX. A
        // null or empty channel list leaves the rows and the choice unchanged, and when no offered
        // code matches any type, payType is kept.
        val codes = product.payChannel?.map { it.channelCode }
        if (!codes.isNullOrEmpty()) {
            root.findViewById<View>(R.id.llAliPay)?.visibility = if (PayType.ALI.code in codes) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.llWxPay)?.visibility = if (PayType.WX.code in codes) View.VISIBLE else View.GONE
            if (payType.code !in codes) {
                payType = PayType.values().firstOrNull { it.code in codes && it != PayType.NONE } ?: payType
            }
        }
        refresh()
    }

    fun bind(product: VipProductBean) = bindProduct(product)

    fun setSelectedProduct(product: VipProductBean) = bindProduct(product)

    private fun select(type: PayType) {
        payType = type
        refresh()
    }

    private fun refresh() {
        root.findViewById<View>(R.id.imgPayAli)?.isSelected = payType == PayType.ALI
        root.findViewById<View>(R.id.imgPayWx)?.isSelected = payType == PayType.WX
    }
}
