/*
 * Shows a bottom popup that confirms a one-off purchase of the item held in eventHelper.bean.
 * loadData sets the payment method from whether Alipay is installed, picks a product by the item's
 * bean type, reports an exposure event and then redraws the pay button. Clicking pay hands a
 * VipPurchaseManager, with the product, pay type, eventHelper and an extra JSON string, to
 * PayManager.startPay. On success the item is unlocked, commonCallBack gets 0 and the dialog
 * closes. The close, agreement and pay handlers all read the same vipProduct and payType fields
 * that loadData sets.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import unnamed.DialogTask
import unnamed.EventTracker
import unnamed.IntPairCallback
import unnamed.Browser
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager
import unnamed.WidgetInfo

/**
 * 支付确认弹窗
 */
open class SinglePayConfirmDialog(
    var mActivity: Activity,
    var scene: SinglePayDialog.Scene,
    var eventHelper: EventHelper,
    var commonCallBack: IntPairCallback<Int, Int>
) : BaseBottomPopupView(mActivity), DialogTask {
    //商品
    private var vipProduct: VipProductBean? = null

    //支付方式
    private var payType = PayType.ALI

    /**
     * Gives the category label sent with tracking events. An item that is not a BaseBean, or one
     * whose type is not static wallpaper, dynamic wallpaper or theme, yields an empty string.
     */
    fun getBeanCategory(any: WidgetInfo): String {
        val bean = any
        var beanCategory = ""
        if (bean is BaseBean) {
            beanCategory = when (bean.beanType) {
                BeanType.WALLPAPER_STATIC -> {
                    StringDecoder.decode("")
                }

                BeanType.WALLPAPER_DYNAMIC -> {
                    StringDecoder.decode("")
                }

                BeanType.THEME -> {
                    StringDecoder.decode("")
                }

                else -> {
                    ""
                }
            }
        }
        return beanCategory

    }

    /**
     * Label for the current payType used in event reports. It follows the field, so an event sent
     * before loadData reports the default ALI.
     */
    val payTypeStr: String
        get() = when (payType) {
            PayType.WX -> {
                StringDecoder.decode("")
            }

            PayType.ALI -> {
                StringDecoder.decode("")
            }

            else -> {
                ""
            }
        }


    /**
     * Only delegates to the superclass; onShow calls it each time the popup is shown.
     */
    override fun execute() {
        super.execute()
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { v: View? ->
            val any = eventHelper.bean
            if (any != null) {
                EventTracker.reportEvent(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        getBeanCategory(any),
                        any.execId, 0, payTypeStr
                    )
                )
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvAgreementInfo).setOnClickListener { v: View? ->
            val webNetLink = StringDecoder.decode("")
            val title = UserSettingsManager.getDialogTitle()
            Browser.openUrl(
                mActivity,
                StringDecoder.decode("") + title + StringDecoder.decode("") + webNetLink + StringDecoder.decode("")
            )
        }
        findViewById<LinearLayout>(R.id.llPay).setOnClickListener { v: View? ->
            val product = vipProduct
            if (product != null) {
                val any = eventHelper.bean
                if (any != null) {
                    EventTracker.reportEvent(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            getBeanCategory(any),
                            any.execId, 0, payTypeStr
                        )
                    )
                }
                val mgr = PayManager
                val purchaseManager = VipPurchaseManager(mActivity, product)
                // On success the item is unlocked, the caller is notified with 0, and the dialog
                // is dismissed. A failure does nothing, so the dialog stays open and the user can
                // retry.
                purchaseManager.resultCallback = object : IntPairCallback<Int, Int> {
                    override fun onSuccess(result: Int) {
                        reportFreeVip()
                        commonCallBack.onSuccess(0)
                        dismiss()
                    }

                    override fun onFailure(code: Int) {

                    }
                }
                // The pay type is set on the manager first and then copied into
                // eventHelper.payMode, so both record the same method, and payScene marks the
                // purchase as a single pay.
                purchaseManager.payType = payType
                eventHelper.payMode = purchaseManager.payType
                eventHelper.payScene = PayScene.SINGLE_PAY
                purchaseManager.eventHelper = eventHelper
                // extra is computed from the current item each time pay is clicked.
                purchaseManager.extraData = extra
                mgr.startPay(purchaseManager)
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun onShow() {
        super.onShow()
        execute()
    }

    /**
     * payType is chosen before the event is sent, so payTypeStr in that report reflects the real
     * method: ALI when Alipay is installed, otherwise WX.
     */
    override fun loadData() {
        val any = eventHelper.bean
        payType = if (PayManager.isAlipayInstalled()) {
            PayType.ALI
        } else {
            PayType.WX
        }
        // For example, a THEME bean gets getRenewProduct, and a static or dynamic wallpaper gets
        // getSinglePayProduct. Any other type sets null. A bean that is not a BaseBean leaves
        // vipProduct unchanged, which is null on first load.
        if (any is BaseBean) {
            vipProduct = when (any.beanType) {

                BeanType.WALLPAPER_STATIC -> {
                    PayManager.getSinglePayProduct()
                }

                BeanType.WALLPAPER_DYNAMIC -> {
                    PayManager.getSinglePayProduct()
                }

                BeanType.THEME -> {
                    PayManager.getRenewProduct()
                }

                else -> {
                    null
                }
            }
        }
        if (any != null) {
            EventTracker.reportEvent(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""),
                    getBeanCategory(any),
                    any.execId, 0, payTypeStr
                )
            )
        }
        // Runs last because the button depends on both payType and vipProduct set above.
        refreshPayView()
    }

    // 按选中的支付方式和商品刷新支付按钮（加载数据后调用）
    private fun refreshPayView() {
        // The icon and caption switch between Alipay and WeChat, matching the payType chosen in
        // loadData.
        if (payType == PayType.ALI) {
            findViewById<ImageView>(R.id.imgPayIcon).setImageResource(R.mipmap.ic_ali_pay)
            findViewById<TextView>(R.id.tvPayInfo).text =
                StringDecoder.decode("")
        } else {
            findViewById<ImageView>(R.id.imgPayIcon).setImageResource(R.mipmap.ic_wechat_pay)
            findViewById<TextView>(R.id.tvPayInfo).text =
                StringDecoder.decode("")
        }
        // With no product, the price text is left as it was rather than cleared.
        if (vipProduct != null) {
            findViewById<TextView>(R.id.tvPrice).text =
                StringDecoder.decode("") + vipProduct?.showAmount
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_single_pay_confirm
    }

    override fun onDetach() {
    }

    /**
     * Called only from the purchase success callback. It unlocks the bought item through
     * FreeVipHelper by its execId and bean type. A missing item or a non-BaseBean does nothing.
     */
    private fun reportFreeVip() {
        val any = eventHelper.bean
        if (any != null) {
            if (any is BaseBean) {
                FreeVipHelper.unlockByType(any.execId, any.beanType)
            }
        }
    }

    /**
     * Empty when there is no item, the item is not a BaseBean, its execId is empty, or its type is
     * NONE. Otherwise it is VipPurchaseManager.buildJson(beanType, itemId).
     */
    private val extra: String
        get() {
            val any = eventHelper.bean
            return if (any == null) {
                ""
            } else {
                var extra = ""
                if (any is BaseBean) {
                    val itemId = any.execId
                    val beanType = any.beanType
                    if (!TextUtils.isEmpty(itemId) && beanType != BeanType.NONE) {
                        extra = VipPurchaseManager.buildJson(beanType, itemId)
                    }
                }
                extra
            }
        }
}
