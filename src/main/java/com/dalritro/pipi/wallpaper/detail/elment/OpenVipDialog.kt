/*
 * Shows a bottom popup for buying a VIP product and limits how often it may appear each day. The
 * companion keeps a per-day record in SharedPreferences: shouldShowVipPop resets the quota on a
 * new day or a changed firstDay flag, and each dialog's onDestroy lowers the remaining count by
 * one. On creation the dialog builds the pay-type view, loads products into a horizontal list and
 * wires its buttons, and tapping buy either asks for login or starts a purchase. Purchase results,
 * the pay helper's finish and back-press outcomes all set closeState and dismiss, and onDismiss
 * turns closeState into one callback.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.BackPressHelper
import unnamed.Browser
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.LoginCallback
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipPopRecord
import unnamed.VipPurchaseManager
import unnamed.AppConfigLoader

/**
 * The callback passed as i is delivered once from onDismiss with argument 0: onSuccess only when
 * closeState is 2, onFailure when it is 0, 1 or 3.
 */
open class OpenVipDialog(
    activity: Activity,
    i: ResultCallback2<Int, Int>? = null,
    helper: EventHelper? = null
)
    : BaseBottomPopupView(activity) {

    /**
     * Activity handed to the pay helper, the purchase manager and the agreement link; the renew
     * link uses the popup's own context instead.
     */
    var mContext: Activity = activity

    /**
     * 打开vip弹窗的通用回调类型。
     */
    var commonTypeCallBack: ResultCallback2<Int,Int>? = i

    /**
     * Shared with the purchase flow: startPay writes payScene and payMode into this same object,
     * so whoever passed it in sees those changes.
     */
    var eventHelper: EventHelper? = helper

    /**
     * Decides what a back press or the close button does; reset on each buy tap, and dismisses the
     * dialog only through the scene it reports in onBackPressed.
     */
    var detain4ClickBackHelper = BackPressHelper(activity)

    /**
     * 支付助手
     */
    private val aliPayHelper: AliPayHelper = AliPayHelper(mContext)

    /**
     * 产品列表适配器
     */
    val adapter by lazy {
        // Built on first access, which happens in initPayView when the list gets its adapter;
        // selectedIndex on it is the single source of the chosen product.
        DialogVipProductAdapter()
    }

    /**
     * 关闭弹窗的状态记录，关闭时据此回调 [commonTypeCallBack]：
     * | [closeState] | 关闭时的回调 |
     * |---|---|
     * | 0 | 未记录关闭原因，回调 onFailure |
     * | 1 | 用户主动关闭，回调 onFailure |
     * | 2 | 支付成功，回调 onSuccess |
     * | 3 | 支付失败，回调 onFailure |
     */
    var closeState = 0

    /**
     * 单独抽象出关于支付类型的部分
     */
    lateinit var payTypeViewHelper: PayTypeViewHelper

    /**
     * vip 弹窗的静态部分：记录弹窗展示次数，跨天则重置。
     *
     * 核心逻辑：
     *   1. 通过 [shouldShowVipPop] 判断本次是否应展示弹窗
     *   2. 通过 [OpenVipDialog.onDestroy] 递减剩余次数
     *   3. 跨天或首次使用时会重置次数配额
     */
    companion object {
        /**
         * Key under which onDestroy reads and rewrites the popup record to lower its count.
         */
        private val vipPopSpKey = StringDecoder.emptyString("")

        // ─────────────────────── Public API ───────────────────────

        /**
         * 判断当前是否应弹出会员弹窗。
         *
         * 判定流程：
         *   1. 无用户信息 → 允许弹出
         *   2. 从 SP 读取上次记录，若为空则初始化首次配额
         *   3. 跨天（firstDay 或 date 不匹配）→ 重置配额
         *   4. count <= 0 → 不弹；count > 0 → 允许展示
         *
         * @return true 表示应展示 VIP 弹窗
         */
        fun shouldShowVipPop(): Boolean {
            // A missing user means no quota check and nothing is written, so the popup may show
            // every time.
            val userInfo = UserSettingsManager.getUserInfo() ?: return true  // 无用户信息，直接允许

            val recordJson = SPUtils.getInstance().getString(StringDecoder.emptyString(""))
            if (TextUtils.isEmpty(recordJson)) {
                // 首次记录，初始化配额
                Tag.log(StringDecoder.emptyString(""))
                // No stored record yet, so a fresh quota is written and its size alone decides
                // this first showing.
                return saveVipPopRecord(userInfo.firstDay)
            }

            // Showing here does not spend the quota; the count only drops when a dialog is
            // destroyed.
            val lastRecord = GsonUtils.fromJson(recordJson, VipPopRecord::class.java)
            val today = getToday()
            // Both the stored firstDay flag and the date must match; if the flag changes on the
            // same day the quota is rebuilt with the other size.
            val isSameDay =
                lastRecord.firstDay == userInfo.firstDay &&      // 首次激活日未变
                        lastRecord.date == today

            return if (isSameDay) {
                // 同一天：检查剩余次数
                Tag.log(StringDecoder.emptyString("").plus(lastRecord.count))
                // Example: a new user with quota 3 sees the popup, closes it three times (3 to 2
                // to 1 to 0), and the fourth check that day returns false.
                lastRecord.count > 0
            } else {
                // 跨天：重置配额
                Tag.log(StringDecoder.emptyString(""))
                saveVipPopRecord(userInfo.firstDay)
            }
        }

        // ─────────────────────── Internal ───────────────────────

        /**
         * 持久化弹窗记录到 SP，并返回「是否允许本次弹出」。
         *
         * @param isNewUser 是否为新用户，决定使用 new/old 哪套配额
         */
        private fun saveVipPopRecord(isNewUser: Boolean): Boolean {
            // Config may be null, in which case the fallback quotas apply.
            val config = AdManager.adConfig

            // 根据是否新用户选择配额
            val quota = if (isNewUser) config?.newUserVipPopCount ?: 3
            else config?.oldUserVipPopCount ?: 1


            // 写入新的弹窗记录
            SPUtils.getInstance().put(
                StringDecoder.emptyString(""),
                GsonUtils.toJson(
                    VipPopRecord(
                        quota,
                        getToday(),
                        isNewUser
                    )
                )
            )
            return quota > 0   // 配额 > 0 才允许展示
        }

        /** 返回今天的日期字符串 */
        private fun getToday(): String =
            SimpleDateFormat(StringDecoder.emptyString(""), Locale.CHINA).format(Date())
    }

    /**
     * 获取当前选中的支付方式，取不到时默认支付宝
     */
    private fun getPayType(): PayType {
        // payTypeViewHelper is lateinit, so a call before initPayView throws; the catch turns that
        // or any helper error into Alipay.
        return try {
            payTypeViewHelper.getSelectedType()
        } catch (ex: Exception) {
            PayType.ALI
        }
    }

    /**
     * 绑定商品信息
     */
    private fun bindProductInfo(selectInfo: VipProductBean) {
        // The extra description line is hidden with INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        val productInfo = selectInfo.goodsExtDoc
        if (!TextUtils.isEmpty(productInfo)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = productInfo
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.INVISIBLE
        }
        // 绑定是否显示自动续费提示
        val showSubHint = PayManager.isSubscriptionProduct(selectInfo)
        findViewById<TextView>(R.id.tvVipRenew).visibility =
            if (showSubHint) View.VISIBLE else View.GONE

        // 绑定支付方式的变化
        payTypeViewHelper.bindProduct(selectInfo)
    }

    /**
     * 获取商品列表
     */
    private fun initProductList() {
        // Runs asynchronously; when products arrive the adapter picks one for the current pay type
        // and bindProductInfo fills the details for it.
        PayManager.getProductList(
            successCallback = { products ->
                adapter.selectProduct(
                    products,
                    getPayType(),
                    callback = { bindProductInfo(it) })
            }
        )
    }

    /**
     * 发起支付
     */
    protected fun startPay() {
        // Nothing happens if the selected index is past the end of the list, such as when products
        // have not loaded yet.
        val product = adapter.data
        if (adapter.selectedIndex < product.size) {
            val selectedProduct = product[adapter.selectedIndex]

            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.copy(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    selectedProduct.showGoodsName ?: "",
                    eventHelper?.bean?.execId ?: "",
                    eventHelper?.beanType ?: "",
                )
            )

            // 自动续费产品先交给支付宝助手准备
            if (PayManager.isSubscriptionProduct(selectedProduct)) {
                // Subscription products prepare the shared Alipay helper before the purchase
                // manager receives it below.
                aliPayHelper.prepare(selectedProduct)
            }

            val purchaseManager =
                VipPurchaseManager(
                    mContext as Activity,
                    selectedProduct,
                )
            // Success and failure only record the outcome and dismiss; the outer callback is fired
            // later from onDismiss.
            purchaseManager.resultCallback = object : ResultCallback2<Int, Int> {
                override fun onSuccess(any: Int) {
                    closeState = 2
                    this@OpenVipDialog.dismiss()
                }

                override fun onFailure(any: Int) {
                    closeState = 3
                    this@OpenVipDialog.dismiss()
                }
            }
            // Set before the event helper is filled so that payMode copies the chosen pay type.
            purchaseManager.payType = getPayType()
            // 设置控制支付流程的 EventHelper
            val helper = eventHelper
            // With no event helper these writes are skipped and the purchase manager gets null.
            helper?.payScene = PayScene.PAY_DIALOG
            helper?.payMode = purchaseManager.payType
            purchaseManager.eventHelper = helper

            // 设置支付宝Helper
            purchaseManager.aliPayHelper = aliPayHelper
            PayManager.startPay(purchaseManager)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Links the pay helper to the current VIP activity helper; its finish handler below counts
        // as a successful payment.
        aliPayHelper.attach(BaseVipActivity.currentHelper)
        aliPayHelper.setOnFinish {
            closeState = 2
            this.dismiss()
        }


        // 支付方式、商品列表及协议入口
        initPayView()

        // 商品信息初始化
        initProductList()

        // 立即开通VIP
        dragLayout.findViewById<TextView>(R.id.tvGrantVip)
            .setOnClickListener {
                // Each buy tap restarts the back-press retention flow.
                detain4ClickBackHelper.reset()

                val product = adapter.data
                if (adapter.selectedIndex < product.size) {
                    val selectedItem = product[adapter.selectedIndex]
                    EventTracker.track(
                        StringDecoder.emptyString(""),
                        EventTracker.copy(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            selectedItem.showGoodsName ?: "",
                            eventHelper?.bean?.execId ?: "",
                            eventHelper?.beanType ?: "",
                        ),
                    )
                }
                // With products loaded, login is required only once app config is ready and no
                // account exists; if config is not ready the purchase starts without the login
                // check. An empty list shows a toast instead.
                if (adapter.data.size > 0) {
                    if (AppConfigLoader.isReady()) {
                        if (!UserSettingsManager.hasAccountInfo()) {
                            showLoginForVip()
                            return@setOnClickListener
                        }
                    }
                    startPay()
                } else {
                    ToastUtils.showShort(StringDecoder.emptyString(""))
                    return@setOnClickListener
                }
            }

        // 续费提示点击后打开网页
        findViewById<TextView>(R.id.tvVipRenew)
            .setOnClickListener {
                val part = StringDecoder.emptyString("")
                val userPart = UserSettingsManager.getRenewUrlParam()
                // The link is built from fixed pieces around the user's renew parameter and opened
                // in the browser helper.
                Browser.openUrl(
                    context,
                    StringDecoder.emptyString("") + userPart + StringDecoder.emptyString("") + part + StringDecoder.emptyString("")
                )
            }

        // 关闭按钮
        findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener {
                EventTracker.track(
                    StringDecoder.emptyString(""),
                    EventTracker.copy(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                    )
                )
                // Routes the close button through the same retention flow as the back key instead
                // of dismissing directly.
                onBackPressed()
            }
    }

    private fun initPayView() {
        // 绑定支付方式选择
        val rlPayView = findViewById<View>(R.id.rlPayRoot)
        // Configured fully before it is stored in the property, so other code never sees a
        // half-set helper.
        val payTypeViewHelper = PayTypeViewHelper(rlPayView)
        payTypeViewHelper.style = PayTypeViewHelper.Style.OPEN_VIP_DIALOG
        payTypeViewHelper.execute()
        this.payTypeViewHelper = payTypeViewHelper

        // 商品列表
        this.dragLayout.findViewById<RecyclerView>(R.id.listVip)
            .layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        this.dragLayout.findViewById<RecyclerView>(R.id.listVip)
            .adapter = adapter
        // Clicks past the end of the list are ignored; a valid click moves the selection, rebinds
        // the details and redraws every item so the old selection loses its highlight.
        adapter.setOnItemClickListener { _, _, position ->
            val products = this.adapter.data
            if (position < products.size) {
                this.adapter.selectedIndex = position
                bindProductInfo(products[position])
                this.adapter.notifyDataSetChanged()
            }
        }
        // 计时器：收到倒计时后在主线程刷新时、秒显示
        dragLayout.findViewById<LinearLayout>(R.id.llTimer)
            .post {
                // Registered from a post on the timer view, so it runs after the view is in its
                // window; the countdown may arrive off the main thread, hence postToMain.
                PayManager.setCountDownCallback(object : PayManager.CountDownCallback {
                    override fun call(hour: String, second: String) {
                        postToMain {
                            try {
                                // The timer shows only when both parts are non-empty; any empty
                                // part hides the whole timer row. Exceptions from these view
                                // updates are caught and go no further.
                                if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(second)) {
                                    dragLayout.findViewById<LinearLayout>(R.id.llTimer).visibility = View.VISIBLE
                                    dragLayout.findViewById<TextView>(R.id.tvHour).text = hour
                                    dragLayout.findViewById<TextView>(R.id.tvSecond).text = second
                                } else {
                                    dragLayout.findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
                                }
                            } catch (ex: Exception) {
                            }
                        }
                    }
                })
            }

        // 自动续费协议说明
        dragLayout.findViewById<TextView>(R.id.tvVipAgreement)
            .setOnClickListener {
                val part = StringDecoder.emptyString("")
                val userPart = UserSettingsManager.getAgreementUrlParam()
                // Same pattern as the renew link, using the agreement parameter and the activity
                // as context.
                Browser.openUrl(
                    mContext,
                    StringDecoder.emptyString("") + userPart + StringDecoder.emptyString("") + part + StringDecoder.emptyString("")
                )
            }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_open_vip
    }

    override fun onDestroy() {
        super.onDestroy()

        // Tracks the close together with the event helper's exec id and bean type, or empty
        // strings without a helper.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.copy(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                eventHelper?.bean?.execId ?: "",
                eventHelper?.beanType ?: "",
            ),
        )

        // 关闭后，记录一次弹窗
        val sp = SPUtils.getInstance()
        val spKey = vipPopSpKey
        val json = sp.getString(spKey)
        // Only an existing record is lowered; if none was written, closing does not create one.
        if (!TextUtils.isEmpty(json)) {
            val record = GsonUtils.fromJson(json, VipPopRecord::class.java)
            // 关闭一次，当前可弹次数减一
            val newCount = record.count.minus(1)
            // Clamped at zero, so closing with a count of 0 stores 0 rather than -1.
            record.count = if (newCount < 0) 0 else newCount
            Tag.log(
                StringDecoder.emptyString("").plus(record.count).plus(StringDecoder.emptyString(""))
                    .plus(record.firstDay)
            )
            sp.put(
                spKey,
                GsonUtils.toJson(record)
            )
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        val callback = commonTypeCallBack
        // closeState stays 0 if no path set it, and that is reported as a failure like an explicit
        // close.
        when(closeState){
            0 -> {
                // 未记录关闭原因
                callback?.onFailure(0)
            }
            1 -> {
                // 用户主动关闭
                callback?.onFailure(0)
            }
            2 -> {
                // 支付成功
                callback?.onSuccess(0)
            }
            3 -> {
                // 支付失败
                callback?.onFailure(0)
            }
            else -> {

            }
        }
        // The pay helper is released after the callback has been delivered.
        this.aliPayHelper.release()
    }

    override fun onBackPressed(): Boolean {
        // The helper decides whether to keep the user; only the close, pay-success and pay-fail
        // scenes set closeState and dismiss.
        detain4ClickBackHelper.handle(
            eventHelper = eventHelper,
            onKnownEvent = { knownEvent ->
                when (knownEvent) {
                    Detain4ClickBackScene.CLOSE -> {
                        closeState = 1
                        this.dismiss()
                    }
                    Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                        closeState = 2
                        this.dismiss()
                    }
                    Detain4ClickBackScene.PAY_FAIL -> {
                        closeState = 3
                        this.dismiss()
                    }
                }
            }
        )
        // Always consumes the back press, so the popup never closes by itself on back.
        return true
    }

    private fun showLoginForVip() {
        // The login dialog cannot be cancelled; a successful login goes straight to startPay,
        // which reads the current selection again.
        DialogHelper.DialogBuilder(this.context)
            .setCancelable(false)
            .setCustomView(
                LoginDialog(
                    this.context,
                    object : LoginCallback {
                        override fun onSuccess(any: Any?) {
                            startPay()
                        }

                        override fun onFailed() {

                        }
                    }
                )
            )
            .show()
    }

    /**
     * VIP弹窗的产品列表
     */
    class DialogVipProductAdapter : BaseVipProductAdapter(R.layout.item_dialog_vip_product_list_type1) {
        override fun convert(holder: BaseViewHolder, bean: VipProductBean) {
            // The displayed name and amount use toString, so a null field shows as the text null.
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime)
                .text = bean.showGoodsName.toString()
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
                .text = bean.showAmount.toString()
            // Assigning the flags sets strike-through as the only paint flag on the original-price
            // text.
            holder.itemView.findViewById<TextView>(R.id.tvRealPrice).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG

            try {
                // The original price is the shown amount plus the discount, with null parts as 0;
                // for example 19 and 10 give 29.0. Non-numeric text throws, the catch skips it and
                // the view keeps its old text.
                val realPrice =
                    (bean.showAmount?.toFloat() ?: 0f) + (bean.discountAmount?.amount?.toFloat()
                        ?: 0f)
                holder.itemView.findViewById<TextView>(R.id.tvRealPrice).text =
                    StringDecoder.emptyString("").plus(realPrice)
            } catch (ex: Exception) {
            }

            val selectedTipView =
                holder.itemView.findViewById<TextView>(R.id.tvVipProductHint)
            val docTip = holder.itemView.findViewById<TextView>(R.id.tvDoc)
            // Both tips are hidden first because view holders are reused, so a previous item's
            // tips must not carry over.
            selectedTipView.visibility = View.GONE
            docTip.visibility = View.GONE

            // Compares with the adapter's selectedIndex, which the click handler updates before
            // calling notifyDataSetChanged.
            if (selectedIndex == holder.layoutPosition) {
                val showDoc = bean.showDoc
                if (!TextUtils.isEmpty(showDoc)) {
                    // A selected item with a showDoc text gets both tips and the type1 selected
                    // background; without the text it gets the plain selected background.
                    selectedTipView.visibility = View.VISIBLE
                    docTip.visibility = View.VISIBLE
                    docTip.text = showDoc
                    holder.itemView.findViewById<View>(R.id.vRoot)
                        .setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected_type1)
                } else {
                    docTip.visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.vRoot)
                        .setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected)
                }
            } else {
                // Every unselected item uses the not-selected background, which resets holders
                // that were selected before.
                holder.itemView.findViewById<View>(R.id.vRoot)
                    .setBackgroundResource(R.mipmap.bg_vip_dialog_product_no_selected)
            }
        }
    }

}
