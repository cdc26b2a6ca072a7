/*
 * Shows a centered login popup that gates login on an agreement checkbox and then starts the app
 * SDK's login flow. onCreate wires the view clicks: the login view calls requestLogin directly
 * when the box is checked, or first opens ConfirmAgreementDialog, whose callback does the same.
 * requestLogin hands off to AppSdk.startLogin, whose onResult branches on the result level. On
 * success it stores the account info, broadcasts a LoginEvent and notifies both optional
 * callbacks; otherwise it reports failure. The dialog dismisses itself right after starting login,
 * so result handling lives in the LoginState callbacks rather than in the dialog's views.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.drawable.DrawableCreator
import com.talratra.guang.base.beans.UserInfo
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.DialogHelper
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.AppSdk
import unnamed.LoginCallback
import unnamed.LoginEvent
import unnamed.LoginState
import unnamed.ReportHelper
import unnamed.LoginResult
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class LoginDialog : BaseCenterPopupView {
    lateinit var mContext: Context
    /**
     * Gets onSuccess(null) when the result level is 0 and onFailed otherwise; set through the
     * constructor.
     */
    var commonCallBack: LoginCallback? = null

    /**
     * Set through withLoginSuccessCallBack and called only on a level 0 result, before
     * commonCallBack.
     */
    var loginSuccessCallBack: LoginSuccessCallback? = null

    interface LoginSuccessCallback {
        fun onLoginSuccess()
    }

    constructor(
        context: Context,
        callBack: LoginCallback? = null
    ) : super(context) {
        mContext = context
        commonCallBack = callBack
    }

    /**
     * Both widths are the screen width minus 48dp; for example a 1080px screen at density 3 gives
     * 1080 - 144 = 936px, leaving 24dp on each side.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f))
    }

    override fun getPopupWidth(): Int {
        return (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f))
    }


    override fun onCreate() {
        super.onCreate()
        // Only when a user is already logged in does the login view get a 24dp rounded background
        // in the theme color; otherwise it keeps the layout's own background.
        if (UserSettingsManager.isLoggedIn()) {
            findViewById<View>(R.id.vLogin).background =
                DrawableCreator.Builder().setCornersRadius(DpUtils.dpToPx(24, getContext()))
                    .setSolidColor(ColorUtils.getColor(R.color.theme_color_nature)).build()
        }
        EventTracker.track(
            StringDecoder.decode(""), EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The whole rlSwitch row toggles the checkbox, so a tap anywhere on the row changes the
        // agreement state.
        findViewById<RelativeLayout>(R.id.rlSwitch).setOnClickListener {
            //切换协议勾选状态
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEvent(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            findViewById<CheckBox>(R.id.cbAgree).isChecked =
                !findViewById<CheckBox>(R.id.cbAgree).isChecked
        }
        findViewById<View>(R.id.vLogin).setOnClickListener {
            //登录
            EventTracker.track(
                StringDecoder.decode(""), EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                requestLogin()
                // dismiss runs right after startLogin is called, so the login outcome is handled
                // only by the LoginState callbacks below.
                dismiss()
            } else {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )

                // With the box unchecked, ConfirmAgreementDialog is shown instead, and cbAgree
                // stays unticked.
                DialogHelper.DialogBuilder(mContext)
                    .setDialog(ConfirmAgreementDialog(mContext, object : DataCallback<Int> {
                        // The Int argument is ignored; login starts just as in the checked path.
                        override fun call(t: Int) {
                            requestLogin()
                            dismiss()
                        }
                    }))
                    .show()
            }
        }
        // Closing only dismisses, and neither callback is told.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        // The two agreement texts each call a different ReportHelper method with the dialog's
        // context.
        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            ReportHelper.reportWithAltField(
                mContext
            )
        }
        findViewById<TextView>(R.id.tvAgreement2).setOnClickListener {
            ReportHelper.reportWithOverrideField(
                mContext
            )
        }

    }

    /**
     * Returns this so the callback can be chained onto construction before the dialog is shown.
     */
    fun withLoginSuccessCallBack(callBack: LoginSuccessCallback): LoginDialog {
        loginSuccessCallBack = callBack
        return this
    }

    private fun requestLogin() {
        // An ad request is made before each login attempt.
        FullScreenAdLifecycle.requestAd()
        AppSdk.startLogin(mContext, object : LoginState {
            override fun onUserInfo(info: UserInfo?) {
                Tag.log(StringDecoder.decode("") + info?.toString())
            }

            // A null result is ignored entirely, so neither callback fires.
            override fun onResult(result: LoginResult?) {
                result?.let {
                    // Level 0 is the only success case; any other value takes the failure branch.
                    if (it.level == 0) {
                        Tag.log(StringDecoder.decode("") + it)
                        UserSettingsManager.setAccountInfo(result)
                        Toast.makeText(
                            mContext,
                            StringDecoder.decode(""),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        // Posted on the default EventBus so subscribers elsewhere learn of the
                        // login. The steps run in this order: store the account, toast, post the
                        // event, call loginSuccessCallBack, track, then call commonCallBack.
                        EventBus.getDefault().post(LoginEvent(result, true))
                        loginSuccessCallBack?.onLoginSuccess()
                        EventTracker.track(
                            StringDecoder.decode(""), EventTracker.buildEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        commonCallBack?.onSuccess(null)
                    } else {
                        // On failure, the result's url field is shown as a short toast and
                        // onFailed is called.
                        ToastUtils.showShort(it.url)
                        commonCallBack?.onFailed()
                    }
                }
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_login
    }
}
