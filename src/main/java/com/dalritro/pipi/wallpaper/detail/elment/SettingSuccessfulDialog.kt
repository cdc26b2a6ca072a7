/*
 * Shows the centered popup that appears after a charging animation, text lock or wallpaper has
 * been applied, and records how the user responds to it. onCreate does all the setup in a fixed
 * order. It sends an open event (plus a fuller report for the wallpaper scenes), shapes the layout
 * from sceneType, wires the click listeners and then loads a flow ad into the flAd container. The
 * voice switch is repainted only through updateVoiceSwitch, which each open or close click calls
 * before it changes the scene's setting. closeState decides in dismiss whether callback runs, so
 * any path that hands the callback elsewhere must set it before dismissing.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity

import org.greenrobot.eventbus.EventBus

import unnamed.AdContainer
import unnamed.AdExecInfo
import unnamed.AdPresenter
import unnamed.AnalyticsEvent
import unnamed.EventTracker
import unnamed.Flag
import unnamed.PageTagHelper
import unnamed.PresetText
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallpaperStateEvent

/**
 * sceneType picks every branch in onCreate. activity is used for the page tag, the ad load and for
 * opening the multiclass screen. bean supplies the execId sent with events and, when it is a
 * WallPaperBean, the item opened from the multiclass button. callback is told about the close
 * unless closeState says otherwise.
 */
class SettingSuccessfulDialog(
    var activity: Activity,
    var sceneType: SetSuccessScene,
    var callback: CloseCallback? = null,
    var bean: AdExecInfo? = null,
) :
    BaseCenterPopupView(activity) {

    /**
     * close() is called from dismiss when closeState is still 0, or it is passed to
     * MulticlassWallpaperAct.destroyCallback on the multiclass path.
     */
    interface CloseCallback {
        fun close()
    }

    /**
     * The base popup inflates this layout, and every view id looked up in onCreate and
     * updateVoiceSwitch is expected to be in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_setting_callback
    }

    /**
     * 0 means the dialog was closed here, so dismiss fires callback. 1 means the user went on to
     * the multiclass screen, which stops dismiss from firing callback. Only the multiclass button
     * sets 1, and nothing in this class sets it back to 0.
     */
    var closeState = 0 // 0 点击关闭  1 去使用

    override fun dismiss() {
        super.dismiss()
        // closeState is read when dismiss runs, so any path that must skip the callback has to set
        // closeState before it calls dismiss().
        if (closeState == 0) {
            callback?.close()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Open event. Each scene sends its own tracked event, and only the default branch also
        // sends the report through ReportSender.
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> {
                EventTracker.track(
                    StringDecoder.emptyString(
                        ""
                    ),
                    EventTracker.buildEvent(
                        StringDecoder.emptyString(
                            ""
                        ),
                        StringDecoder.emptyString(
                            ""
                        ),
                        null,
                        StringDecoder.emptyString(""),
                        bean?.execId ?: "",
                        StringDecoder.emptyString("")
                    )
                )
            }

            SetSuccessScene.TEXT_LOCK -> {
                EventTracker.track(
                    StringDecoder.emptyString(
                        ""
                    ),
                    EventTracker.buildEvent(
                        StringDecoder.emptyString(
                            ""
                        ),
                        StringDecoder.emptyString(
                            ""
                        ),
                        null,
                        StringDecoder.emptyString(
                            ""
                        ),
                        bean?.execId ?: "",
                        PageTagHelper.getPageTag(activity).info
                    )
                )
            }
            // Unlike the two branches above, the multiclass open event carries no execId and no
            // page tag.
            SetSuccessScene.MULTICLASS_WALLPAPER ->{
                EventTracker.track(
                    StringDecoder.emptyString(
                        ""
                    ),
                    EventTracker.buildEvent(
                        StringDecoder.emptyString(
                            ""
                        ),
                        StringDecoder.emptyString(
                            ""
                        ),
                        null,
                        StringDecoder.emptyString(
                            ""

                        )
                    )
                )
            }
            else -> {
                // This covers every scene not listed above, such as STATIC_WALLPAPER,
                // DYNAMIC_WALLPAPER, MAGIC_WALLPAPER, GRAVITY_WALLPAPER and WALLPAPER_3D. The
                // event adds the current category name (empty when there is no current category),
                // execId, user sex, page tag and scene info.
                EventTracker.track(
                    StringDecoder.emptyString(
                        ""
                    ),
                    EventTracker.buildEvent(
                        StringDecoder.emptyString(
                            ""
                        ),
                        StringDecoder.emptyString(
                            ""
                        ),
                        null,
                        StringDecoder.emptyString(
                            ""
                        ),
                        DetailPresenter.currentCategory()?.name ?: "",
                        bean?.execId ?: "",
                        UserSettingsManager.sex,
                        PageTagHelper.getPageTag(activity).info,
                        sceneType.info
                    )
                )

                // 埋点上报
                ReportSender.report(
                    AnalyticsEvent(
                        bean?.execId ?: "",
                        when (sceneType.code) {
                            // The report name is chosen from the numeric scene code, not from the
                            // enum. Codes 0, 1, 3, 7 and 8 each map to their own preset text, and
                            // any other code, for example 2, falls through to the sixth.
                            0 -> PresetText.first()
                            1 -> PresetText.second()
                            3 -> PresetText.third()
                            7 -> PresetText.fourth()
                            8 -> PresetText.fifth()
                            else -> PresetText.sixth()
                        }, ReportSource.fromDetail()
                    ).apply {
                        // Short alias, so the firstDay and sex lines below read from the same
                        // settings object.
                        val param = UserSettingsManager
                        // 目标数据
                        val targetTxt = when (sceneType) {
                            // Static and dynamic scenes report the current category id as text.
                            // With no current category the elvis yields "", so the target ends up
                            // empty.
                            SetSuccessScene.STATIC_WALLPAPER -> (DetailPresenter.currentCategory()?.id ?: "").toString()
                            SetSuccessScene.DYNAMIC_WALLPAPER -> (DetailPresenter.currentCategory()?.id ?: "").toString()
                            // Magic and gravity scenes report the code of the bean that their
                            // preview navigator currently holds. This may be null, and the elvis
                            // on target then turns it into an empty string.
                            SetSuccessScene.MAGIC_WALLPAPER -> MagicPreviewActicity.navigator.currentBean()?.code
                            SetSuccessScene.GRAVITY_WALLPAPER -> LandingPreviewActivity.navigator.currentBean()?.code
                            else -> ""
                        }
                        // target never ends up null. Scenes without a branch above, such as
                        // WALLPAPER_3D, send an empty target.
                        target = targetTxt ?: ""

                        // Both values are stored as their toString() text, because the report
                        // fields are filled as strings.
                        firstDay = param.getFirstDayFlag().toString()
                        sex = param.sex.toString()
                    }
                )
            }
        }
        // Every step from layout setup to the ad load sits in one try. An exception at any step
        // skips all later steps, including the listener wiring and the ad, and it is not rethrown,
        // so the dialog still shows.
        try {
            when (sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    // Charging animation: this shows the switch row, starts it from the current
                    // voice setting and fills tvHint with three colored pieces of text.
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    popupImplViewRef.findViewById<TextView>(R.id.tvVoiceHint).text =
                        StringDecoder.emptyString("")
                    updateVoiceSwitch(ChargeManager.isVoiceOn())
                    popupImplViewRef.findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
                    // SpanUtils applies each setForegroundColor to the text appended just before
                    // it, so each append must stay paired with its color in this order. create()
                    // then writes the built text into tvHint.
                    SpanUtils.with(popupImplViewRef.findViewById(R.id.tvHint))
                        .append(StringDecoder.emptyString(""))
                        .setForegroundColor(
                            Color.parseColor(
                                StringDecoder.emptyString(
                                    ""
                                )
                            )
                        )
                        .append(
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                        .setForegroundColor(
                            Color.parseColor(
                                StringDecoder.emptyString(
                                    ""
                                )
                            )
                        )
                        .append(
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                        .setForegroundColor(
                            Color.parseColor(
                                StringDecoder.emptyString(
                                    ""
                                )
                            )
                        )
                        .create()
                }

                // Text lock and static wallpaper share this branch, and the switch starts from
                // TextLockManager.isServiceStarted().
                SetSuccessScene.TEXT_LOCK, SetSuccessScene.STATIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    popupImplViewRef.findViewById<TextView>(R.id.tvVoiceHint).text =
                        StringDecoder.emptyString("")
                    updateVoiceSwitch(TextLockManager.isServiceStarted())
                }

                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    popupImplViewRef.findViewById<TextView>(R.id.tvVoiceHint).text =
                        StringDecoder.emptyString("")
                    // The switch starts in the open state for users that WallPaperModuleHelper
                    // does not count as new. This is the only scene that makes clMulti visible.
                    updateVoiceSwitch(!WallPaperModuleHelper.isNewUser())
                    findViewById<ConstraintLayout>(R.id.clMulti).visibility = View.VISIBLE
                }

                else -> findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.GONE
            }

            // Confirm button: it sends a click event for the scene, then dismisses. closeState is
            // still 0 here, so callback fires.
            popupImplViewRef.findViewById<TextView>(R.id.tvSetCallSure).setOnClickListener {
                when (sceneType) {
                    SetSuccessScene.CHARGE_ANIM -> EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString("")
                        )
                    )

                    SetSuccessScene.TEXT_LOCK -> EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                    )

                    SetSuccessScene.MULTICLASS_WALLPAPER ->EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                    )
                    else -> EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            sceneType.info
                        )
                    )
                }
                // Runs after the event call for every scene, because the when above only picks the
                // event.
                dismiss()
            }

            // Open side of the switch. It repaints first and then applies the scene's setting.
            // Scenes without a branch, such as STATIC_WALLPAPER, only repaint.
            popupImplViewRef.findViewById<FrameLayout>(R.id.flOpenVoice).setOnClickListener {
                updateVoiceSwitch(true)
                when (sceneType) {
                    SetSuccessScene.CHARGE_ANIM -> {
                        EventTracker.track(
                            StringDecoder.emptyString(
                                ""
                            ),
                            EventTracker.buildEvent(
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString("")
                            )
                        )
                        // Voice is enabled first, then Flag(true) is posted on the default
                        // EventBus so that subscribers can pick up the new state.
                        ChargeManager.enableVoice()
                        EventBus.getDefault().post(Flag(true))
                    }

                    SetSuccessScene.TEXT_LOCK -> {
                        EventTracker.track(
                            StringDecoder.emptyString(
                                ""
                            ),
                            EventTracker.buildEvent(
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                )
                            )
                        )
                        // Text lock records its service as started. A later dialog for TEXT_LOCK
                        // or STATIC_WALLPAPER will then open with the switch on.
                        TextLockManager.markServiceStarted()
                    }

                    SetSuccessScene.DYNAMIC_WALLPAPER -> {
                        EventTracker.track(
                            StringDecoder.emptyString(
                                ""
                            ),
                            EventTracker.buildEvent(
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                ),
                                StringDecoder.emptyString(
                                    ""
                                )
                            )
                        )
                        // Opening maps to setSetFromUser(false), the reverse of the close
                        // listener's true. The posted WallpaperStateEvent lets subscribers react
                        // to the change.
                        WallPaperModuleHelper.setSetFromUser(false)
                        EventBus.getDefault().post(WallpaperStateEvent())
                    }

                    else -> {}
                }
            }

            // Close side of the switch. No event is tracked here, and only the charging and
            // dynamic scenes change any state. Text lock and the rest only repaint.
            popupImplViewRef.findViewById<FrameLayout>(R.id.flCloseVoice).setOnClickListener {
                updateVoiceSwitch(false)
                when (sceneType) {
                    SetSuccessScene.CHARGE_ANIM -> {
                        ChargeManager.muteVoice()
                        // Posts Flag(false) after muting, the reverse of the open listener's
                        // Flag(true).
                        EventBus.getDefault().post(Flag(false))
                    }

                    SetSuccessScene.DYNAMIC_WALLPAPER -> {
                        // A dynamic wallpaper set to the closed state is marked as set by the
                        // user, which is the reverse of the open listener's false.
                        WallPaperModuleHelper.setSetFromUser(true)
                        EventBus.getDefault().post(WallpaperStateEvent())
                    }

                    else -> {}
                }
            }

            // Close icon: like the confirm button, it tracks a scene event and then dismisses with
            // closeState 0, so callback fires.
            popupImplViewRef.findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener {
                when (sceneType) {
                    SetSuccessScene.CHARGE_ANIM -> EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString("")
                        )
                    )

                    SetSuccessScene.TEXT_LOCK -> EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                    )

                    SetSuccessScene.MULTICLASS_WALLPAPER ->  EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                    )

                    else -> EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            sceneType.info
                        )
                    )
                }
                dismiss()
            }
            // Multiclass button. It acts only when bean is a WallPaperBean and the scene is
            // DYNAMIC_WALLPAPER; otherwise the click does nothing.
            findViewById<TextView>(R.id.tvSetMulticlass).setOnClickListener {
                // bean is a mutable var property, so Kotlin cannot smart-cast it after the is
                // check. This is why the call below casts it again explicitly.
                if(bean is WallPaperBean && sceneType == SetSuccessScene.DYNAMIC_WALLPAPER){
                    EventTracker.track(
                        StringDecoder.emptyString(
                            ""
                        ),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            ),
                            StringDecoder.emptyString(
                                ""
                            )
                        )
                    )
                    // Must come before dismiss(). If it came after, dismiss would see 0 and call
                    // callback right away, and callback would run a second time from the
                    // multiclass screen.
                    closeState = 1
                    dismiss()
                    // Instead of firing here, the caller's callback is handed to the multiclass
                    // screen through this static hook.
                    MulticlassWallpaperAct.destroyCallback = {
                        callback?.close()
                    }
                    // Opened after the dialog is dismissed, using the host activity as the
                    // starting context.
                    MulticlassWallpaperAct.openDetail(
                        activity,
                        bean as WallPaperBean
                    )
                }
            }


            // Every branch of the when assigns adTag, so it is set before the builder reads it
            // even though it has no initializer. Only TEXT_LOCK and MULTICLASS_WALLPAPER use fixed
            // AdTag codes.
            var adTag: String
            when (sceneType) {
                SetSuccessScene.TEXT_LOCK -> adTag = AdTag.AD_33032.adCode
                SetSuccessScene.CHARGE_ANIM, SetSuccessScene.DYNAMIC_WALLPAPER, SetSuccessScene.WALLPAPER_3D -> adTag = StringDecoder.emptyString(
                    ""
                )
                SetSuccessScene.MULTICLASS_WALLPAPER -> adTag = AdTag.AD_33034.adCode
                else -> adTag = StringDecoder.emptyString("")
            }

            // The same flow type and force-show option apply to every scene, and the container is
            // bound to flAd so the ad renders inside the dialog. The ad loads last, after all
            // listeners are wired, so an exception here does not stop them.
            AdPresenter.AdPresenterBuilder(adTag,StringDecoder.emptyString(""),
                AdType.FLOW)
                .withForceShow()
                .withAdContainer(AdContainer().apply {
                    bindTo(
                        popupImplViewRef.findViewById(R.id.flAd)
                    )
                })
                .build()
                .loadAd(activity)
        } catch (e: Exception) {
        }
    }

    /**
     * Repaints the two halves of the switch as a pair. The chosen half gets the highlight text
     * color, the green icon and the highlighted background, and the other half gets the plain
     * ones. It only changes views; the click listeners apply the setting itself.
     */
    private fun updateVoiceSwitch(isOpen: Boolean) {
        if (isOpen) {
            // isOpen true highlights the open half (tv22, img22, flOpenVoice) and dims the close
            // half.
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_green)
            popupImplViewRef.findViewById<FrameLayout>(R.id.flOpenVoice)
                .setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
            popupImplViewRef.findViewById<FrameLayout>(R.id.flCloseVoice)
                .setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
        } else {
            // isOpen false is the exact mirror. Each of the six views gets the value the true
            // branch gave its counterpart, so the two halves never look selected at once.
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_green)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open)
            popupImplViewRef.findViewById<FrameLayout>(R.id.flOpenVoice)
                .setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            popupImplViewRef.findViewById<FrameLayout>(R.id.flCloseVoice)
                .setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
        }
    }
}
