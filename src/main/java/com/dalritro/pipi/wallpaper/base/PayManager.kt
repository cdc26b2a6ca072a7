/*
 * Coordinates VIP purchases for a screen-supplied VipPurchaseManager. startPay fills missing event
 * fields, reports the start, requests an ad and checks the Alipay package. It then sends
 * subscription products through proxy or agreement dialogs to payBySignTypeDefault, and one-off
 * products to payNoAutoRenewal. Purchase callbacks report events and amounts, post message 4096 to
 * a main-looper handler, and show success or failure dialogs, with the manager's checkOrderStatus
 * flag allowing one retry. The object holds shared mutable state: the last sign result and
 * proxyAgreed read by checkOrder4Ali, the countdown consumed by CountdownTask on a Timer thread,
 * and cached products and page strings.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.pay.dialog.AutoRenewalProxyDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.OpenAutoRenewalDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.PayFailedDetainDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.PaySuccessful4AutoRenewalDialog
import com.dalritro.pipi.wallpaper.detail.elment.MakeSureAgree4PayDialog
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.detail.elment.PaySuccessfulDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppSdk
import unnamed.PurchaseParams
import unnamed.PurchaseResult
import unnamed.ApiClient
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.IntPairCallback
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager
import unnamed.AbTestManager
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import unnamed.Callback2
import unnamed.EventCenter
import unnamed.PayCallback2
import unnamed.PayFailedDetainDialogCallback

/**
 * 支付管理器
 * 负责处理支付流程，包括商品列表获取、订单创建和支付结果处理
 */
object PayManager {

    /**
     * Holds at most one live Timer, because startPollTimer cancels the previous instance before
     * replacing it.
     */
    private var pollTimer: Timer? = null
    /**
     * Set to true when a checkBuyPermission request succeeds in signAutoPay or
     * payBySignTypeDefault; a failed request leaves it unchanged.
     */
    internal var proxyAgreed: Boolean = false
    /**
     * Remaining countdown seconds, replaced by setCountdownSeconds and decremented once per tick
     * by CountdownTask on the Timer thread.
     */
    private var countdownSeconds: Int = 0
    private var renewProduct: VipProductBean? = null
    /**
     * Result of the last successful sign request; checkOrder4Ali uses its data as the order number
     * and sends nothing while it is null or empty.
     */
    internal var buyCallback: PurchaseResult? = null
    internal var countDownCallback: CountDownCallback? = null
    private var singlePayProduct: VipProductBean? = null
    /**
     * Created lazily on the main looper; both purchase success paths post message 4096 here after
     * one second, and resetPayInfo drops everything still pending.
     */
    private val postLoginHandler: Handler by lazy { PostLoginHandler(Looper.getMainLooper()) }
    private var pageKey: String = ""
    private var pageSource: String = ""

    /**
     * Non-cancelable dialog whose pay action calls signAutoPay through OpenAutoRenewalListener;
     * reached from RenewalOrderCallback when the renewal order request succeeds.
     */
    internal fun showOpenAutoRenewal(helper: VipPurchaseManager) {
        DialogHelper.DialogBuilder(helper.activity).setCancelable(false)
            .setView(OpenAutoRenewalDialog(helper, OpenAutoRenewalListener(helper)))
            .show()
    }

    /**
     * Product id comes from goodsIdOf, so a first discount's actual goods id wins over the shown
     * goods id.
     */
    private fun buildBuyParam(helper: VipPurchaseManager): PurchaseParams {
        return PurchaseParams().apply {
            productId = goodsIdOf(helper.product)
        }
    }

    /**
     * 签约下单，成功后记录订单并标记已签约
     */
    internal fun signAutoPay(helper: VipPurchaseManager) {
        // If getInnerBuyService returns null, no request is made and neither lambda runs. On
        // failure only a log line is written, so any earlier buyCallback and proxyAgreed stay in
        // place.
        AppSdk.getInnerBuyService()?.checkBuyPermission(
            buildBuyParam(helper),
            { callback ->
                Tag.logMessage(StringDecoder.decode("") + callback.data)
                buyCallback = callback
                proxyAgreed = true
            },
            { Tag.logMessage(StringDecoder.decode("")) }
        )
    }

    /**
     * Takes total seconds and returns only the seconds part: 125 gives 5, which is below 10 and
     * gets the decoded prefix, while 59 is returned as "59".
     */
    internal fun secondsText(seconds: Int): String {
        val sec = seconds % 60
        return if (sec < 10) StringDecoder.decode("") + sec else sec.toString()
    }

    /**
     * 显示自动续费成功界面
     */
    internal fun showPaySuccessAutoRenewal(
        helper: VipPurchaseManager, onDialogButtonOnClickListener: () -> Unit
    ) {
        // Non-cancelable success dialog for auto-renewal; the caller's handler is wrapped in
        // PaySuccessful4AutoRenewalListener.
        DialogHelper.DialogBuilder(helper.activity).setCancelable(false)
            .setView(
                PaySuccessful4AutoRenewalDialog(
                    helper, PaySuccessful4AutoRenewalListener(onDialogButtonOnClickListener)
                )
            )
            .show()
    }

    /**
     * 自动续费商品下单
     */
    private fun pay(payArg: VipPurchaseManager) {
        // Fields are read once here, so checkOrderStatus is the value at call time; clearing
        // payArg.checkOrderStatus below only changes what the next call to pay sees.
        val activity = payArg.activity
        val payType = payArg.payType
        val product = payArg.product
        val eventHelper = payArg.eventHelper
        val commonCallBack = payArg.resultCallback
        val checkOrderStatus = payArg.checkOrderStatus
        AppSdk.getInnerBuyService()?.purchaseItem(
            activity,
            payType.code,
            buildBuyParam(payArg),
            { callback ->
                Tag.logMessage(StringDecoder.decode("") + callback.data)
                // Missing eventHelper fields become empty strings, so the event is still reported
                // when eventHelper is null.
                EventTracker.reportPay(
                    eventHelper?.eventName ?: "",
                    EventTracker.buildEvent(
                        pageScene = eventHelper?.activityType ?: "",
                        actionName = StringDecoder.decode(""),
                        actionState = StringDecoder.decode(""),
                        producto = product.showGoodsName ?: "",
                        analysisId = eventHelper?.bean?.execId ?: "",
                        payType = payType.code,
                        payChannel = eventHelper?.payScene?.info ?: "",
                        pageSource = eventHelper?.fromPage ?: ""
                    )
                )
                reportPayAmount(product)
                // What message 4096 triggers lives in PostLoginHandler; posting a second one
                // before the first fires queues both.
                postLoginHandler.sendEmptyMessageDelayed(4096, 1000L)
                // The server check runs only for a subscription product, on the first attempt, for
                // a user who is not yet VIP. Clearing the flag first makes it a one-time check for
                // this manager.
                if (isSubscriptionProduct(product) && checkOrderStatus && !UserSettingsManager.isVip()) {
                    payArg.checkOrderStatus = false
                    // A confirmed order shows the success dialog and then reports onSuccess(0). An
                    // unconfirmed one goes to requestRenewalOrder, which shows the
                    // open-auto-renewal dialog or reports failure.
                    payAfterCheck(product, {
                        Tag.logMessage(StringDecoder.decode(""))
                        showPaySuccess(payArg) {
                            commonCallBack?.onSuccess(0)
                        }
                    }, {
                        Tag.logMessage(StringDecoder.decode(""))
                        requestRenewalOrder(payArg)
                    })
                } else {
                    showPaySuccess(payArg) {
                        commonCallBack?.onSuccess(0)
                    }
                }
            }
        ) { errorInfo ->
            Tag.logMessage(StringDecoder.decode(""))
            // On the first failure the flag is cleared before any dialog. A retry (choice 1 calls
            // pay again) that also fails lands in the else branch: a toast and onFailure(3).
            if (checkOrderStatus) {
                payArg.checkOrderStatus = false
                // With Alipay installed and the user not yet VIP, the scene is switched to the
                // detain dialog and detainUser fetches detain info before any dialog shows.
                if (isAlipayInstalled() && !UserSettingsManager.isVip()) {
                    payArg.eventHelper?.payScene = PayScene.PAY_FAILED_DETAIN_DIALOG
                    detainUser(payArg)
                } else {
                    // Choice 0 reports onFailure(4) and choice 1 retries; any other value does
                    // nothing, and no callback fires.
                    showPayFailedDialog(payArg) { choice ->
                        if (choice == 0) {
                            commonCallBack?.onFailure(4)
                        } else if (choice == 1) {
                            pay(payArg)
                        }
                    }
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode("") + errorInfo.message)
                commonCallBack?.onFailure(3)
            }
        }
    }

    /**
     * Whole minutes with no hour wrap: 125 gives 2 with the decoded prefix, and 3600 gives "60".
     */
    internal fun minutesText(seconds: Int): String {
        val min = seconds / 60
        return if (min < 10) StringDecoder.decode("") + min else min.toString()
    }

    /**
     * 非自动续费商品下单
     */
    private fun payNoAutoRenewal(payArg: VipPurchaseManager) {
        // goodsId is computed before the request so the same id reaches reportOrderLog after the
        // success dialog closes.
        val product = payArg.product
        val activity = payArg.activity
        val payType = payArg.payType
        val eventHelper = payArg.eventHelper
        val checkOrderStatus = payArg.checkOrderStatus
        val commonCallBack = payArg.resultCallback
        val goodsId = goodsIdOf(product)
        AppSdk.getInnerBuyService()?.purchaseItem(
            activity,
            payType.code,
            buildBuyParam(payArg),
            { callback ->
                // 下单成功回调
                Tag.logMessage(StringDecoder.decode("") + callback.data)
                // Unlike pay, this event carries no payType argument.
                EventTracker.reportPay(
                    eventHelper?.eventName ?: "",
                    EventTracker.buildEvent(
                        pageScene = eventHelper?.activityType ?: "",
                        actionName = StringDecoder.decode(""),
                        actionState = StringDecoder.decode(""),
                        producto = product.showGoodsName ?: "",
                        analysisId = eventHelper?.bean?.execId ?: "",
                        payChannel = eventHelper?.payScene?.info ?: "",
                        pageSource = eventHelper?.fromPage ?: ""
                    )
                )
                reportPayAmount(product)
                postLoginHandler.sendEmptyMessageDelayed(4096, 1000L)
                // The order log is sent from the success dialog's button handler, with
                // callback.data as the order number, just before onSuccess(0).
                showPaySuccess(payArg) {
                    reportOrderLog(callback.data, goodsId, eventHelper?.fromPage)
                    commonCallBack?.onSuccess(0)
                }
            }
        ) { errorInfo ->
            // 商品下单失败回调
            if (checkOrderStatus) {
                showPayFailedDialog(payArg) { choice ->
                    if (choice == 0) {
                        commonCallBack?.onFailure(4)
                    } else if (choice == 1) {
                        payArg.checkOrderStatus = false
                        payNoAutoRenewal(payArg)
                    }
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode("") + errorInfo.message)
                commonCallBack?.onFailure(3)
            }
        }
    }

    /**
     * 开始倒计时，每秒执行一次
     */
    private fun startPollTimer() {
        // Writing the preference first makes isAgreementPending false from now on, so
        // setCountDownCallback starts the countdown only while that preference is unset.
        markAgreementShown()

        if (pollTimer != null) {
            pollTimer!!.cancel()
        }

        pollTimer = Timer()
        // Zero delay and a 1000 ms period make the first tick run at once. The 1800 seconds set by
        // setCountDownCallback tick down over about thirty minutes.
        pollTimer?.schedule(CountdownTask(), 0L, 1000L)
    }

    /**
     * Non-cancelable success dialog showing the manager's product and event data; the handler runs
     * through PaySuccessfulDialogListener.
     */
    internal fun showPaySuccess(helper: VipPurchaseManager, onDialogButtonOnClickListener: () -> Unit) {
        DialogHelper.DialogBuilder(helper.activity).setCancelable(false).setView(
            PaySuccessfulDialog(
                helper.activity,
                PaySuccessfulDialogListener(onDialogButtonOnClickListener),
                helper.product,
                helper.eventHelper
            )
        ).show()
    }

    /**
     * 显示支付失败挽留对话框
     */
    internal fun popDetainUserDialog(
        helper: VipPurchaseManager, onDialogButtonOnClickListener: (Int) -> Unit = {}
    ) {
        // The default handler is a no-op. PayFailedDetainListener calls it with 1 before retrying
        // or with 0 before reporting onFailure(4).
        Tag.logMessage(StringDecoder.decode(""))
        DialogHelper.DialogBuilder(helper.activity)
            .setCancelable(false)
            .setView(PayFailedDetainDialog(helper, PayFailedDetainListener(helper, onDialogButtonOnClickListener)))
            .show()
    }

    /**
     * Boolean preference read back by isAgreementPending; it is never reset in this object.
     */
    private fun markAgreementShown() {
        SPUtils.getInstance().put(StringDecoder.decode(""), true)
    }

    /**
     * 按商品签约类型下单
     */
    internal fun payBySignTypeDefault(helper: VipPurchaseManager) {
        // signType 1 only runs a sign request that stores buyCallback and proxyAgreed, with no
        // purchase. signType 2 with ALI buys as a one-off product. Every other combination, such
        // as signType 2 with another pay type, only shows a toast.
        val goods = helper.product
        if (goods.signType == 1) {
            AppSdk.getInnerBuyService()?.checkBuyPermission(
                buildBuyParam(helper),
                { callback ->
                    Tag.logMessage(StringDecoder.decode("") + callback.data)
                    buyCallback = callback
                    proxyAgreed = true
                },
                { Tag.logMessage(StringDecoder.decode("")) }
            )
        } else if (goods.signType == 2 && helper.payType == PayType.ALI) {
            payNoAutoRenewal(helper)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * Fire-and-forget report; the response goes to PayStartReportCallback and does not gate the
     * purchase.
     */
    private fun reportPayStart() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), 1)
        ApiClient().reportPayStart(jsonObject, PayStartReportCallback())
    }

    /**
     * Only the first discount is used: with two discounts, index 0 supplies both ids. With a null
     * or empty list both ids are empty strings, and showAmount is still sent.
     */
    private fun reportPayAmount(bean: VipProductBean) {
        val showAmount = bean.showAmount
        val discountList = bean.discountList
        var actualGoodsId = ""
        val discountId: String
        if (discountList != null && discountList.size > 0) {
            val discountBean = discountList[0]
            actualGoodsId = discountBean.actualGoodsId
            discountId = discountBean.discountId.toString()
        } else {
            discountId = ""
        }
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), showAmount)
        jsonObject.put(StringDecoder.decode(""), actualGoodsId)
        jsonObject.put(StringDecoder.decode(""), discountId)
        ApiClient().reportPayAmount(jsonObject, PayAmountReportCallback())
    }

    /**
     * 上报订单日志
     */
    private fun reportOrderLog(orderNo: String, goodsId: String, fromPage: String?) {
        // The scene string depends only on whether fromPage equals the LAUNCH tag's des value.
        val sceneName = StringDecoder.decode(if (fromPage == PageTag.LAUNCH.des) "" else "")
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), orderNo)
        jsonObject.put(StringDecoder.decode(""), goodsId)
        jsonObject.put(StringDecoder.decode(""), sceneName)
        ApiClient().reportOrder(jsonObject, ReportOrderCallback())
    }

    /**
     * Entry point into the auto-renewal order path, used by PayFailedDetainListener when the user
     * chooses to reopen.
     */
    internal fun payByCurrentType(helper: VipPurchaseManager) {
        pay(helper)
    }

    /**
     * 处理支付结果
     *
     * @param helper 支付参数
     * @param isSuccess 是否支付成功
     */
    internal fun notifyPayResult(helper: VipPurchaseManager, isSuccess: Boolean) {
        // Code is 0 in both branches, so callers tell the outcome apart by onSuccess versus
        // onFailure.
        val resultCallback = helper.resultCallback
        val code = 0
        if (isSuccess) {
            ToastUtils.showShort(StringDecoder.decode(""))
            resultCallback?.onSuccess(code)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
            resultCallback?.onFailure(code)
        }
    }

    /**
     * Returns true until markAgreementShown writes true, and defaults to pending when the key is
     * missing.
     */
    private fun isAgreementPending(): Boolean {
        return !SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)
    }

    /**
     * 把秒数格式化为 分:秒
     */
    private fun formatCountdown(seconds: Int): String {
        val min = seconds / 60
        val minText = if (min < 10) StringDecoder.decode("") + min else min.toString()
        val sec = seconds % 60
        return minText + ":" + (if (sec < 10) StringDecoder.decode("") + sec else sec.toString())
    }

    /**
     * Sends the goodsIdOf id; AutoRenewalCheckCallback decides which of the two lambdas runs.
     */
    private fun payAfterCheck(
        bean: VipProductBean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), goodsIdOf(bean))
        ApiClient().checkAutoRenewalOrder(jsonObject, AutoRenewalCheckCallback(onSuccess, onFailure))
    }

    /**
     * 优先取第一个优惠的实际商品 id，否则取展示商品 id
     */
    private fun goodsIdOf(product: VipProductBean): String {
        // Example: with discounts [A, B], this returns A's actualGoodsId; a null or empty list
        // falls back to showGoodsId.
        val discountList = product.discountList
        val goodsId: String
        if (discountList != null && discountList.size > 0) {
            goodsId = discountList[0].actualGoodsId
        } else {
            goodsId = product.showGoodsId
        }
        return goodsId
    }

    /**
     * 显示自动续费代签弹窗
     */
    private fun showAutoRenewalProxy(helper: VipPurchaseManager) {
        // Only result 1 from the dialog continues to payBySignTypeDefault; any other result ends
        // the flow with no callback.
        val dialog = AutoRenewalProxyDialog(helper, AutoRenewalProxyListener(helper))
        DialogHelper.DialogBuilder(helper.activity)
            .setCancelable(false)
            .setView(dialog)
            .show()
    }

    /**
     * 显示支付失败对话框
     */
    private fun showPayFailedDialog(
        helper: VipPurchaseManager, onDialogButtonOnClickListener: (Int) -> Unit
    ) {
        // The button choice reaches the caller through PayFailedDialogListener; pay and
        // payNoAutoRenewal treat 0 as give up and 1 as retry.
        DialogHelper.DialogBuilder(helper.activity)
            .setCancelable(false)
            .setView(
                PayFailedDialog(
                    helper.activity,
                    PayFailedDialogListener(onDialogButtonOnClickListener),
                    helper.product,
                    helper.eventHelper
                )
            )
            .show()
    }

    /**
     * RenewalOrderCallback shows the open-auto-renewal dialog on success and calls
     * notifyPayResult(false) on failure.
     */
    private fun requestRenewalOrder(helper: VipPurchaseManager) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), true)
        ApiClient().requestRenewalOrder(jsonObject, RenewalOrderCallback(helper))
    }

    /**
     * On success the detain dialog opens with querySuccessFun as its handler. On failure
     * onFailure(4) is reported and no dialog is shown.
     */
    fun detainUser(helper: VipPurchaseManager, querySuccessFun: (Int) -> Unit = {}) {
        Tag.logMessage(StringDecoder.decode(""))
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), true)
        ApiClient().requestDetainInfo(jsonObject, DetainInfoCallback(helper, querySuccessFun))
    }

    /**
     * Package check through AppUtils; also added to the product list request in IAA mode.
     */
    fun isAlipayInstalled(): Boolean {
        return AppUtils.isAppInstalled(StringDecoder.decode(""))
    }

    fun isProxyAgreed(): Boolean {
        return proxyAgreed
    }

    /**
     * Compares commodityProperty with a decoded constant; startPay and pay use the answer to
     * choose the subscription route.
     */
    fun isSubscriptionProduct(bean: VipProductBean): Boolean {
        return bean.commodityProperty == StringDecoder.decode("")
    }

    /**
     * Variant 0 of the proxy-agreement test selects the first text, matching startPay, where
     * variant 0 shows the proxy dialog.
     */
    fun getProxyAgreementText(): String {
        return if (AbTestManager.isVariantEnabled(ABType.CHECK_IS_AGREE_PROXY, 0)) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    fun setSinglePayProduct(singlePayProduct: VipProductBean?) {
        this.singlePayProduct = singlePayProduct
    }

    /**
     * Clears every pending message and callback on the handler, including queued 4096 messages;
     * the timer and stored fields are left as they are.
     */
    fun resetPayInfo() {
        postLoginHandler.removeCallbacksAndMessages(null)
    }

    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    /**
     * 设置支付结果回调
     *
     * @param listener 支付结果回调接口
     */
    fun setCountDownCallback(listener: CountDownCallback) {
        // The callback is replaced on every call, and a running timer reads it on its next tick.
        // Example: on the first call the countdown is set to 1800 seconds and the timer starts;
        // later calls only swap the callback.
        this.countDownCallback = listener

        if (isAgreementPending()) {
            setCountdownSeconds(30 * 60)
            startPollTimer()
        }
    }

    /**
     * Replaces the stored value rather than adding to it; CountdownTask calls this with seconds
     * minus one on each tick.
     */
    fun setCountdownSeconds(secondsToAdd: Int) {
        this.countdownSeconds = secondsToAdd
    }

    /**
     * Posts groupId; ProductListByGroupCallback routes the response to the success or error
     * lambda.
     */
    fun getProductListByGroup(
        groupId: String,
        errorCallback: () -> Unit = {},
        successCallback: (ArrayList<VipProductBean>) -> Unit = {}
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), groupId)
        ApiClient().getProductListByGroup(jsonObject, ProductListByGroupCallback(successCallback, errorCallback))
    }

    fun setProxyAgreed(proxyAgreed: Boolean) {
        this.proxyAgreed = proxyAgreed
    }

    fun getSinglePayProduct(): VipProductBean? {
        return singlePayProduct
    }

    fun getCountdownSeconds(): Int {
        return countdownSeconds
    }

    /**
     * 自动续费代付按钮状态change监听后跳转订单信息
     */
    fun checkIsAgreeProxy4Auto(helper: VipPurchaseManager) {
        // A null or already checked box proceeds straight to payBySignTypeDefault. An unchecked
        // box shows a confirmation dialog, where result 1 ticks the box and proceeds and any other
        // result does nothing.
        val activity = helper.activity
        val checkedRenew = helper.agreementCheckBox
        if (checkedRenew != null && !checkedRenew.isChecked) {
            DialogHelper.DialogBuilder(activity).setView(
                MakeSureAgree4PayDialog(activity) { result: Int ->
                    if (result == 1) {
                        checkedRenew.isChecked = true
                        payBySignTypeDefault(helper)
                    }
                }
            ).show()
        } else {
            payBySignTypeDefault(helper)
        }
    }

    /**
     * 发起支付请求
     */
    fun startPay(helper: VipPurchaseManager) {
        val activity = helper.activity
        var bean = helper.product

        val eventHelper = helper.eventHelper
        val eventName = eventHelper?.eventName ?: ""
        // Defaults are filled only when empty; with a null eventHelper the ?. assignments do
        // nothing.
        if (TextUtils.isEmpty(eventName)) {
            eventHelper?.eventName = StringDecoder.decode("")
        }
        var activityType = eventHelper?.activityType ?: ""
        if (TextUtils.isEmpty(activityType)) {
            eventHelper?.activityType = StringDecoder.decode("")
        }

        // The start report and ad request run before the Alipay check, so they happen even when
        // the flow stops at the missing-app toast.
        reportPayStart()

        FullScreenAdLifecycle.requestAd()

        Tag.logMessage(StringDecoder.decode("") + helper.payType.des)

        // 如果是支付宝，先检查是否安装
        if (helper.payType == PayType.ALI && !AppUtils.isAppInstalled(StringDecoder.decode(""))) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        FullScreenAdLifecycle.requestAd()

        // Subscription with ALI follows the A/B test: variant 0 shows the proxy dialog, 1 checks
        // the agreement box, 2 goes straight to payBySignTypeDefault, and otherwise the proxy
        // dialog is shown. Subscription with another pay type goes to payBySignTypeDefault, which
        // only toasts unless signType is 1. Non-subscription products go to payNoAutoRenewal.
        if (isSubscriptionProduct(bean)) {
            if (helper.payType == PayType.ALI) {
                if (AbTestManager.isVariantEnabled(ABType.CHECK_IS_AGREE_PROXY, 0)) {
                    showAutoRenewalProxy(helper)
                } else if (AbTestManager.isVariantEnabled(ABType.CHECK_IS_AGREE_PROXY, 1)) {
                    checkIsAgreeProxy4Auto(helper)
                } else if (AbTestManager.isVariantEnabled(ABType.CHECK_IS_AGREE_PROXY, 2)) {
                    payBySignTypeDefault(helper)
                } else {
                    showAutoRenewalProxy(helper)
                }
            } else {
                payBySignTypeDefault(helper)
            }
        } else {
            payNoAutoRenewal(helper)
        }
    }

    fun setPageKey(pageKey: String) {
        this.pageKey = pageKey
    }

    fun getPageSource(): String {
        return pageSource
    }

    /**
     * 获取商品列表
     *
     * @param errorCallback 错误回调
     * @param successCallback 成功回调，返回商品列表
     */
    fun getProductList(
        errorCallback: () -> Unit = {},
        successCallback: (ArrayList<VipProductBean>) -> Unit = {}
    ) {
        // In IAA mode the request carries the Alipay-installed flag; otherwise an empty JSON
        // object is sent.
        val jsonObject = JSONObject()
        if (UserSettingsManager.isIaaMode()) {
            jsonObject.put(StringDecoder.decode(""), isAlipayInstalled())
        }
        ApiClient().getProductList(jsonObject, ProductListCallback(successCallback, errorCallback))
    }

    fun getPageKey(): String {
        return pageKey
    }

    fun setRenewProduct(renewProduct: VipProductBean?) {
        this.renewProduct = renewProduct
    }

    fun loadSingleProducts() {
        // Two independent group requests that may complete in either order; each stores the first
        // item of a non-empty list, and an empty list leaves the earlier product in place.
        getProductListByGroup(StringDecoder.decode(""), successCallback = { list ->
            if (list.size > 0) {
                setSinglePayProduct(list[0])
            }
        })
        getProductListByGroup(StringDecoder.decode(""), successCallback = { list ->
            if (list.size > 0) {
                setRenewProduct(list[0])
            }
        })
    }

    fun getRenewProduct(): VipProductBean? {
        return renewProduct
    }

    @Throws(JSONException::class)
    fun checkOrder4Ali(
        activity: Activity,
        bean: VipProductBean,
        eventHelper: EventHelper?,
        commonCallBack: IntPairCallback<Int, Int>?
    ) {
        // A fresh manager wraps the product. eventHelper's payMode is set to ALI before the
        // order-number check, so it changes even when the method returns early.
        val payArg = VipPurchaseManager(activity, bean)
        eventHelper?.payMode = PayType.ALI
        payArg.eventHelper = eventHelper
        val orderNo = buyCallback?.data
        if (TextUtils.isEmpty(orderNo)) {
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), orderNo)
        ApiClient().checkOrder4Ali(jsonObject, CheckOrder4AliCallback(bean, payArg, commonCallBack))
    }

    fun initInfo4SupportAuthorDialogButtonByVipProductList() {
        // Page strings are cleared before the list request; the result is handled by
        // InitSupportAuthorDialogButtonCallback.
        pageKey = ""
        pageSource = ""
        getProductList(successCallback = InitSupportAuthorDialogButtonCallback)
    }

    /**
     * CountdownTask passes minutesText and secondsText here, and two empty strings once the
     * countdown reaches zero.
     */
    interface CountDownCallback {
        fun call(hour: String, second: String)
    }
}

/**
 * 开通自动续费弹窗的回调：用户点开通时去签约
 */
internal class OpenAutoRenewalListener(private val helper: VipPurchaseManager) : PayCallback2 {
    /**
     * Starts a sign request for the manager's product when the open-auto-renewal dialog's pay
     * button is pressed.
     */
    override fun onPayClick() {
        PayManager.signAutoPay(helper)
    }
}

/**
 * 支付失败挽留弹窗的回调：点开通时重新下单，直接关闭时按支付失败回调
 */
internal class PayFailedDetainListener(
    private val helper: VipPurchaseManager,
    private val onClick: (Int) -> Unit
) : PayFailedDetainDialogCallback {
    /**
     * Notifies the caller with 1, then places the auto-renewal order again through
     * payByCurrentType.
     */
    override fun onOpen() {
        onClick(1)
        PayManager.payByCurrentType(helper)
    }

    /**
     * Notifies the caller with 0, then reports onFailure(4) to the manager's result callback.
     */
    override fun close() {
        onClick(0)
        helper.resultCallback?.onFailure(4)
    }
}

/**
 * 自动续费代扣协议弹窗的回调：1 同意后按签约类型下单，0 关闭
 */
internal class AutoRenewalProxyListener(private val helper: VipPurchaseManager) : Callback2<Int> {
    /**
     * Only result 1 proceeds to payBySignTypeDefault; any other value leaves the flow stopped.
     */
    override fun call(result: Int) {
        if (result == 1) {
            PayManager.payBySignTypeDefault(helper)
        }
    }
}

/**
 * 每秒一次：把剩余秒数按 分、秒 交给倒计时回调，并减一秒；到 0 时交空串（隐藏计时）并停止
 */
internal class CountdownTask : TimerTask() {
    /**
     * Runs on the Timer thread. Example: at 61 it passes the minutes text for 1 and the seconds
     * text for 1, then stores 60. At 0 or below it passes two empty strings and cancels this task.
     */
    override fun run() {
        val seconds = PayManager.getCountdownSeconds()
        if (seconds <= 0) {
            PayManager.countDownCallback?.call("", "")
            cancel()
            return
        }
        PayManager.countDownCallback?.call(PayManager.minutesText(seconds), PayManager.secondsText(seconds))
        PayManager.setCountdownSeconds(seconds - 1)
    }
}

/**
 * 续费订单请求的回调：请求到后请用户开通自动续费，请求失败按支付失败处理
 */
internal class RenewalOrderCallback(private val helper: VipPurchaseManager) : EventCenter.JsonResponseCallback {

    /**
     * The response body is ignored; any success leads to the open-auto-renewal dialog.
     */
    override fun onSuccess(json: JSONObject?) {
        PayManager.showOpenAutoRenewal(helper)
    }

    override fun onFailure(json: JSONObject?) {
        PayManager.notifyPayResult(helper, false)
    }
}

/**
 * 挽留信息请求的回调：取到后弹出支付失败挽留弹窗，取不到按支付失败回调
 */
internal class DetainInfoCallback(
    private val helper: VipPurchaseManager,
    private val querySuccessFun: (Int) -> Unit
) : EventCenter.JsonResponseCallback {

    /**
     * The response body is ignored; success alone opens the detain dialog with the caller's
     * handler.
     */
    override fun onSuccess(json: JSONObject?) {
        PayManager.popDetainUserDialog(helper, querySuccessFun)
    }

    override fun onFailure(json: JSONObject?) {
        helper.resultCallback?.onFailure(4)
    }
}
