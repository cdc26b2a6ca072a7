/*
 * Shows the VIP purchase screen: a horizontal list of products, a payment-type selector, an
 * optional vertical banner and the user's VIP expiry date. Products arrive asynchronously from
 * PayManager. Picking one updates the product text, the agreement checkbox, the renew link and the
 * pay-type views. The pay button checks network and login, then hands a configured
 * VipPurchaseManager to PayManager.startPay. Success goes through onPaySuccess and
 * handleBackIntent, while every back press or close action is routed through detainController
 * before the activity really finishes.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.target.ViewTarget
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ABType
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import kotlinx.android.synthetic.main.activity_grant_vip.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AbTestManager
import unnamed.AppConfigLoader
import unnamed.BackPressHelper
import unnamed.Browser
import unnamed.DialogHelper
import unnamed.EventCenter
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.NewUserGiftPresenter
import unnamed.PayResultListener
import unnamed.PageRouter
import unnamed.RequestSender
import unnamed.ResultCallback2
import unnamed.SceneParams
import unnamed.Settings2
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipEvent
import unnamed.VipPurchaseManager

class GrantVipAct : BaseVipActivity(), PayResultListener {

    lateinit var payTypeHelper: PayTypeViewHelper
    /**
     * Built at construction with this activity. The pay button resets it, and onBackPressed asks
     * it which scene to act on.
     */
    var detainController: BackPressHelper = BackPressHelper(this)
    private val aliPayHelper = AliPayHelper(this)

    /**
     * Both adapters are created on first access through the adapter and vipBannerAdapter getters
     * below.
     */
    private val adapterLazy = lazy {
        VipProductAdapter()
    }

    private val vipBannerAdapterLazy = lazy {
        VipBannerAdapter(this, ArrayList())
    }

    companion object {
        /**
         * Process-wide flag shared by every instance, read and written only through the two
         * companion functions below.
         */
        private var vipGranted = false

        fun isVipGranted(): Boolean {
            return vipGranted
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, GrantVipAct::class.java))
        }

        fun setVipGranted(granted: Boolean) {
            vipGranted = granted
        }
    }

    val adapter: VipProductAdapter
        get() = adapterLazy.value

    val vipBannerAdapter: VipBannerAdapter
        get() = vipBannerAdapterLazy.value

    override fun getLayoutId(): Int = R.layout.activity_grant_vip

    override fun initView() {
        super.initView()
        tvVipGrant.text = PayManager.getProxyAgreementText()
        val userInfo = UserSettingsManager.loadAccountInfo()
        bindUserInfo(userInfo)
        listVip.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        listVip.adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()
        imgClose.setOnClickListener { onBackPressed() }
        // Selection is stored in adapter.selectedIndex and the product info is refreshed.
        // notifyDataSetChanged rebinds every row, so any row whose look depends on the index is
        // redrawn.
        adapter.setOnItemClickListener { _, _, position ->
            val product = adapter.data[position]
            showProductInfo(product)
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }
        tvVipGrant.setOnClickListener {
            // Reset runs before the debounce check, so even an ignored rapid tap resets the detain
            // state.
            detainController.reset()
            // A second tap within 1000 ms of an accepted one returns here, e.g. taps at 0 ms and
            // 600 ms start only one payment.
            if (!DebouncingUtils.isValid(tvVipGrant, 1000)) return@setOnClickListener

            val list = adapter.data
            // The bounds check yields null when the index is past the end, e.g. an empty list with
            // selectedIndex 0 before products load.
            val selected = if (adapter.selectedIndex < list.size) {
                list[adapter.selectedIndex]
            } else null

            // The click event is recorded before the null check, so a tap with no product still
            // logs one with an empty goods name.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    selected?.showGoodsName ?: "",
                    BaseVipActivity.currentHelper?.bean?.execId ?: "",
                    payTypeHelper.payType.code,
                    BaseVipActivity.currentHelper?.fromPage ?: ""
                )
            )

            if (selected == null) return@setOnClickListener

            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            // When login is required and no account is stored, a non-cancelable login dialog opens
            // and payment continues with the same product only after a successful login.
            if (AppConfigLoader.isLoginRequired() && !UserSettingsManager.hasAccountInfo()) {
                DialogHelper.DialogBuilder(this)
                    .setCancelable(false)
                    .setView(LoginDialog(this).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                        override fun onLoginSuccess() {
                            startPayment(selected)
                        }
                    }))
                    .show()
            } else {
                startPayment(selected)
            }
        }
        // Opens the in-app browser on a URL joined from decoded pieces, the dialog title from
        // UserSettingsManager and a decoded string.
        tvVipAgreement.setOnClickListener(tvVipAgreement@{
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            val s = StringDecoder.decode("")
            val title = UserSettingsManager.getDialogTitle()
            Browser.open(this@GrantVipAct, "${StringDecoder.decode("")}" + "${title}" + "${StringDecoder.decode("")}" + "${s}" + "${StringDecoder.decode("")}")
        })
        // Same construction as the agreement link, but with the dialog button text in place of the
        // title.
        tvVipRenew.setOnClickListener(tvVipRenew@{
            val s = StringDecoder.decode("")
            val button = UserSettingsManager.getDialogButton()
            Browser.open(this@GrantVipAct, "${StringDecoder.decode("")}" + "${button}" + "${StringDecoder.decode("")}" + "${s}" + "${StringDecoder.decode("")}")
        })
        // Only tracks the change. The event's last field is one of two decoded strings chosen by
        // the new checked state.
        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            val s = StringDecoder.decode(if (isChecked) "" else "")
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    s
                )
            )
        }
    }

    override fun postData() {
        super.postData()
        // Asynchronous. The list is applied whenever PayManager calls back, independent of the
        // expiry-date request started next.
        PayManager.getProductList { products ->
            performProductInfo(products)
        }
        loadVipExpireDate()
    }

    fun performProductInfo(products: ArrayList<VipProductBean>) {
        // An empty list leaves the adapter and the product views untouched.
        if (products.size == 0) return
        // The adapter picks the initial product using the current pay type and reports it back so
        // the info views match the selection.
        adapter.selectProduct(products, getPayTypeOrNothing()) { product ->
            showProductInfo(product)
        }
    }

    override fun initData() {
        super.initData()
        // payTypeHelper is lateinit and assigned here. getPayTypeOrNothing catches the exception
        // thrown if it is read before this line, but the click tracking above and showProductInfo
        // use it directly.
        payTypeHelper = PayTypeViewHelper(rlPayRoot).apply { execute() }
        aliPayHelper.setEventHelper(BaseVipActivity.currentHelper)
        // Closing the Alipay flow goes through onBackPressed, so it also passes the detain check.
        aliPayHelper.setOnCloseAction { onBackPressed() }
        loadBannerLamps()
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible again, not only on first launch.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                BaseVipActivity.currentHelper?.bean?.execId ?: "",
                BaseVipActivity.currentHelper?.fromPage ?: ""
            )
        )
    }

    override fun onBackPressed() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                BaseVipActivity.currentHelper?.fromPage ?: ""
            )
        )
        // Only CLOSE finishes the screen and PAY_SUCCESSFUL runs the success path. Any other scene
        // leaves the activity open.
        detainController.handle(BaseVipActivity.currentHelper) { scene ->
            when (scene) {
                // super here is BaseVipActivity's back handling, which bypasses this override and
                // so cannot re-enter the detain check.
                Detain4ClickBackScene.CLOSE -> super.onBackPressed()
                Detain4ClickBackScene.PAY_SUCCESSFUL -> onPaySuccess(0)
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aliPayHelper.release()
    }

    private fun showProductInfo(product: VipProductBean) {
        val info = product.goodsExtDoc
        // TextUtils.isEmpty treats null and "" alike, so both hide the text view.
        if (!TextUtils.isEmpty(info)) {
            tvProductInfo.visibility = View.VISIBLE
            tvProductInfo.text = info
        } else {
            tvProductInfo.visibility = View.GONE
        }

        // The checkbox shows only for subscription products when the AB test returns variant 1.
        // The renew link below depends on the subscription check alone.
        if (PayManager.isSubscriptionProduct(product)
            && AbTestManager.isVariantEnabled(ABType.CHECK_IS_AGREE_PROXY, 1)
        ) {
            cbAgree.visibility = View.VISIBLE
        } else {
            cbAgree.visibility = View.GONE
        }
        tvVipRenew.visibility = if (PayManager.isSubscriptionProduct(product)) View.VISIBLE else View.GONE
        payTypeHelper.bind(product)
    }

    private fun startPayment(product: VipProductBean) {
        // The pay type is read once and the same value feeds the event, the purchase manager and
        // eventHelper.payMode.
        val payMehtod = getPayTypeOrNothing()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                product.showGoodsName ?: "",
                BaseVipActivity.currentHelper?.bean?.execId ?: "",
                payMehtod.code,
                BaseVipActivity.currentHelper?.fromPage ?: ""
            )
        )
        // Only subscription products are passed to aliPayHelper. One-off products leave whatever
        // it already held.
        if (PayManager.isSubscriptionProduct(product)) {
            aliPayHelper.setProduct(product)
        }
        val purchaseManager = VipPurchaseManager(this, product)
        // Success always reports code 0. Failure is ignored here, so the screen stays as it was.
        purchaseManager.resultCallback = object : ResultCallback2<Int, Int> {
            override fun onSuccess(result: Int) {
                onPaySuccess(0)
            }

            override fun onFailure(error: Int) {
            }
        }
        purchaseManager.payType = payMehtod
        val eventHelper = BaseVipActivity.currentHelper
        eventHelper?.payMode = payMehtod
        purchaseManager.eventHelper = eventHelper
        purchaseManager.aliPayHelper = aliPayHelper
        // The checkbox view itself is handed over, not its checked state at this moment.
        purchaseManager.agreementCheckBox = cbAgree
        PayManager.startPay(purchaseManager)
    }

    private fun getPayTypeOrNothing(): PayType {
        return try {
            // Any exception, including reading payTypeHelper before initData assigns it, falls
            // back to PayType.ALI.
            payTypeHelper.payType
        } catch (e: Exception) {
            PayType.ALI
        }
    }

    /**
     * The code argument is not read. Every caller in this class passes 0.
     */
    override fun onPaySuccess(code: Int) {
        NewUserGiftPresenter.refreshGift()
        val popupWeakRef = WallPaperModuleHelper.getPopupView()
        // The popup is held weakly, so it is dismissed only if it still exists.
        popupWeakRef?.get()?.let { pop ->
            pop.dismiss()
        }
        EventBus.getDefault().post(SceneParams())
        // VipEvent is posted only when the entry page equals one specific decoded value, while
        // SceneParams is posted on every success.
        if (BaseVipActivity.currentHelper?.fromPage == StringDecoder.decode("")) {
            EventBus.getDefault().post(VipEvent())
        }
        handleBackIntent()
    }

    private fun handleBackIntent() {
        // Router-launched screens show a dialog and close 1000 ms later on the main looper. Other
        // launches close at once through the base back handling, skipping the detain check.
        if (PageRouter.isFromRouter(intent)) {
            UserSettingsManager.showDialog(StringDecoder.decode(""), activity = this)
            Handler(Looper.getMainLooper()).postDelayed({
                UserSettingsManager.hideProgress(this@GrantVipAct)
                super.onBackPressed()
            }, 1000)
        } else {
            super.onBackPressed()
        }
    }

    private fun loadBannerLamps() {
        val sender = RequestSender()
        sender.fetchBannerLamps(object : EventCenter.JsonResponseCallback {
            override fun onSuccess(data: JSONObject?) {
                // The payload is read from one decoded key of the response and parsed with Gson. A
                // null response or null lamps list leaves the banner untouched.
                val cls = data?.let {
                    GsonUtils.fromJson(
                        data.optString(StringDecoder.decode("")),
                        OpenVipBannerItemBeanGroup::class.java
                    )
                }
                cls?.let { group ->
                    group.lamps?.let {
                        vipBannerAdapter.addItems(it)
                        // initBanner runs only after items were added, so the banner is made
                        // visible only once it has content.
                        initBanner()
                    }
                }
            }

            override fun onFailure(data: JSONObject?) {
            }
        })
    }

    private fun initBanner() {
        openVipBanner.visibility = View.VISIBLE
        // Registers the banner as an observer of this activity's lifecycle and sets a vertical
        // layout.
        openVipBanner.addBannerLifecycleObserver(this)
            .setAdapter(vipBannerAdapter)
            .setOrientation(Banner.VERTICAL)
            .setIndicator(CircleIndicator(this), false)
        openVipBanner.start()
    }

    private fun loadVipExpireDate() {
        UserSettingsManager.requestVipInfo(object : UserSettingsManager.ResultCallback {
            // result is not used. The text depends only on UserSettingsManager state after the
            // request returns.
            override fun onResult(result: Int) {
                if (UserSettingsManager.hasVipTypeOne()) {
                    val detailBean = UserSettingsManager.getUserInfo()
                    val vipList = detailBean?.wallpaperVipDto?.wallpaperVipList
                    vipList?.let {
                        // Every entry with vipType 1 overwrites tvDes, so with two such entries
                        // the later one's date stays.
                        for (vip in it) {
                            if (vip.vipType == 1) {
                                tvDes?.text = vip.vipDate ?: ""
                            }
                        }
                    }
                } else {
                    // Users without type-one VIP get a fixed decoded text instead of a date.
                    tvDes?.text = StringDecoder.decode("")
                }
            }
        })
    }

    // Falls back to the default name whenever no avatar could be loaded
    private fun bindUserInfo(user: Settings2?) {
        // The fallback depends on whether a load was started, not on whether it succeeded. Glide's
        // into returns a target as soon as a token is present, so a token that fails to load keeps
        // the username.
        var target: ViewTarget<ImageView, Drawable>? = null
        val credentials = user?.credentials
        if (credentials != null) {
            val url = credentials.token
            val name = credentials.username
            // The username is set first. It is replaced below when credentials exist but the token
            // is null.
            tvName.text = name ?: ""
            if (url != null) {
                target = Glide.with(this).load(url).into(imgPhoto)
            }
        }
        if (target == null) {
            tvName.text = StringDecoder.decode("")
        }
    }
}
