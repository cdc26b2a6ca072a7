/*
 * Shows a horizontal list of VIP products, lets the user pick one, and starts payment for that
 * product. Tapping a product stores its position in the adapter's selectedIndex and fills the info
 * panel; the grant button reads that index, checks network and login, then builds a
 * VipPurchaseManager and hands it to PayManager. The pay type comes from payTypeHelper, which
 * initData creates, and resolvePayType falls back to ALI if it is not yet set. initData registers
 * with EventBus and onDestroy unregisters, so login events can refresh the nickname and avatar
 * while the screen is alive.
 */
package com.dream.tmbz.nature

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import kotlinx.android.synthetic.main.dream_activity_grant_vip.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigLoader
import unnamed.Browser
import unnamed.DialogHelper
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.ImageLoader2
import unnamed.LoginEvent
import unnamed.ResultCallback2
import unnamed.Settings2
import unnamed.StringDecoder
import unnamed.UserEvent
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager

/**
 * ARouter registers the activity under this path, so it can be opened by route as well as through
 * start().
 */
@Route(path = "/nature/VipActivity")
class DreamGrantVipAct : BaseVipActivity() {

    /**
     * Assigned in initData; reading it before then throws, which resolvePayType catches.
     */
    lateinit var payTypeHelper: PayTypeViewHelper
    /**
     * Bound to this activity, given the product only for subscription purchases, and released in
     * onDestroy.
     */
    private val aliPayHelper = AliPayHelper(this)

    /**
     * Built on first use; its selectedIndex is the selection that both the item click handler and
     * the grant button read.
     */
    val adapter: RenewalVipProductAdapter by lazy {
        RenewalVipProductAdapter()
    }


    override fun getLayoutId(): Int {
        return R.layout.dream_activity_grant_vip
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        listVip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listVip.adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()
        val act = this

        tv_nickname.setOnClickListener {
            if (!UserSettingsManager.hasAccountInfo()) {
                DialogHelper.DialogBuilder(act)
                    .setDialog(LoginDialog(act))
                    .show()
            }
        }

        iv_btn_back.setOnClickListener {
            onBackPressed()
        }

        // Updates the selection before the bounds check, then refreshes the whole list so the
        // highlight moves even when the info panel is not updated.
        adapter.setOnItemClickListener { adapter, _, position ->
            val selectAdapter = adapter as RenewalVipProductAdapter
            selectAdapter.selectedIndex = position
            val data = selectAdapter.data
            var productBean: VipProductBean? = null
            if (position < data.size) {
                productBean = data[position]
                showProductInfo(productBean)
            }
            selectAdapter.notifyDataSetChanged()
        }

        tvVipGrant.setOnClickListener {
            // 防抖动
            if (!DebouncingUtils.isValid(tvVipGrant, 1000)) {
                return@setOnClickListener
            }
            var selectProductBean: VipProductBean? = null
            val rvDatas = adapter.data
            // An index outside the list leaves the product null; for example, with an empty list
            // and index 0 the event is still reported, then the handler returns.
            if (adapter.selectedIndex < rvDatas.size) {
                selectProductBean = rvDatas[adapter.selectedIndex]
            }

            // Reported before the null check, so a tap with no product is still logged with an
            // empty goods name.
            EventTracker.report(
                StringDecoder.get(""),
                EventTracker.buildEvent(
                    StringDecoder.get(""),
                    StringDecoder.get(""),
                    StringDecoder.get(""),
                    StringDecoder.get(""),
                    selectProductBean?.showGoodsName ?: "",
                    currentHelper?.bean?.execId ?: "",
                    currentHelper?.fromPage ?: ""
                )
            )
            if (selectProductBean == null) return@setOnClickListener
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.get(""))
            } else {
                // The login dialog is shown only when the app config is ready and no account is
                // stored; otherwise payment starts at once. The dialog cannot be cancelled, and
                // payment resumes only through the success callback.
                if (AppConfigLoader.isReady() && !UserSettingsManager.hasAccountInfo()) {
                    DialogHelper.DialogBuilder(act)
                        .setCancelable(false)
                        .setDialog(LoginDialog(act).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                            override fun onLoginSuccess() {
                                // The early return above ensures a product here, but the lambda
                                // captures a var, so Kotlin cannot smart-cast it and needs the
                                // non-null assertion.
                                startPayment(selectProductBean!!)
                            }
                        }))
                        .show()
                } else {
                    startPayment(selectProductBean)
                }
            }
        }

        tvVipAgreement.setOnClickListener {
            EventTracker.report(
                StringDecoder.get(""),
                EventTracker.buildEvent(
                    StringDecoder.get(""),
                    StringDecoder.get(""),
                    StringDecoder.get(""),
                    StringDecoder.get(""),
                    StringDecoder.get("")
                )
            )

            val title: String = StringDecoder.get("")
            // The agreement URL is built by joining decoded pieces around this value and the
            // title, then opened in the in-app browser.
            val agreementAddress: String = UserSettingsManager.getDialogTitle()
            val url: String = StringDecoder.get("") +
                    agreementAddress +
                    StringDecoder.get("") +
                    title +
                    StringDecoder.get("")
            Browser.openUrl(act, url)

        }
    }

    override fun postData() {
        super.postData()
        // The list arrives asynchronously, and the callback renders it.
        PayManager.getProductList { list ->
            showProducts(list)
        }
    }

    fun showProducts(list: ArrayList<VipProductBean>) {
        // An empty result leaves the adapter's current contents in place.
        if (list.size == 0) {
            return
        }
        val selectList = list
        // Passes the current pay type so the adapter can choose the starting product; the callback
        // then fills the info panel for that product.
        adapter.selectProduct(selectList, resolvePayType()) { product ->
            showProductInfo(product)
        }
    }

    /**
     * Hides the description when it is empty, shows the renewal note only for subscription
     * products, and passes the product to payTypeHelper.
     */
    private fun showProductInfo(productBean: VipProductBean) {
        val productDesc = productBean.goodsExtDoc
        if (!TextUtils.isEmpty(productDesc)) {
            tvProductInfo.visibility = View.VISIBLE
            tvProductInfo.text = productDesc
        } else {
            tvProductInfo.visibility = View.GONE
        }
        tvVipRenew.visibility = if (PayManager.isSubscriptionProduct(productBean)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        payTypeHelper.bindProduct(productBean)
    }

    /**
     * Success calls onVipResult(0). The chosen pay type is also copied to currentHelper, so events
     * from the purchase carry it.
     */
    private fun startPayment(product: VipProductBean) {
        if (PayManager.isSubscriptionProduct(product)) {
            aliPayHelper.setProduct(product)
        }
        val purchaseManager = VipPurchaseManager(this, product)
        purchaseManager.resultCallback = object : ResultCallback2<Int, Int> {
            override fun onSuccess(result: Int) {
                onVipResult(0)
            }

            override fun onFailure(error: Int) {
            }
        }
        purchaseManager.payType = resolvePayType()
        currentHelper?.payMode = purchaseManager.payType
        purchaseManager.eventHelper = currentHelper
        purchaseManager.aliPayHelper = aliPayHelper
        PayManager.startPay(purchaseManager)
    }

    /**
     * Returns ALI whenever reading payTypeHelper throws, for example before initData assigns it.
     */
    private fun resolvePayType(): PayType {
        return try {
            payTypeHelper.payType
        } catch (_: Exception) {
            PayType.ALI
        }
    }

    override fun initData() {
        super.initData()
        // Paired with the unregister call in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this)
        // The tip is visible only when the user has no privilege at all.
        tv_no_vip_tip.visibility = if (UserSettingsManager.hasAnyPrivilege()) View.GONE else View.VISIBLE
        UserSettingsManager.refreshBodyType()
        loadCachedUser()

        // Created here because rlPayRoot is needed, and the NATURE style must be set before
        // execute().
        payTypeHelper = PayTypeViewHelper(rlPayRoot).apply {
            style = PayTypeViewHelper.Style.NATURE
            execute()
        }
        aliPayHelper.setEventHelper(currentHelper)
        aliPayHelper.setOnBackCallback {
            onBackPressed()
        }
    }

    /**
     * Parses the user JSON cached in SPUtils into Settings2, stores it as the current account, and
     * shows the name and avatar; does nothing when the cache is empty.
     */
    private fun loadCachedUser() {
        val sp = SPUtils.getInstance()
        val userInfo = sp.getString(StringDecoder.get(""))
        if (!TextUtils.isEmpty(userInfo)) {
            val userSettings = GsonUtils.fromJson<Settings2>(userInfo, Settings2::class.java)
            Tag.sharedTag(StringDecoder.get("") + userSettings)
            UserSettingsManager.setAccountInfo(userSettings)
            updateUserInfo(userSettings)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        aliPayHelper.release()
    }

    /**
     * Delivered on the main thread so views can be updated directly; only logged-in events change
     * the display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEvent: LoginEvent) {
        if (loginEvent.isLoggedIn()) {
            val userSettings = loginEvent.settings
            updateUserInfo(userSettings)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userEvent: UserEvent) {
        val userInfo: DevicesUserInfo? = userEvent.userInfo
        userInfo?.vip
    }

    /**
     * With null settings, the nickname is cleared and an empty token is passed as the avatar
     * source, loaded at 100dp converted to pixels.
     */
    private fun updateUserInfo(userSettings: Settings2?) {
        val userName = userSettings?.credentials?.username
        tv_nickname.text = userName ?: ""
        val token = userSettings?.credentials?.token ?: ""
        ImageLoader2.load(iv_avatar, token,  DpUtils.dpToPx(100, this))
    }


    companion object {

        /**
         * Starts the activity with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, DreamGrantVipAct::class.java)
            context.startActivity(intent)
        }
    }
}
