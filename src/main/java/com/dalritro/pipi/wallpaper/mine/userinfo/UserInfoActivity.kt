/*
 * Shows the current user's profile screen, with avatar, nickname, gender and age rows, and lets
 * the user change gender and age or sign in. initData registers for login events on EventBus and
 * binds the presenter. The presenter's loadUserInfo answers through showUserInfo or onLoadFailed.
 * showUserInfo fills the rows and stores the age options and gender code that the age and gender
 * dialogs later read. initViews sets the row titles and the login-dependent nickname and avatar,
 * and a successful LoginEvent repeats that logged-in update while the screen is live.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog

import kotlinx.android.synthetic.main.layout_user_info_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DialogHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.LoginEvent
import unnamed.OnAgeSelectListener
import unnamed.OnGenderSelectListener
import unnamed.StringDecoder
import unnamed.UserInfoView
import unnamed.UserSettingsManager

//个人信息主界面
class UserInfoActivity: BaseActivity() , UserInfoView {

    /**
     * Gender code given to GenderDialog as its current selection; it stays 0 until showUserInfo or
     * a dialog choice sets it to 1 or 2.
     */
    private var gender: Int = 0
    /**
     * Age options from the last successful load; while null, the age row shows a toast and reloads
     * instead of opening the dialog.
     */
    private var ageDescList: ArrayList<String>? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_user_info_activity
    }

    /**
     * Reports back through the UserInfoView callbacks once it is bound in initData.
     */
    private val presenter = HomePresenter()

    override fun initData() {
        super.initData()
        // Without this registration onMessageEvent never receives LoginEvent posts.
        EventBus.getDefault().register(this)
        presenter.bindUserInfoView(this)
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    /**
     * Delivered on the main thread because the handler touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // Events that do not report a logged-in state are ignored, so nothing is reset here on
        // logout.
        if (event.isLoggedIn()) {
            //登录成功之后
            //1.监听登录成功事件
            //2.将昵称进行更新
            //3.将头像进行更新
            //4.将修改按钮设置为不可点击
            val view = userInfoNameInclude.findViewById<TextView>(R.id.info)
            val loginInfo = UserSettingsManager.getLoginInfo();
            // A missing login info or credentials object leaves the nickname text null instead of
            // throwing.
            view.text = loginInfo?.credentials?.username

            //接下来是头像
            Glide.with(this@UserInfoActivity)
                .load(UserSettingsManager.getLoginInfo()?.credentials?.token)
                .into(userInfoAvatarInclude.findViewById(R.id.userInfoAvatar))
            // Stops a logged-in user from reopening LoginDialog; initViews applies the same rule
            // when the screen opens.
            userInfoNameInclude.isClickable = false
        }
    }

    override fun initListeners() {
        super.initListeners()

        // Kept so the anonymous listeners can reach the activity's gender field, which the
        // listener's own gender parameter shadows.
        val userInfoView = this
        userInfoGenderInclude.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            DialogHelper.DialogBuilder(userInfoView)
                .withDialog(
                    GenderDialog(userInfoView, gender, object : OnGenderSelectListener {
                        override fun onGenderSelected(gender: String?) {
                            // A null selection changes neither the stored code nor the row text.
                            gender ?: return
                            // Only a label equal to one of the branch strings updates the code;
                            // any other non-null label still reaches the row text below.
                            when (gender) {
                                StringDecoder.decode("") -> {
                                    userInfoView.gender = 2
                                }
                                StringDecoder.decode("") -> {
                                    userInfoView.gender = 1
                                }
                            }
                            userInfoGenderInclude.findViewById<TextView>(R.id.info).text = gender

                        }
                    })
                )
                .show()
        }

        userInfoAgeInclude.setOnClickListener {
            // Until the options have loaded, a click only shows a toast and calls loadData again,
            // so a later click can open the dialog after showUserInfo runs.
            ageDescList ?: let {
                //数据没有回来
                Toast.makeText(userInfoView.applicationContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                loadData()
                return@setOnClickListener
            }
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            DialogHelper.DialogBuilder(userInfoView)
                .withDialog(
                    AgeDialog(userInfoView, ageDescList!!, object : OnAgeSelectListener {
                        override fun onAgeSelected(age: String?) {
                            age ?: return
                            // Only the row text changes; the chosen age is not kept in any field.
                            userInfoAgeInclude.findViewById<TextView>(R.id.info).text = age
                        }
                    })
                )
                .show()
        }

        userInfoNameInclude.setOnClickListener {
            DialogHelper.DialogBuilder(userInfoView)
                .withDialog(
                    LoginDialog(userInfoView)
                )
                .show()
        }
    }

    override fun initViews() {
        (tvTitle as TextView).text = StringDecoder.decode("")
        userInfoAvatarInclude
            .findViewById<ImageView>(R.id.rulerId).visibility = View.GONE
        userInfoAvatarInclude
            .findViewById<TextView>(R.id.title).text = StringDecoder.decode("")

        userInfoAgeInclude
            .findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        userInfoGenderInclude
            .findViewById<TextView>(R.id.title).text = StringDecoder.decode("")

        userInfoNameInclude
            .findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        // Login state at setup decides whether the name row is a plain label or a way into
        // LoginDialog.
        val isLogin = UserSettingsManager.isLoggedIn();
        if (isLogin) {
            //是登录状态
            userInfoNameInclude.isClickable = false
            userInfoNameInclude.findViewById<TextView>(R.id.info).text = UserSettingsManager.getLoginInfo()?.credentials?.username
            Glide.with(this@UserInfoActivity)
                    .load(UserSettingsManager.getLoginInfo()?.credentials?.token)
                    .into(userInfoAvatarInclude.findViewById(R.id.userInfoAvatar))
        } else {
            //没有登录
            userInfoNameInclude.findViewById<TextView>(R.id.info).text = StringDecoder.decode("")
            userInfoNameInclude.isClickable = true
            // Logged-out users get the bundled default head image.
            Glide.with(this@UserInfoActivity)
                .load(R.mipmap.ic_head_w44)
                .into(userInfoAvatarInclude.findViewById(R.id.userInfoAvatar))
        }
    }

    /**
     * Also called from the age row when the options list is still missing.
     */
    override fun loadData() {
        presenter.loadUserInfo()
    }

    //正常显示
    override fun showUserInfo(userInfo: UserInfoBean) {
        userInfoGenderInclude.findViewById<TextView>(R.id.info).text = userInfo.sexDesc
        userInfoAgeInclude.findViewById<TextView>(R.id.info).text = userInfo.ageDesc
        // Storing the list is what later lets the age row open AgeDialog.
        ageDescList = userInfo.ageDescList

        // Derives the gender code from the description: a description equal to the compared string
        // gives 2, and anything else gives 1.
        gender = if (userInfo.sexDesc.equals(StringDecoder.decode(""))) 2 else 1
    }

    //空数据显示
    override fun onLoadFailed(code: Int) {
        // Both rows get fallback text, but ageDescList keeps its old value, so the age row still
        // reloads if nothing had loaded before.
        userInfoGenderInclude.findViewById<TextView>(R.id.info).text = StringDecoder.decode("")
        userInfoAgeInclude.findViewById<TextView>(R.id.info).text = StringDecoder.decode("")
    }
}
