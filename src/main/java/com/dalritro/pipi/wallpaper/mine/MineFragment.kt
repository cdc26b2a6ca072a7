/*
 * Drives the profile tab. Each row, icon or group in the layout is wired to a handler that records
 * an event through EventTracker and then starts an activity, opens a link through LinkOpener, or
 * shows the login dialog. User data reaches the views along two paths. First, onLoadData binds the
 * stored account from UserSettingsManager. It then registers with the default EventBus, so later
 * LoginEvent and UserEvent posts rebind the name, avatar and VIP texts on the main thread.
 * onDestroy undoes that registration, and every view lookup goes through requireView, which throws
 * when no view exists.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.bumptech.glide.Glide
import unnamed.LinkOpener
import unnamed.LoginEvent
import unnamed.LogoutEvent
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.MineViewContract
import unnamed.Settings2
import unnamed.StringDecoder
import unnamed.UserEvent
import unnamed.UserSettingsManager
import unnamed.VipNavigator

/**
 * Each overridden hook that does work calls the BaseFragment version first and only then adds this
 * screen's own steps.
 */
class MineFragment : BaseFragment(), MineViewContract {

    override fun refreshDeskVisibility() {
        super<BaseFragment>.refreshDeskVisibility()
        // The desk icon shows only when customerSwitch equals 1. A null adConfig makes the ?. call
        // yield null, which is not 1, so the icon becomes GONE and takes no layout space.
        requireView().findViewById<ImageView>(R.id.imgMineDesk).visibility =
            if (AdManager.adConfig?.customerSwitch == 1) View.VISIBLE else View.GONE
    }

  /**
   * The login Group goes through setGroupClickListener because a ConstraintLayout Group is a
   * virtual helper that draws nothing and gets no touches itself. Each handler takes the clicked
   * View so it can be passed as a method reference.
   */
  override  fun bindClickListeners() {
        super.bindClickListeners()
        requireView().findViewById<Group>(R.id.gpMineLogin).setGroupClickListener(this::onLoginClick)
      requireView().findViewById<TextView>(R.id.tvMineCollect).setOnClickListener(this::onCollectClick)
      requireView().findViewById<TextView>(R.id.tvMineDownload).setOnClickListener(this::onDownloadClick)
      requireView().findViewById<TextView>(R.id.tvMineAttention).setOnClickListener(this::onAttentionClick)
      requireView().findViewById<ImageView>(R.id.imgMineSet).setOnClickListener(this::onSettingsClick)
      requireView().findViewById<ImageView>(R.id.imgVip).setOnClickListener(this::onVipClick)
      requireView().findViewById<ConstraintLayout>(R.id.clMineHistory).setOnClickListener(this::onHistoryClick)
      requireView().findViewById<ConstraintLayout>(R.id.clSwitch).setOnClickListener(this::onSwitchClick)
      requireView().findViewById<ConstraintLayout>(R.id.clMineMake).setOnClickListener(this::onMakeHistoryClick)
      requireView().findViewById<ConstraintLayout>(R.id.clMineQQ).setOnClickListener(this::onQqGroupClick)
      requireView().findViewById<ConstraintLayout>(R.id.clMineDouYin).setOnClickListener(this::onDouYinClick)
        requireView().findViewById<ConstraintLayout>(R.id.clMineKuaiShou).setOnClickListener(this::onKuaiShouClick)
      requireView().findViewById<ImageView>(R.id.imgMineDesk).setOnClickListener(this::onDeskClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onLoadData; after it runs, no bus events reach the
        // subscriber methods below.
        EventBus.getDefault().unregister(this)
    }

    private fun onHistoryClick(view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The event is recorded before the activity starts, so it is logged even if the user backs
        // out at once.
        startActivity(Intent(requireContext(), HasSetHistoryActivity::class.java))
    }

    private fun onMakeHistoryClick(view: View) {
        startActivity(Intent(requireContext(), MakeHistoryListActivity::class.java))
    }

    private fun onVipClick(view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // fromPage is set inside apply, so VipNavigator receives the EventHelper already
        // configured.
        VipNavigator.navigateToVip(requireContext(), EventHelper().apply {
            fromPage = StringDecoder.decode("")
        })
    }

    private fun onSettingsClick(view: View) {
        startActivity(Intent(requireContext(), SettingsActivity::class.java))
    }

    private fun onLoginClick(view: View) {
        // Only offer the login dialog when no account is stored yet
        if (!UserSettingsManager.hasAccountInfo()) {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            DialogHelper.DialogBuilder(requireContext()).setView(LoginDialog(requireContext())).show()
        }
    }

    private fun loadUserInfo() {
        // Binding happens only when loadAccountInfo returns non-null. With no stored account, the
        // name and avatar views keep whatever they showed before.
        UserSettingsManager.loadAccountInfo()?.let { accountInfo ->
            bindUserInfo(accountInfo)
        }
    }

    private fun onCollectClick(view: View) {
        //收藏列表
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Passing 1 selects the 1 branch of the when in buildWallPaperListIntent, so the list
        // activity receives that branch's extra value.
        startActivity(buildWallPaperListIntent(1))
    }

    private fun onDownloadClick(view: View) {
        //下载列表
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Passing 3 picks the 3 branch of the same when, giving the list activity a different
        // extra than the collect row's 1.
        startActivity(buildWallPaperListIntent(3))
    }

    private fun onAttentionClick(view: View) {
        //我的关注
        context?.let {
            startActivity(Intent(it, MyAttentionSubjectAct::class.java))
        }
    }

    private fun onQqGroupClick(view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The hosting activity and a LinkType naming the target are handed to LinkOpener; the
        // DouYin and KuaiShou rows differ only in the LinkType.
        LinkOpener.open(requireActivity(), LinkType.QQ_GROUP)
    }

    private fun onDouYinClick(view: View) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        LinkOpener.open(requireActivity(), LinkType.DOU_YIN)
    }

    private fun onKuaiShouClick(view: View) {
        // Unlike the QQ and DouYin handlers, this opens the link with no EventTracker call first.
        LinkOpener.open(requireActivity(), LinkType.KUAI_SHOU)
    }

    private fun onDeskClick(view: View) {
        DeskAct.start(requireContext())
    }

    override fun onLoadData() {
        super.onLoadData()
        // Stored account info is bound before registering, so the first display comes from local
        // storage and any later LoginEvent or UserEvent overwrites it.
        loadUserInfo()
        EventBus.getDefault().register(this)
    }

    private fun onSwitchClick(view: View) {
        startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
    }

    override fun onPageShow() {
        super.onPageShow()
        // This runs each time BaseFragment reports the page shown and uses a three-argument
        // buildParams, where the click handlers pass four.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onRefreshData() {
        super.onRefreshData()
        // This only issues the request; nothing here touches the views, which change only when a
        // UserEvent arrives.
        UserSettingsManager.requestVipInfo()
    }

    /**
     * There is no per-tab work; tab changes leave this screen as it is.
     */
    override fun onSwitchTab(showedTabIndex: Int) {}

    override fun getLayoutId() =
        R.layout.layout_fragment_mine

    /*bind vip status*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserEvent) {
        // A UserEvent with null userInfo changes nothing. A vip of exactly 0 shows two fixed
        // decoded texts. Any other value, including negatives, puts the event's vipDoc into
        // tvVipInfo.
        event.userInfo?.let {
            if (it.vip == 0) {
                /*非VIP*/
                requireView().findViewById<TextView>(R.id.tvVipInfo).text =
                    StringDecoder.decode("")
                requireView().findViewById<TextView>(R.id.tvVipGuide).text =
                    StringDecoder.decode("")
            } else {
                requireView().findViewById<TextView>(R.id.tvVipInfo).text = it.vipDoc
                requireView().findViewById<TextView>(R.id.tvVipGuide).text =
                    StringDecoder.decode("")
            }
        }
    }

    /**
     * Each of type 0 to 3 maps to its own decoded extra value, and any other int falls to else.
     * For example, buildWallPaperListIntent(3) from the download row takes the 3 branch.
     */
    private fun buildWallPaperListIntent(type: Int): Intent {
        return Intent(context, WallPaperListActivity::class.java).also {
            it.putExtra(
                StringDecoder.decode(""),
                when (type) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    2 -> StringDecoder.decode("")
                    3 -> StringDecoder.decode("")
                    else -> StringDecoder.decode("")
                }
            )
        }
    }

    override fun onDestroyView() {
        // This only delegates; the bus registration outlives the view until onDestroy.
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LogoutEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        if (event.isLogin) {
            // On login, the settings are bound, then serialized once with GsonUtils. That same
            // JSON string feeds both the Tag.sharedTag call and the SPUtils value.
            val info = event.settings
            bindUserInfo(userInfo = info)
            val str = GsonUtils.toJson(info)
            Tag.sharedTag(StringDecoder.decode("") + str)
            SPUtils.getInstance().put(StringDecoder.decode(""), str)
        } else {
            // When isLogin is false, the in-memory account is cleared and an SPUtils key is
            // removed before the default avatar and name are restored. The empty spread array
            // passes no format arguments to showShort.
            UserSettingsManager.setAccountInfo(null)
            SPUtils.getInstance().remove(StringDecoder.decode(""))
            showDefaultUser()
            ToastUtils.showShort(StringDecoder.decode(""), *arrayOf<Any>())
        }
    }


    private fun showDefaultUser() {
        // Glide.with(this) ties the load to this fragment's lifecycle, and the bundled mipmap is
        // used as the fallback head picture.
        Glide.with(this).load(R.mipmap.ic_mine_default_head_pic)
            .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        requireView().findViewById<TextView>(R.id.tvMineName).text = StringDecoder.decode("")
    }

    private fun bindUserInfo(userInfo: Settings2?) {
        // A null userInfo or credentials yields null for both values. The name is then set to an
        // empty string and the avatar is left as it was.
        val token = userInfo?.credentials?.token
        val username = userInfo?.credentials?.username

        requireView().findViewById<TextView>(R.id.tvMineName).text = username ?: ""

            if (token != null) {
                // A non-null token is handed to Glide.load as the image source, with the context
                // rather than the fragment passed to Glide.with.
                Glide.with(requireContext()).load(token)
                    .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
            }

    }
}
