/*
 * Runs a VIP purchase screen: it shows the stored account's nickname, lists purchasable products
 * in a horizontal row, lets the user pick a product and a pay type, then hands a configured
 * purchase to PayManager. initData registers for EventBus events, loads the cached account and
 * builds the pay-type helper. postData fetches products, and the adapter picks one and reports it
 * back through bindProductInfo. A grant click builds a VipPurchaseManager from the selected
 * product, the chosen pay type, the shared event helper and aliPayHelper. payTypeHelper is
 * assigned in initData and read by bindProductInfo without a guard.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.VipBannerAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountInfo
import unnamed.AppConfigLoader
import unnamed.Browser
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.LoginEvent
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.UserEvent
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager

/**
 * Purchase screen whose selection state lives in adapter.selectedIndex and whose pay type lives in
 * payTypeHelper.
 */
class NatureGrantVipAct : BaseVipActivity() {

    companion object Launcher {

        /**
         * Opens the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NatureGrantVipAct::class.java))
        }
    }

    /**
     * Built once with this activity, configured in initData, handed to every purchase in startPay
     * and released in onDestroy.
     */
    private val aliPayHelper = AliPayHelper(this@NatureGrantVipAct)


    /**
     * Holds the product list and selectedIndex, which bindListeners, onProductItemClick and
     * onGrantClick all read.
     */
    val adapter: NatureVipProductAdapter by lazy { NatureVipProductAdapter() }
    val vipBannerAdapter: VipBannerAdapter by lazy { VipBannerAdapter(this, arrayListOf()) }

    /**
     * Reading this before initData assigns it throws; getSelectedPayType catches that and falls
     * back to ALI.
     */
    lateinit var payTypeHelper: PayTypeViewHelper

    override fun getLayoutId(): Int {
        return R.layout.activity_grant_vip_nature
    }

    override fun initData() {
        super.initData()
        // Needed for the two @Subscribe handlers below; onDestroy undoes it.
        EventBus.getDefault().register(this@NatureGrantVipAct)
        // The tip is hidden for users who already hold a privilege.
        findViewById<TextView>(R.id.tv_no_vip_tip).visibility =
            if (UserSettingsManager.hasAnyPrivilege()) View.GONE else View.VISIBLE
        UserSettingsManager.bodyType()
        loadUserInfo()
        // The helper is fully configured in a local variable before it is published to the field.
        val payTypeHelper = PayTypeViewHelper(findViewById(R.id.rlPayRoot))
        payTypeHelper.style = PayTypeViewHelper.Style.NATURE
        payTypeHelper.execute()
        this@NatureGrantVipAct.payTypeHelper = payTypeHelper
        // Shares the base class's currentHelper, so payment tracking and this screen report
        // through the same event helper.
        aliPayHelper!!.setEventHelper(currentHelper)
        aliPayHelper!!.setOnBackCallback { this@NatureGrantVipAct.onBackPressed() }
    }

    /**
     * Reads cached account JSON from SPUtils; an empty value leaves the nickname unchanged,
     * otherwise the parsed account is logged, stored in UserSettingsManager and shown.
     */
    private fun loadUserInfo() {
        val userInfoJson = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(userInfoJson)) {
            val accountInfo = GsonUtils.fromJson(userInfoJson, AccountInfo::class.java)
            Tag.sharedTag(
                    StringDecoder.decode("")
                            + accountInfo)
            UserSettingsManager.setAccountInfo(accountInfo)
            updateNickname(accountInfo)
        }
    }

    private fun updateNickname(info: AccountInfo?) {
        // A null account or null credentials shows an empty name rather than failing.
        findViewById<TextView>(R.id.tvVipNickName).text = info?.credentials?.username ?: ""
    }

    override fun initView() {
        super.initView()
        val userInfo = UserSettingsManager.userInfo
        if (userInfo != null && userInfo.wallpaperVipDto != null) {
            val wallpaperVipList = userInfo.wallpaperVipDto?.wallpaperVipList
        }

        val listVip = findViewById<RecyclerView>(R.id.listVip)
        // Products scroll sideways in a single row.
        listVip.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        listVip.adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { this@NatureGrantVipAct.onBackClick(it) }
        // Row taps go to onProductItemClick, which moves the selection.
        adapter.setOnItemClickListener { adapter, view, position -> this@NatureGrantVipAct.onProductItemClick(adapter, view, position) }
        findViewById<BLTextView>(R.id.tvVipGrant).setOnClickListener { this@NatureGrantVipAct.onGrantClick(it) }
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener { this@NatureGrantVipAct.onAgreementClick(it) }
        // Tapping the user area only does something when no account is stored.
        findViewById<ConstraintLayout>(R.id.clUserInfo).setOnClickListener { this@NatureGrantVipAct.onLoginClick(it) }
    }

    override fun postData() {
        super.postData()
        // Delivered products go to performProductInfo.
        PayManager.getProductList { this@NatureGrantVipAct.performProductInfo(it) }
    }

    fun performProductInfo(products: ArrayList<VipProductBean>) {
        // An empty list leaves the adapter and the product info views in their layout defaults.
        if (products.size == 0) {
            return
        }
        // The adapter chooses a product for the current pay type and passes that product to
        // bindProductInfo.
        adapter.selectProduct(products, getSelectedPayType()) { this@NatureGrantVipAct.bindProductInfo(it) }
    }

    /**
     * The description is shown only when goodsExtDoc is non-empty, and the renew hint only for
     * subscription products. The product is then pushed to payTypeHelper.
     */
    private fun bindProductInfo(selected: VipProductBean) {
        if (!TextUtils.isEmpty(selected.goodsExtDoc)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = selected.goodsExtDoc
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvVipRenew).visibility = if (PayManager.isSubscriptionProduct(selected)) View.VISIBLE else View.GONE
        payTypeHelper.bindProduct(selected)
    }

    private fun getSelectedPayType(): PayType {
        try {
            // Falls back to ALI when payTypeHelper is not yet assigned.
            return payTypeHelper!!.payType
        } catch (e: Exception) {
            return PayType.ALI
        }
    }

    private fun onProductItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val clickedAdapter = adapter as NatureVipProductAdapter
        // The index is stored before the bounds check, so a position past the end still moves
        // selectedIndex but binds nothing.
        clickedAdapter.selectedIndex = position
        val products = clickedAdapter.data
        if (position < products.size) {
            // For example, with three products and position 1, products[1] is bound.
            bindProductInfo(products[position])
        }
        // Redraws every row so they can reflect the new selectedIndex.
        clickedAdapter.notifyDataSetChanged()
    }

    private fun onGrantClick(view: View) {
        // Ignores repeat clicks on this view within 1000 ms.
        if (!DebouncingUtils.isValid(view, 1000)) return
        var selected: VipProductBean? = null
        val products = adapter.data
        // An index at or beyond the list size leaves selected as null; for example, index 0 with
        // an empty list gives null.
        if (adapter.selectedIndex < products.size) selected = products[adapter.selectedIndex]
        // The click is tracked before the null and network checks, so it is recorded even when no
        // purchase follows.
        val e = EventTracker.buildEvent(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                selected?.showGoodsName ?: "",
                BaseVipActivity.currentHelper?.bean?.execId ?: "",
                BaseVipActivity.currentHelper?.fromPage ?: "")
        EventTracker.track(
                StringDecoder.decode(""),
                e
        )
        if (selected == null) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            // When offline, a toast is shown and the purchase stops.
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        // Login is demanded only once the app config is ready and no account is stored. The dialog
        // cannot be dismissed, and a successful login continues with the same product.
        if (AppConfigLoader.isReady && !UserSettingsManager.hasAccountInfo()) {
            DialogHelper.DialogBuilder(this@NatureGrantVipAct)
                    .setCancelable(false)
                    .setView(
                            LoginDialog(this@NatureGrantVipAct)
                                    .withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                                        override fun onLoginSuccess() {
                                            this@NatureGrantVipAct.startPay(selected!!)
                                        }
                                    })).show()
        } else {
            startPay(selected!!)
        }
    }

    private fun startPay(selectedProduct: VipProductBean) {
        // Subscription products are reported through aliPayHelper before the purchase starts.
        if (PayManager.isSubscriptionProduct(selectedProduct)) {
            aliPayHelper!!.reportOrder(selectedProduct)
        }
        val helper = VipPurchaseManager(this@NatureGrantVipAct, selectedProduct)
        // A success calls onVipResult(0); a failure does nothing on this screen.
        helper.resultCallback = object : ResultCallback<Int> {
            override fun onSuccess(result: Int) {
                onPaySuccess(result)
            }

            override fun onFailure(result: Int) {
                onPayFailure(result)
            }

            fun onPaySuccess(adCode: Int) {
                this@NatureGrantVipAct.onVipResult(0)
            }

            fun onPayFailure(adCode: Int) {
            }
        }

        // The pay type is read at purchase time, so it follows the latest choice in payTypeHelper.
        helper.payType = getSelectedPayType()
        val eventHelper = currentHelper
        // When a shared event helper exists, it also records the pay mode for tracking.
        if (eventHelper != null) {
            eventHelper.payMode = helper.payType
        }
        helper.eventHelper = eventHelper
        helper.aliPayHelper = aliPayHelper
        // PayManager drives the purchase from here and reports back through resultCallback.
        PayManager.startPay(helper)
    }

    private fun onBackClick(view: View) {
        this@NatureGrantVipAct.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this)
        if (aliPayHelper != null) aliPayHelper!!.release()
    }

    private fun onLoginClick(view: View) {
        if (UserSettingsManager.hasAccountInfo() == false) {
            // This login dialog keeps the builder's default cancelable setting and has no success
            // callback, unlike the one in onGrantClick.
            DialogHelper.DialogBuilder(this@NatureGrantVipAct).setView(LoginDialog(this@NatureGrantVipAct)).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(user: UserEvent) {
        val userInfo = user.userInfo
        userInfo?.vip
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(p: LoginEvent) {
        if (p.isLoggedIn()) {
            updateNickname(p.settings)
        }
    }

    private fun onAgreementClick(view: View) {
        // The agreement tap is tracked first, then the URL is built from decoded pieces around
        // UserSettingsManager.dialogTitle and opened through Browser.
        val e = EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""))
        EventTracker.track(
                StringDecoder.decode(""),
                e
        )
        val extraParam = StringDecoder.decode("")
        val agreementUrl = (StringDecoder.decode("")
                + UserSettingsManager.dialogTitle
                + StringDecoder.decode("")
                + extraParam
                + StringDecoder.decode(""))
        Browser.openUrl(this@NatureGrantVipAct, agreementUrl)
    }
}
