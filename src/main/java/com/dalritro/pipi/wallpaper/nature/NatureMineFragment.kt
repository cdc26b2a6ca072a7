/*
 * Shows the user's own page: an avatar and name header, a VIP panel, and entries for login,
 * settings, app switching and customer service. In initData, a previously saved account is read
 * back from SharedPreferences as JSON, parsed with Gson into Settings2, stored in
 * UserSettingsManager and drawn, and then the fragment registers with EventBus. LoginEvent either
 * redraws the header and saves the new settings JSON, or clears the manager and the stored entry
 * and resets the header. UserEvent rewrites the VIP texts. The EventBus registration is released
 * in onDestroy, not in onDestroyView.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.CaseNumberTextView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.SettingsActivity
import com.dalritro.pipi.wallpaper.mine.WallPaperListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppContextHolder
import unnamed.CaseNumberTexts
import unnamed.DialogHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.LinkOpener
import unnamed.LoginEvent
import unnamed.MineViewContract
import unnamed.Settings2
import unnamed.StringDecoder
import unnamed.UserEvent
import unnamed.UserSettingsManager
import unnamed.VipNavigator

class NatureMineFragment : BaseFragment(), MineViewContract {

    var viewPagerAdapter: ViewPagerFragmentAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Puts the header back to the logged-out look: the bundled default avatar and a fixed name
     * text. Only the logout branch of the LoginEvent handler calls it.
     */
    private fun refreshMineHead() {
        val myHeadView = requireView().findViewById<CircleImageView>(R.id.imgMineHead)
        Glide.with(this)
            .load(R.mipmap.ic_mine_default_head_pic)
            .into(
                myHeadView
            )
        val textView = requireView().findViewById<TextView>(R.id.tvMineName)
        textView.text = StringDecoder.emptyString("")
        // 恢复原始提示文本
    }

    private fun restoreUserInfo() {
        // When there is no stored string, or it is empty, nothing is restored and the header keeps
        // its layout defaults.
        val info = SPUtils.getInstance().getString(StringDecoder.emptyString(""))
        if (!TextUtils.isEmpty(info)) {
            val sUserInfo = GsonUtils.fromJson(info, Settings2::class.java)
            Tag.sharedTag(StringDecoder.emptyString("") + sUserInfo)
            // The manager is filled before the UI, so the login group's hasAccountInfo check
            // already sees the restored account.
            UserSettingsManager.setAccountInfo(sUserInfo)
            updateUserInfo(sUserInfo)
        }
    }

    private fun updateUserInfo(sUserInfo: Settings2?) {
        // The avatar URL comes from credentials.token and the name from credentials.username. Both
        // calls are null-safe, so a null Settings2 or null credentials gives an empty name and
        // leaves the current image in place.
        val avatar = sUserInfo?.credentials?.token
        val nickName = sUserInfo?.credentials?.username
        // Uses requireView, so this must run while the fragment's view exists.
        val textView = requireView().findViewById<TextView>(R.id.tvMineName)
        textView.text = nickName ?: ""
        // Glide only loads when there is an avatar value, so a missing one never replaces the
        // image already shown.
        avatar?.let {
            val myHeadView = requireView().findViewById<CircleImageView>(R.id.imgMineHead)
            Glide.with(requireContext()).load(avatar)
                .into(
                    myHeadView
                )
        }
    }

    // 根据类型构建壁纸列表页的 Intent
    private fun createWallPaperListIntent(type: Int): Intent {
        // Builds an Intent for WallPaperListActivity and passes the chosen list type as a string
        // extra.
        val intent = Intent(context, WallPaperListActivity::class.java)
        // Types 0 to 3 each pick their own string, and any other value, such as -1 or 7, falls
        // through to the else string.
        val listType = when (type) {
            0 -> StringDecoder.emptyString("")
            1 -> StringDecoder.emptyString("")
            2 -> StringDecoder.emptyString("")
            3 -> StringDecoder.emptyString("")
            else -> StringDecoder.emptyString("")
        }
        intent.putExtra(StringDecoder.emptyString(""), listType)
        return intent
    }

    /**
     * Delivered on the main thread because the handler changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        if (event.isLoggedIn()) {
            // On login, the event's settings are drawn first and then serialized to JSON and
            // written to SharedPreferences.
            val sUserInfo = event.settings
            // 更新UI
            updateUserInfo(sUserInfo)
            // 存储用户信息
            val gson = GsonUtils.toJson(sUserInfo)
            Tag.sharedTag(StringDecoder.emptyString("") + gson)
            SPUtils.getInstance().put(StringDecoder.emptyString(""), gson)
        } else {
            // On logout, the in-memory account is dropped before the stored copy is removed, so
            // the next tap on the login group opens the dialog again.
            UserSettingsManager.setAccountInfo(null)
            // 清除存储的用户信息
            SPUtils.getInstance().remove(StringDecoder.emptyString(""))
            refreshMineHead()
            ToastUtils.showShort(StringDecoder.emptyString(""))
        }
    }

    override fun onSwitchTab(position: Int) {

    }

    override fun getLayoutId() = R.layout.layout_fragment_mine_nature

    /**
     * The stored account is restored before the fragment subscribes, so any LoginEvent that
     * arrives later overwrites the restored state rather than being overwritten by it.
     */
    override fun initData() {
        super.initData()
        // 恢复用户信息
        restoreUserInfo()
        // 注册事件总线
        EventBus.getDefault().register(this)
    }

    override fun postData() {
        super.postData()
        // Runs after initData and asks the manager to load account information.
        UserSettingsManager.loadAccountInfo()
    }


    override fun initView() {
        super.initView()
        // The VIP panel is hidden once isCompanyUnlocked is true and shown otherwise.
        val isCompanyUnlocked = UserSettingsManager.isCompanyUnlocked()

        val clMineVip = requireView().findViewById<ConstraintLayout>(R.id.clMineVip)
        clMineVip.visibility = if (isCompanyUnlocked) View.GONE else View.VISIBLE


        val textView = requireView().findViewById<CaseNumberTextView>(R.id.tvCaseView)
        // The footer text is the primary text only when the app channel equals the compared
        // string; every other channel gets the fallback text.
        textView.text = if (AppContextHolder.channel == StringDecoder.emptyString("")) CaseNumberTexts.primaryText() else CaseNumberTexts.fallbackText()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销事件总线
        EventBus.getDefault().unregister(this)
    }


    override fun initListeners() {
        super.initListeners()
        val group = requireView().findViewById<Group>(R.id.gpMineLogin)
        // The click listener is attached through the Group extension, so the whole login block
        // responds as one target.
        group.setGroupClickListener {
            // A tap only does something while no account is held. It then logs an event and opens
            // a LoginDialog through DialogHelper; tapping while logged in does nothing.
            if (!UserSettingsManager.hasAccountInfo()) {
                // 登录
                EventTracker.trackEventX(
                    StringDecoder.emptyString(""),
                    EventTracker.createEventParams(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString("")
                    )
                )
                DialogHelper.DialogBuilder(requireContext())
                    .setView(
                        LoginDialog(
                            requireContext()
                        )
                    ).show()
            }
        }

        // 设置
        val clSet = requireView().findViewById<ConstraintLayout>(R.id.clSet)
        clSet.setOnClickListener {
            // 设置界面
            val setIntent = Intent(requireContext(), SettingsActivity::class.java)
            startActivity(setIntent)
        }

        // vip
        val clMineVip = requireView().findViewById<ConstraintLayout>(R.id.clMineVip)
        // Logs an event and then opens the VIP flow, passing an EventHelper whose fromPage marks
        // this screen as the source.
        clMineVip.setOnClickListener {
            EventTracker.trackEventX(
                StringDecoder.emptyString(""),
                EventTracker.createEventParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            )
            VipNavigator.navigateToVip(requireContext(), EventHelper().apply {
                fromPage = StringDecoder.emptyString("")
            })
        }

        val clSwitch = requireView().findViewById<ConstraintLayout>(R.id.clSwitch)
        clSwitch.setOnClickListener {
            startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
        }

        // qq客服
        val clMineQQ = requireView().findViewById<ConstraintLayout>(R.id.clMineQQ)
        clMineQQ.setOnClickListener {
            // QQ
            LinkOpener.openLink(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)
        }

    }

    /**
     * Sets the two VIP texts from the user info; when userInfo is null, neither branch runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserEvent) {
        val userInfo = event.userInfo
        // apply returns its receiver, so the elvis branch runs only when takeIf gives null. For
        // example, vip = 0 shows the fixed free-user texts, while vip = 1 reaches the second
        // branch and shows the user's vipDoc.
        userInfo?.takeIf { it.vip == 0 }?.apply {
            val vipInfo = requireView().findViewById<TextView>(R.id.tvVipInfo)
            vipInfo.text = StringDecoder.emptyString("")

            val vipGuide = requireView().findViewById<TextView>(R.id.tvVipGuide)
            vipGuide.text = StringDecoder.emptyString("")

        } ?: userInfo?.apply {
            val vipInfo = requireView().findViewById<TextView>(R.id.tvVipInfo)
            vipInfo.text = vipDoc

            val vipGuide = requireView().findViewById<TextView>(R.id.tvVipGuide)
            vipGuide.text = StringDecoder.emptyString("")

        }
    }
}
