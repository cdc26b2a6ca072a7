/*
 * Bottom popup for picking one of two genders, where a tap submits at once with no confirm step.
 * The constructor's gender value of 1 or 2 only pre-marks the matching image. Each tap logs an
 * event, swaps both images, stores 1 or 2 in selectedGender and calls submitGender. On success the
 * server callback refreshes body type via UserSettingsManager; on failure it sets selectedGender
 * to 3. Either way it tells the listener and dismisses. onDismiss then logs an event and picks a
 * toast by selectedGender, so that field must be final before dismissal.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.EventTracker
import unnamed.NetRequest.JsonResponseCallback
import unnamed.OnGenderSelectListener
import unnamed.RequestSender
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class GenderDialog(context: Context,var gender: Int = 0, val listener: OnGenderSelectListener? = null) :
    BaseBottomPopupView(context), JsonResponseCallback {
    //0:未选择 1:男 2:女 3:提交失败
    private var selectedGender = 0
    var mContext: Context = context

    override fun onCreate() {
        super.onCreate()

        // Writes false to a preference key every time the dialog is created.
        SPUtils.getInstance().put(StringDecoder.emptyString(""), false)

        // Logs an event on each creation, with a null third argument where the tap events pass a
        // string.
        EventTracker.trackEvent(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                null,
                StringDecoder.emptyString("")
            )
        )
        // 初始化UI
        when (gender) {
            1 -> findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
            2 -> findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
        }

        // 设置点击事件
        findViewById<ImageView>(R.id.boysImge).setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.emptyString(""),
                EventTracker.buildEvent(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            )
            // Both images are set so that moving from girl to boy also clears the girl mark.
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_unselected)
            selectedGender = 1
            // Every tap sends a request, so tapping twice sends two.
            submitGender()
        }

        findViewById<ImageView>(R.id.girlImge).setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.emptyString(""),
                EventTracker.buildEvent(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            )
            // Mirror of the boy handler: the boy image is cleared, the girl image marked and the
            // code 2 stored before submitting.
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_unselected)
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
            selectedGender = 2
            submitGender()
        }
        // selectedGender is left as it is, so the toast in onDismiss follows the last tap, or 0 if
        // there was none.
        findViewById<ImageView>(R.id.close).setOnClickListener {
            Toast.makeText(getContext(), StringDecoder.emptyString(""), Toast.LENGTH_SHORT).show()
            listener?.onGenderSelected(null)
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gender
    }

    /**
     * 提交性别到服务器
     */
    fun submitGender() {
        val json = JSONObject().apply {
            // Sends the numeric code, 1 or 2 after a tap, under a single key.
            put(StringDecoder.emptyString(""), selectedGender)
        }
        RequestSender().updateGender(json, this,)

    }

    override fun onSuccess(response: JSONObject?) {
        // Runs before the listener is told, so the refreshed body type is in place when it reacts.
        UserSettingsManager.refreshBodyType()

        // Code 1 sends the listener the first string; any other code sends the second.
        if (selectedGender == 1) {
            listener?.onGenderSelected(StringDecoder.emptyString(""))
        } else {
            listener?.onGenderSelected(StringDecoder.emptyString(""))
        }
        dismiss()
    }

    override fun onFailure(response: JSONObject?) {
        // Setting 3 lets onDismiss pick the failure toast. Example: tap girl, the request fails,
        // selectedGender becomes 3, then dismiss shows the third toast.
        selectedGender = 3
        listener?.onGenderSelected(null)
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker.trackEvent(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
        )
        // The value here comes from the last tap or callback. Closing with no tap leaves 0 and
        // takes the else branch.
        when (selectedGender) {
            1 -> Toast.makeText(
                getContext(),
                StringDecoder.emptyString(""),
                Toast.LENGTH_SHORT
            ).show()

            2 -> Toast.makeText(getContext(), StringDecoder.emptyString(""), Toast.LENGTH_SHORT)
                .show()

            3 -> Toast.makeText(getContext(), StringDecoder.emptyString(""), Toast.LENGTH_SHORT)
                .show()

            else -> Toast.makeText(
                getContext(),
                StringDecoder.emptyString(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
