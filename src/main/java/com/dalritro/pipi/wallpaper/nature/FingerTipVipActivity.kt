/*
 * Shows a VIP purchase screen: a horizontal list of products, a pay-method panel, a login header
 * and a purchase button that starts payment through PayManager. onCreate inflates the binding,
 * then initView wires the clicks and builds payTypeHelper, and only then does initData register on
 * EventBus and fetch products, because the fetch callback uses payTypeHelper. selectedIndex is
 * shared by the list's click and bind code and the purchase button, so the highlighted card is the
 * one bought. LoginEvent updates or clears the header, and a successful purchase runs
 * finishPayFlow, which closes the screen.
 */
package com.dalritro.pipi.wallpaper.nature

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.noober.background.drawable.DrawableCreator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.databinding.ActivityVipNatureBinding
import com.dalritro.pipi.wallpaper.databinding.FingertipItemVipCommodityBinding
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.Browser
import unnamed.DialogHelper
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.ImageLoader2
import unnamed.NewUserGiftPresenter
import unnamed.LoginEvent
import unnamed.PaySuccessEvent
import unnamed.ResultCallback2
import unnamed.Settings2
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager

/**
 * 指尖风格vip购买
 */
class FingerTipVipActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other method runs; touching it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityVipNatureBinding // 绑定视图
    /**
     * Position in rvCommodity.models of the highlighted product; starting at 0 means the first
     * card is selected until the user taps another.
     */
    private var selectedIndex = 0 // 选中列表项索引
    /**
     * Built in initView, which must run before initData because the product callback calls
     * setSelectedProduct on it.
     */
    lateinit var payTypeHelper: PayTypeViewHelper // 支付方式辅助类
    /**
     * Created with the activity itself; startPay prepares it for subscription products and also
     * hands it to each VipPurchaseManager.
     */
    private val aliPayHelper = AliPayHelper(this) // 支付宝支付辅助类

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 8.0 以外固定竖屏
        try {
            // On API 26 exactly the orientation is left unset; any exception thrown while setting
            // it is ignored.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (ignore: Exception) {
        }

        binding = ActivityVipNatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: views exist after inflate, initView creates payTypeHelper, and initData
        // then starts the fetch that reads it.
        initView(savedInstanceState)
        setStatusBar()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the header views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // On login the credentials fill the header and the whole settings object is stored as JSON
        // in SPUtils; on logout the stored account and that entry are removed and the header is
        // reset.
        if (event.isLogin) {
            val info = event.settings
            val userInfo = info?.credentials
            showUserInfo(userInfo)
            val json = GsonUtils.toJson(info)
            Tag.sharedTag(StringDecoder.emptyString("") + json)
            SPUtils.getInstance().put(StringDecoder.emptyString(""), json)
        } else {
            UserSettingsManager.setAccountInfo(null)
            SPUtils.getInstance().remove(StringDecoder.emptyString(""))
            resetUserInfo()
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }
    }

    companion object {
        // 启动界面
        fun start(context: Context) {
            context.startActivity(Intent(context, FingerTipVipActivity::class.java))
        }
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState Bundle?
     */
    private fun initView(savedInstanceState: Bundle?) {
        // 登录
        binding.ivAvatar.setOnClickListener {
            showLoginDialog()
        }
        // 登录
        binding.tvNickname.setOnClickListener {
            showLoginDialog()
        }
        // 展示已保存的用户信息
        UserSettingsManager.loadAccountInfo()?.credentials?.let {
            showUserInfo(it)
        }

        // 返回
        binding.ivBtnBack.setOnClickListener {
            finish()
        }

        // 支付类型布局
        payTypeHelper = PayTypeViewHelper(binding.payTypeBinding.root).apply {
            style = PayTypeViewHelper.Style.NATURE
            execute()
        }
        // Shares the tracking helper held by BaseVipActivity, which may be null.
        aliPayHelper.setEventHelper(BaseVipActivity.currentHelper)
        aliPayHelper.setOnCloseAction {
            onBackPressed()
        }

        // 支持与反馈
        binding.tvAgreement.setOnClickListener {
            val title1 = StringDecoder.emptyString("")
            val title = UserSettingsManager.getDialogTitle()
            // The link is built by joining decoded fragments with the dialog title and title1.
            Browser.open(
                this,
                StringDecoder.emptyString("") + title + StringDecoder.emptyString("") + title1 + StringDecoder.emptyString("")
            )
        }

        // 支付按钮
        binding.tvBtnPurchase.setOnClickListener {
            // A second tap within 1000 ms on the same view is ignored.
            if (!DebouncingUtils.isValid(binding.tvBtnPurchase, 1000L)) {
                return@setOnClickListener
            }
            // 当前选中的商品
            val models = binding.rvCommodity.models
            // Guards against a list that is not loaded yet or is shorter than selectedIndex;
            // product is then null.
            val product = if (models != null && selectedIndex < models.size) {
                models[selectedIndex] as VipProductBean?
            } else {
                null
            }
            // 点击埋点
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.buildParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    product?.showGoodsName ?: "",
                    BaseVipActivity.currentHelper?.bean?.execId ?: "",
                    BaseVipActivity.currentHelper?.fromPage ?: ""
                )
            )
            if (product == null) {
                return@setOnClickListener
            }

            // 网络未连接
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.emptyString(""))
                return@setOnClickListener
            }

            // 需要先登录再支付
            if (AppConfigLoader.needLoginToPay() && !UserSettingsManager.hasAccountInfo()) {
                DialogHelper.DialogBuilder(this).dismissOnTouchOutside(false).asCustom(
                    LoginDialog(this).withLoginSuccessCallBack(object :
                        LoginDialog.LoginSuccessCallback {
                        override fun onLoginSuccess() { // 登录成功后开始支付
                            startPay(product)
                        }
                    })
                ).show()
            } else { // 开始支付
                startPay(product)
            }
        }

        // 展示列表项
        setupList()
    }

    /**
     * 显示登录dialog
     */
    private fun showLoginDialog() {
        // 已登录
        if (UserSettingsManager.hasAccountInfo()) {
            return
        }
        DialogHelper.DialogBuilder(this).asCustom(LoginDialog(this)).show()
    }

    /**
     * 开始支付
     *
     * @param bean 购买的商品
     */
    private fun startPay(bean: VipProductBean) {
        if (PayManager.isSubscriptionProduct(bean)) {
            aliPayHelper.prepare(bean)
        }
        // Only onSuccess reacts, by closing the flow with status 0.
        val vipPurchaseManager = VipPurchaseManager(this, bean).apply {
            resultCallback = object : ResultCallback2<Int, Int> {
                override fun onSuccess(result: Int) {
                    finishPayFlow(0)
                }

                override fun onFailure(result: Int) {
                }
            }
            // Pay type is read at tap time, and the shared tracking helper's payMode is updated to
            // match before the manager runs.
            payType = this@FingerTipVipActivity.getPayType()
            val eventHelper = BaseVipActivity.currentHelper
            eventHelper?.payMode = payType
            this.eventHelper = eventHelper
            this.aliPayHelper = this@FingerTipVipActivity.aliPayHelper
        }
        PayManager.startPay(vipPurchaseManager)
    }

    /**
     * 从支付方式view中获取当前选中的支付方式
     */
    private fun getPayType(): PayType = try {
        payTypeHelper.getSelectedPayType()
    } catch (e: Exception) {
        PayType.ALI
    }


    /**
     * 初始化数据
     */
    private fun initData() {
        // Registered here so LoginEvent reaches onMessageEvent until onDestroy unregisters it.
        EventBus.getDefault().register(this)

        UserSettingsManager.bodyType()

        //拉取商品
        PayManager.getProductList { list ->
            if (list.size == 0) {
                return@getProductList
            }

            val listVipGood = ArrayList<VipProductBean>()
            for (vipProductBean in list) {
                if (!PayManager.isSubscriptionProduct(vipProductBean)) {
                    listVipGood.add(vipProductBean)
                }
            }

            binding.rvCommodity.models = listVipGood
            if (listVipGood.isNotEmpty()) {
                payTypeHelper.setSelectedProduct(listVipGood[0])
            }
        }

    }

    /**
     * 展示列表项
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupList() {
        // Horizontal list with an 8 dp gap between cards.
        binding.rvCommodity.linear(RecyclerView.HORIZONTAL).divider {
            orientation = DividerOrientation.HORIZONTAL
            setDivider(DpUtils.dp2px(8, this@FingerTipVipActivity))
        }.setup {
            addType<VipProductBean>(R.layout.fingertip_item_vip_commodity)
            // 点击选中商品
            onClick(R.id.csl_root) {
                // Stores the tapped position, updates the extra info and pay panel, then rebinds
                // every card so both the old and the new selection restyle.
                selectedIndex = layoutPosition
                updateGoodsDoc(getModel<VipProductBean>())
                // 通知变化
                this@setup.notifyDataSetChanged()
            }
            onBind {
                val item = getModel<VipProductBean>()
                val itemBinding = FingertipItemVipCommodityBinding.bind(itemView)
                val layoutParams = itemBinding.cslItem.layoutParams as RecyclerView.LayoutParams
                // 屏幕宽度减去边距后三等分
                val padding = ScreenUtils.getScreenWidth() - DpUtils.dp2px(32, context) - DpUtils.dp2px(16, context)
                val itemWidth = padding / 3
                layoutParams.width = itemWidth
                itemBinding.cslItem.layoutParams = layoutParams
                // 金额
                itemBinding.tvMoneyNum.text = item.showAmount
                // 月数
                itemBinding.tvMoneyDescribe.text = item.showGoodsName

                // 选中当前
                val selected = selectedIndex == layoutPosition
                // 字体颜色
                val textColor = if (selected) StringDecoder.emptyString("") else StringDecoder.emptyString("")
                // 卡片颜色
                val cardColor = if (selected) StringDecoder.emptyString("") else StringDecoder.emptyString("")
                // 画笔
                val bgDrawable = DrawableCreator.Builder()
                    .setStrokeColor(Color.parseColor(cardColor))
                    .setCornersRadius(DpUtils.dp2pxFloat(10, context))
                    .setStrokeWidth(DpUtils.dp2pxFloat(if (selected) 2 else 1, context))
                    .build()
                itemBinding.root.background = bgDrawable
                itemBinding.tvMoneyDescribe.setTextColor(Color.parseColor(textColor))
                itemBinding.tvMoneyNum.setTextColor(Color.parseColor(if (selected) StringDecoder.emptyString("") else StringDecoder.emptyString("")))
                itemBinding.tvTxMoney.setTextColor(Color.parseColor(if (selected) StringDecoder.emptyString("") else StringDecoder.emptyString("")))
            }
        }
    }

    /**
     * 更新商品描述信息
     *
     * @param product 当前选中的商品
     */
    private fun updateGoodsDoc(product: VipProductBean) {
        // A null or empty description hides the view instead of showing blank text.
        if (product.goodsExtDoc.isNullOrEmpty()) {
            binding.tvProductExtraInfo.visibility = View.GONE
        } else {
            binding.tvProductExtraInfo.visibility = View.VISIBLE
            binding.tvProductExtraInfo.text = product.goodsExtDoc
        }
        // Keeps the pay panel in step with the chosen product.
        payTypeHelper.setSelectedProduct(product)
    }

    /**
     * 显示头像和昵称
     */
    private fun showUserInfo(userInfo: Settings2.Credentials?) {
        // A null value leaves the header as it is; token is passed to loadCircle as the image
        // source with a 100 dp size.
        userInfo?.let {
            ImageLoader2.loadCircle(
                binding.ivAvatar, it.token,
                DpUtils.dp2px(100, this)
            )
            binding.tvNickname.text = it.username
        }
    }

    /**
     * 清空用户信息的具体展示
     */
    private fun resetUserInfo() {
        // Puts back the default avatar and a decoded nickname text after logout.
        binding.tvNickname.text = StringDecoder.emptyString("")
        binding.ivAvatar.setImageResource(R.mipmap.fingertip_img_default_avatar)
    }

    /**
     * 设置状态栏颜色为透明
     */
    private fun setStatusBar() {
        // Transparent status bar with light mode, so the system draws dark icons over the page.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * 支付完成后关闭弹窗并结束界面
     *
     * @param status 支付状态
     */
    private fun finishPayFlow(status: Int) {
        // Refreshes the gift state, dismisses the popup if its reference is still set, posts
        // PaySuccessEvent only when fromPage matches a decoded page name, and finally closes the
        // screen.
        NewUserGiftPresenter.refreshGift()
        WallPaperModuleHelper.getPopupView()?.get()?.dismiss()
        if (BaseVipActivity.currentHelper?.fromPage == StringDecoder.emptyString("")) {
            EventBus.getDefault().post(PaySuccessEvent())
        }
        finish()
    }
}
