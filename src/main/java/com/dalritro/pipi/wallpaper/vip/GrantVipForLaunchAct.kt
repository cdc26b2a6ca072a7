/*
 * Runs a launch-time VIP purchase screen: VipProductView loads products, tracks the selected one
 * and the pay type, and hands the chosen product to the activity through a callback. The activity
 * records a tracking event, asks for login when config is ready and no account exists, checks
 * auto-renew for subscription products, and starts payment through PayManager with a
 * VipPurchaseManager. Back presses, including the one made after a successful payment, go through
 * BackPressHelper, whose CLOSE result shows an ad and then leaves the page and opens MainActivity.
 * The EventHelper passed to start lives in the static BaseVipActivity.currentHelper, which every
 * tracking call and the payment setup read.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene

import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.AppConfigLoader
import unnamed.BackPressHelper
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.NewUserGiftPresenter
import unnamed.PayResultListener
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.databinding.LayoutNewVipBinding
import com.google.android.exoplayer2.ExoPlayer

class GrantVipForLaunchAct : BaseVipActivity(), PayResultListener {

    /**
     * Created with the activity, given to each VipPurchaseManager built in purchase, and released
     * in onDestroy.
     */
    private val aliPayHelper = AliPayHelper(this)
    /**
     * Guards openMain so MainActivity is started at most once, even when both the Alipay success
     * listener and the exit flow reach it.
     */
    private var mainOpened = false
    /**
     * Set by runExitFlow; once true, onBackPressed returns at once, so back presses during the
     * exit ad are ignored.
     */
    private var exitHandled = false
    /**
     * Reset each time the user taps the open-VIP button, before tracking and purchase.
     */
    var dialogHelper: BackPressHelper = BackPressHelper(this)

    companion object {
        /**
         * 跳转的封装：需要传递eventHelper
         */
        fun start(context: Context, helper: EventHelper) {
            // The intent carries no extras, so the helper is handed over through this static
            // field, which is read later in onStart, initData, purchase and the tracking calls.
            BaseVipActivity.currentHelper = helper
            context.startActivity(Intent(context, GrantVipForLaunchAct::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_for_launch
    }

    override fun initView() {
        super.initView()
        // Setting the scene also starts the product list fetch inside the view.
        findViewById<VipProductView>(R.id.vipProductView).setScene(VipProductView.Scene.LAUNCH_VIP)

    }

    /**
     * The result argument is not read; both the payment callback and the PAY_SUCCESSFUL back-press
     * scene pass 0.
     */
    override fun onPaySuccess(result: Int) {
        NewUserGiftPresenter.refreshGift()
        // Both gets are null-safe, so nothing happens when no popup is held.
        WallPaperModuleHelper.getPopupView()?.get()?.dismiss()

        showLoadingAndDelay()
    }

    /**
     * 展示广告，结束后执行回调
     */
    fun showAdThen(block: () -> Unit) {
        // The progress shown here is hidden by openVipPage on every ad outcome, including a shown
        // ad, so it does not stay over the ad.
        UserSettingsManager.showProgress(StringDecoder.decode(""), activity = this)
        val ad = AdPresenter
            .AdPresenterBuilder(AdTag.AD_11003)
            .withListener(object : AdListener() {
                // The block runs on closed, failed, show-failed and finished, but not on shown, so
                // the exit continues only after the ad is over or could not be shown.
                override fun onAdClosed(presenter: AdPresenter) {
                    openVipPage()
                    block.invoke()
                }

                override fun onAdFailed(presenter: AdPresenter) {
                    openVipPage()
                    block.invoke()
                }

                override fun onAdShowFailed(presenter: AdPresenter) {
                    openVipPage()
                    block.invoke()
                }

                /**
                 * @param presenter 广告类型
                 * 载入完成
                 */
                override fun onAdLoaded(presenter: AdPresenter) {
                    // The ad container is pointed at flLaunch4Ad and the llLaunchAd wrapper made
                    // visible before showAd, so the ad has a visible place to draw.
                    val kd = AdContainer()
                    kd.setContainer(findViewById<FrameLayout>(R.id.flLaunch4Ad))
                    findViewById<LinearLayout?>(R.id.llLaunchAd)?.visibility = View.VISIBLE
                    presenter.showAd(this@GrantVipForLaunchAct, kd)
                }

                override fun onAdFinished(presenter: AdPresenter) {
                    openVipPage()
                    block.invoke()
                }

                // Only hides the loading; the block waits for a later closed or finished callback.
                override fun onAdShown(presenter: AdPresenter) {
                    openVipPage()
                }
            })
            .build()
        ad.loadAd(this)
    }

    /**
     * 关闭loading
     */
    private fun openVipPage() {
        UserSettingsManager.hideProgress(this)
    }

    override fun onBackPressed() {
        if (exitHandled) return
        // The helper receives the current EventHelper and reports a scene: CLOSE starts the exit
        // flow, PAY_SUCCESSFUL takes the success path, and any other scene leaves the page as it
        // is.
        dialogHelper.handle(BaseVipActivity.currentHelper) {
            when (it) {
                Detain4ClickBackScene.CLOSE -> runExitFlow()
                Detain4ClickBackScene.PAY_SUCCESSFUL->{
                    onPaySuccess(0)
                }
                else->{}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Records a tracking event on every start, with the source page or an empty string when no
        // helper was set.
        EventTracker.track(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""),
                BaseVipActivity.currentHelper?.fromPage ?: ""
            ))
    }

    /**
     * 退出流程：展示一次广告，完成后按 MainActivity(打开主界面)+finish
     */
    private fun runExitFlow() {
        // Checked again here so a second CLOSE result cannot start another ad or tracking event.
        if (exitHandled) return
        exitHandled = true
        EventTracker.track(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""),
                BaseVipActivity.currentHelper?.fromPage ?: ""
            ))
        // After the ad, super.onBackPressed goes straight to the parent behaviour without
        // BackPressHelper, then MainActivity is opened; any exception is printed so it does not
        // escape the ad callback.
        showAdThen {
            try {
                super.onBackPressed()
                openMain()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 展示loading，1秒后关闭loading并执行返回
     */
    private fun showLoadingAndDelay() {
        // After 1000 ms on the main looper the loading is hidden and onBackPressed runs, so a paid
        // user goes through BackPressHelper; if the exit flow already ran, that call returns at
        // once.
        UserSettingsManager.showProgress(StringDecoder.decode(""), activity = this)
        Handler(Looper.getMainLooper()).postDelayed({
            UserSettingsManager.hideProgress(this)
            onBackPressed()
        }, 1000L)
    }

    /**
     * The second lambda buys the product chosen in RetainVipDialog; the first does nothing.
     */
    private fun popRetainDialog(bean: VipProductBean) {
        DialogHelper.DialogBuilder(this)
            .asCustom(RetainVipDialog(this, bean, {}, { purchase(it) }))
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view lookup is nullable, so the player is released only when the view is still
        // found.
        findViewById<VipProductView?>(R.id.vipProductView)?.release()
        // 释放支付宝相关资源
        aliPayHelper.release()
    }

    private fun openMain() {
        if (mainOpened) return
        mainOpened = true
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * 启动时预加载广告
     */
    private fun loadLaunchAd() {
        // Preloads with tag AD_11003 and no listener; showAdThen later builds its own presenter
        // with the same tag.
        AdPresenter
            .AdPresenterBuilder(AdTag.AD_11003)
            .build()
            .loadAd(this)
    }

    override fun initData() {
        super.initData()
        //广告初始化
        loadLaunchAd()
        // The helper is given to AliPayHelper so its events carry the same source page.
        aliPayHelper.setEventHelper(BaseVipActivity.currentHelper)
        //支付宝监听器
        aliPayHelper.setOnPaySuccess {
            // A successful Alipay payment leaves the page without BackPressHelper and opens
            // MainActivity, guarded by mainOpened.
            super.onBackPressed()
            openMain()
        }
    }

    /**
     * 发起会员商品支付
     */
    private fun purchase(bean: VipProductBean) {
        val productViewSon = findViewById<VipProductView>(R.id.vipProductView)
        // Read once so the log, the tracking event and the payment all use the same pay type.
        val currentPayType = productViewSon.payType
        Tag.log(StringDecoder.decode("") + currentPayType.des)
        //点击开通会员按钮埋点
        EventTracker.track(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), bean.showGoodsName.toString(),
                currentPayType.code,
                BaseVipActivity.currentHelper?.fromPage ?: ""
            ))
        //检测自动续费需要
        if (PayManager.isSubscriptionProduct(bean)) {
            //检测自动续费
            aliPayHelper.checkAutoRenew(bean)
        }
        //调起支付宝/微信支付
        PayManager.startPay(VipPurchaseManager(this, bean).apply {
            // Success takes the same path as a back-press PAY_SUCCESSFUL; failure is ignored,
            // leaving the page open for another try.
            resultCallback = object : ResultCallback2<Int, Int> {
                override fun onSuccess(code: Int) {
                    onPaySuccess(0)
                }
                override fun onFailure(code: Int) { }
            }
            this.payType = currentPayType
            // The shared helper's payMode is set to the chosen type; with no helper, eventHelper
            // is null.
            this.eventHelper = BaseVipActivity.currentHelper?.apply {
                payMode = currentPayType
            }
            this.aliPayHelper = this@GrantVipForLaunchAct.aliPayHelper
            // The agreement checkbox is handed over as a nullable CheckBox, so a layout without
            // cbAgree passes null.
            this.agreementCheckBox = productViewSon.findViewById<View>(R.id.cbAgree) as CheckBox?
        })
    }

    override fun initEvent() {
        super.initEvent()
        // The close button uses the same back-press path as the system back key.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }

        findViewById<VipProductView>(R.id.vipProductView).setOpenVipCallback { bean ->
            dialogHelper.reset()
            //点击开通会员按钮埋点
            val productViewSon = findViewById<VipProductView>(R.id.vipProductView)
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), bean.showGoodsName.toString(),
                    productViewSon.payType.code,
                    BaseVipActivity.currentHelper?.fromPage ?: ""
                ))
            //登录检测
            if (AppConfigLoader.isReady() && !UserSettingsManager.hasAccountInfo()) {
                // The login dialog cannot be dismissed by touching outside, and purchase runs only
                // from its success callback; when config is not ready, purchase runs without a
                // login check.
                DialogHelper.DialogBuilder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        LoginDialog(this).withLoginSuccessCallBack(object :
                            LoginDialog.LoginSuccessCallback {
                            override fun onLoginSuccess() {
                                purchase(bean)
                            }
                        }))
                    .show()
            } else {
                purchase(bean)
            }
        }
    }
}

/**
 * 会员商品视图（layout_new_vip）：背景视频、商品列表、支付方式、协议勾选框和开通按钮。
 * [setScene] 后拉取商品；点开通时把选中的商品交给 [setOpenVipCallback] 设的回调，支付由页面发起。
 */
class VipProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** 使用场景 */
    enum class Scene { LAUNCH_VIP }

    /**
     * Inflated and attached to this view in one step.
     */
    private val binding = LayoutNewVipBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = VipProductAdapter()
    private val payTypeHelper = PayTypeViewHelper(binding.payTypeBinding.root)
    /**
     * Built lazily by VipProductVideoPlayerCreator, but the init block reads it to attach it to
     * playerView, so it is created when the view is constructed.
     */
    private val videoPlayer: ExoPlayer by lazy(VipProductVideoPlayerCreator(context))
    /**
     * Default handler until the activity calls setOpenVipCallback in initEvent.
     */
    private var openVipCallback: (VipProductBean) -> Unit = VipProductViewOpenCallBack
    private var scene = Scene.LAUNCH_VIP

    /** 当前选中的支付方式 */
    val payType: PayType get() = payTypeHelper.payType

    init {
        binding.listVip.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.listVip.adapter = adapter
        // Sets up the pay type views before any product is bound.
        payTypeHelper.execute()
        binding.playerView.player = videoPlayer
        // The bounds check drops clicks beyond the loaded data; a valid click moves the selection,
        // rebinds the product details and redraws the whole list.
        adapter.setOnItemClickListener { _, _, position ->
            if (position < adapter.data.size) {
                adapter.selectedIndex = position
                bindProduct(adapter.data[position])
                adapter.notifyDataSetChanged()
            }
        }
        binding.tvVipGrant.setOnClickListener {
            // getOrNull makes a tap with no products or an out-of-range selection do nothing.
            adapter.data.getOrNull(adapter.selectedIndex)?.let { openVipCallback(it) }
        }
    }

    fun setScene(scene: Scene) {
        this.scene = scene
        // When the list arrives, the adapter picks a product using the current pay type and the
        // chosen one is bound to the detail views.
        PayManager.getProductList { products ->
            adapter.selectProduct(products, payType) { bindProduct(it) }
        }
    }

    fun setOpenVipCallback(callback: (VipProductBean) -> Unit) {
        openVipCallback = callback
    }

    private fun bindProduct(product: VipProductBean) {
        // The extra description is hidden when goodsExtDoc is null or empty.
        binding.tvProductInfo.visibility = if (product.goodsExtDoc.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvProductInfo.text = product.goodsExtDoc
        // The renewal label appears only for subscription products.
        binding.tvVipRenew.visibility = if (PayManager.isSubscriptionProduct(product)) View.VISIBLE else View.GONE
        payTypeHelper.bindProduct(product)
    }

    /** 页面销毁时释放背景视频播放器 */
    fun release() {
        // The player is detached from the view before release.
        binding.playerView.player = null
        videoPlayer.release()
    }
}
