/*
 * Drives the profile tab. It shows the saved account's nickname and avatar, or a default avatar,
 * and wires each row to the login, VIP, report, app-switch and QQ support actions. It also follows
 * login and user-info changes through EventBus. initViews registers the subscribers and
 * onDestroyView unregisters them, so the MAIN-thread handlers only touch binding while the view
 * exists. Login events save the settings as JSON in SPUtils, and logout clears both
 * UserSettingsManager and that stored entry.
 */
package com.dream.tmbz.nature

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dream.tmbz.R
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.databinding.DreamFragmentMineBinding
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountInfo.Credentials
import unnamed.DialogHelper
import unnamed.DpUtils
import unnamed.ImageLoader2
import unnamed.LinkOpener
import unnamed.LoginEvent
import unnamed.ReportHelper
import unnamed.StringDecoder
import unnamed.StringProvider
import unnamed.UserEvent
import unnamed.UserSettingsManager
import unnamed.VipNavigator

class DreamMineFragment : BaseVBFragment<DreamFragmentMineBinding, ViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DreamFragmentMineBinding {
        return DreamFragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        // When stored credentials exist, they are bound to the header. The next statement handles
        // the case where none are found.
        UserSettingsManager.loadAccountInfo()?.credentials?.let {
            bindUserInfo(it)
        }
        // The elvis branch runs only when the account info or its credentials are null. Here also
        // receives the fragment itself, so resetUserInfo hides the nickname and shows the default
        // avatar.
        UserSettingsManager.loadAccountInfo()?.credentials ?: also {
            resetUserInfo()
        }
        binding.apply {
            ivVip.setOnClickListener { onEventClick() }
            ivAvatar.setOnClickListener { onLoginClick() }
            tvNickname.setOnClickListener { onAvatarClick() }
            llFeatureSetting.setOnClickListener { onShareClick() }
            llFeatureFunctionSwitch.setOnClickListener { openAppSwitch() }
            llFeatureGroupQq.setOnClickListener { onQqServiceClick() }
            // The label is read once, at view creation, from the company flag in
            // UserSettingsManager.
            tvCaseNumb.text = if (UserSettingsManager.isCompanyUnlocked()) {
                StringProvider.getVipLabel()
            } else {
                StringProvider.getDefaultLabel()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must pair with the register call in initViews; otherwise events could reach this
        // fragment after its binding is gone.
        EventBus.getDefault().unregister(this)
    }

    private fun openAppSwitch(){
        startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
    }

    // 1、登录
    private fun onLoginClick() {
        showLoginDialog()
    }

    private fun showLoginDialog() {
        // When an account is already saved, the dialog is skipped, so taps on the avatar and
        // nickname do nothing.
        if (UserSettingsManager.hasAccountInfo()) return
        DialogHelper.DialogBuilder(requireContext())
            .setDialog(LoginDialog(requireContext()))
            .show()
    }

    private fun onAvatarClick() {
        showLoginDialog()
    }

    // 3、QQ客服
    private fun onQqServiceClick() {
        LinkOpener.open(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)
    }

    private fun onShareClick() {
        ReportHelper.reportBasicInfo(requireContext())
    }

    // 5、事件
    private fun onEventClick() {
        VipNavigator.navigateToVip(
            requireContext(),
            EventHelper().apply {
                fromPage = StringDecoder.decode("")
            }
        )
    }

    /**
     * 接收登录的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // On login, the new credentials are shown, and the whole settings object is serialized to
        // JSON, logged and saved under a decoded SPUtils key. On logout, the in-memory account,
        // the stored entry and the header are cleared, and then a toast is shown.
        if (event.isLogin) {
            bindUserInfo(event.settings?.credentials)
            GsonUtils.toJson(event.settings).also {
                Tag.log("${StringDecoder.decode("")}$it")
                SPUtils.getInstance().put(StringDecoder.decode(""), it)
            }
        } else {
            UserSettingsManager.setAccountInfo(null)
            SPUtils.getInstance().remove(StringDecoder.decode(""))
            resetUserInfo()
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * 获取用户的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserEvent) {
        event.userInfo?.also {
            // A vip value of 0 shows the VIP icon and a black nickname. Any other value hides the
            // icon and colors the nickname with a decoded string passed to Color.parseColor. A
            // null userInfo leaves the header unchanged.
            if (it.vip == 0) {
                binding.ivVip.visibility = View.VISIBLE
                binding.tvNickname.setTextColor(Color.BLACK)
            } else {
                binding.ivVip.visibility = View.GONE
                binding.tvNickname.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    private fun bindUserInfo(credentials: Credentials?) {
        // Null credentials leave the header as it is; clearing it is left to resetUserInfo.
        credentials?.let { user ->
            binding.tvNickname.visibility = View.VISIBLE
            // Loads the image given by user.token into the avatar at 100 dp, converted to pixels
            // for this context.
            ImageLoader2.loadImage(
                binding.ivAvatar,
                user.token,
                DpUtils.dpToPx(100,requireContext())
            )
            binding.tvNickname.text = user.username
        }
    }

    private fun resetUserInfo() {
        binding.apply {
            tvNickname.visibility = View.GONE
            ivAvatar.setImageResource(R.mipmap.ic_mine_avatar_default)
        }
    }
}
