/*
 * Shows one pet, passed in through the companion's static field, and lets the user add it as a
 * floating pet. start stores the pet in sCurrentPet before launching. loadPetData then reads it,
 * loads it with PetLoader, shows it in the pet view, and sets the open button from whether
 * PetFloatManager already holds it. A tap on the button either opens the pet directly or first
 * plays an unlock ad; both paths end in openPetFromAd, which saves the unlock flag and calls
 * openPet on the main thread. After the pet is added, the button is disabled and a follow-up ad
 * loads; onDestroy clears the shared field.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.AnalyticsEvent
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.PageTagHelper
import unnamed.PetFloatManager
import unnamed.PetLoader
import unnamed.PetPresenter
import unnamed.PresetText
import unnamed.PrefsHolder
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class PetDetailAct : BaseActivity() {

    /**
     * Set true only when PetLoader reports success; until then taps on the open button are
     * ignored, so a failed load leaves the button inert.
     */
    private var canOpen: Boolean = false
    /**
     * Tracks the button's state: true after enableOpenButton, false after disableOpenButton, and
     * checked first in the click handler.
     */
    private var openEnabled = false

    companion object{
        /**
         * Static handoff read by loadPetData, onStart and the click paths instead of an intent
         * extra; every instance shares it, so starting another detail screen replaces the pet an
         * older one reads, and onDestroy of either clears it.
         */
        var sCurrentPet: PetBean? = null
        fun start(context: Context, current: PetBean, fromTag: PageTag = PageTag.UNKNOWN) {
            // Must be set before startActivity, since the new activity reads the pet only from
            // this field.
            sCurrentPet = current
            Intent(context, PetDetailAct::class.java)
                .apply {
                    // fromTag falls back to UNKNOWN when the caller gives none.
                    PageTagHelper.putPageTag(this, fromTag)
                }
                .let(context::startActivity)
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun loadPetData() {
        super.loadPetData()
        // With no pet nothing loads and openEnabled stays false, so the open button never reacts.
        val pet = sCurrentPet ?: return
        UserSettingsManager.recordEvent(StringDecoder.decode(""))
        PetLoader(pet, object : ResultCallback2<PetBean, PetBean> {
                override fun onSuccess(bean: PetBean) {
                    UserSettingsManager.accountInfo()
                    canOpen = true
                    val petView = findViewById<PetView4Act>(R.id.petView)
                    // View.post runs showPet on the main thread after the current message,
                    // whatever thread the loader called back on.
                    petView.post { showPet(this@PetDetailAct, bean) }
                }

                private fun showPet(act: PetDetailAct, bean: PetBean) {
                    act.findViewById<PetView4Act>(R.id.petView).visibility = View.VISIBLE
                    act.findViewById<PetView4Act>(R.id.petView).setBean(bean)
                }

                // canOpen stays false here, so the open button stays inert for the rest of this
                // screen.
                override fun onFailure(bean: PetBean) {
                    UserSettingsManager.accountInfo()
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
            .load()
        // Checked right after starting the load, without waiting for its callback: a pet that is
        // already floating gets a disabled button at once.
        if (PetFloatManager.containsPet(pet)) {
            disableOpenButton()
        } else {
            enableOpenButton()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pet_detail
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.tvOpenPet).setOnClickListener {
            // Both flags must hold: openEnabled means the pet is not already added, canOpen means
            // it loaded.
            if (!openEnabled) {
                return@setOnClickListener
            }
            if (!canOpen) {
                return@setOnClickListener
            }
            EventTracker.trackEvent(StringDecoder.decode(""), EventTracker.newBuilder(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), sCurrentPet?.wallpaperName ?: "", this.pageTag.info))
            // The ad is needed only when ads may show, the user lacks the VIP type checked here,
            // and this pet has no stored unlock flag; for example, a pet unlocked earlier opens
            // with no ad even for a non-VIP user.
            if(AdManager.canShowAd() && (! UserSettingsManager.hasVipTypeOne()) && (! isPetUnlocked)){
                showUnlockAd()
            }else{
                openPetFromAd()
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            this.finish()
        }

    }

    private fun enableOpenButton() {
        openEnabled = true
        findViewById<TextView>(R.id.tvOpenPet).setBackgroundResource(R.mipmap.img_open_pet)
    }

    /** 加载用来解锁宠物的支持作者广告  */
    private fun showUnlockAd() {
        // The unlock ad is built and loaded only inside onAdLoaded, after showSupportAuthor has
        // reported back.
        WallPaperModuleHelper.showSupportAuthor(this, EventHelper().apply {
                bean = sCurrentPet
                actionType = 10
                fromPage = StringDecoder.decode("")
            },
            object : AdLoadListener {
                override fun onAdLoaded() {
                    UserSettingsManager.recordEvent(StringDecoder.decode(""),1)
                    AdPresenter.AdPresenterBuilder(AdTag.AD_44020)
                        .withForceShow()
                        .withAdContainer(AdContainer())
                        .withListener(object : AdListener() {
                            private var petOpened = false // 看完广告后关闭时两个回调都会来, 宠物只打开一次

                            override fun onAdFinished(adPresenter: AdPresenter) {
                                EventTracker.trackEvent(
                                    StringDecoder.decode(""),
                                    EventTracker.newBuilder(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                if (!petOpened) {
                                    petOpened = true
                                    openPetFromAd()
                                }
                            }

                            override fun onAdFailed(adPresenter: AdPresenter) {
                                // 解锁宠物的广告加载失败,直接解锁宠物
                                openPetFromAd()
                            }

                            override fun onAdShown(adPresenter: AdPresenter) {
                                UserSettingsManager.accountInfo()
                            }

                            // Closing opens the pet even when onAdFinished never came, as long as
                            // neither callback has opened it yet.
                            override fun onAdClosed(adPresenter: AdPresenter) {
                                UserSettingsManager.accountInfo()
                                if (!petOpened) {
                                    petOpened = true
                                    openPetFromAd()
                                }
                            }

                            override fun onAdClicked(adPresenter: AdPresenter) {
                                EventTracker.trackEvent(
                                    StringDecoder.decode(""),
                                    EventTracker.newBuilder(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                            }
                        }).build().loadAd(this@PetDetailAct)
                }
            })
    }

    /**
     * Loaded after a pet is added; every listener method is empty, so how the ad ends does not
     * change anything on this screen.
     */
    private fun showPetAd() {
        AdPresenter.AdPresenterBuilder(AdTag.AD_22012)
            .withForceShow()
            .withAdContainer(AdContainer())
            .withListener(object : AdListener() {
                override fun onAdFinished(adPresenter: AdPresenter) {
                }

                override fun onAdFailed(adPresenter: AdPresenter) {
                }

                override fun onAdShown(adPresenter: AdPresenter) {
                }

                override fun onAdClosed(adPresenter: AdPresenter) {
                }
            }).build().loadAd(this@PetDetailAct)
    }

    /**
     * Per-pet flag in prefs, keyed by a prefix plus the pet id, false for pets never unlocked;
     * savePetUnlocked writes the same key.
     */
    private val isPetUnlocked : Boolean
        get() = PrefsHolder.getSpUtils().getBoolean(
            StringDecoder.decode("") + sCurrentPet?.id,
            false
        )

    private fun savePetUnlocked() {
        PrefsHolder.getSpUtils().put(StringDecoder.decode("") + sCurrentPet?.id, true)
    }

    // 记录宠物已解锁, 然后在主线程打开宠物
    private fun openPetFromAd() {
        // Saving comes before openPet, so once any ad path reaches here the next tap on this pet
        // skips the ad even if adding it fails; runOnUiThread runs at once when already on the
        // main thread.
        runOnUiThread {
            savePetUnlocked()
            openPet()
        }
    }

    private fun openPet() {
        val bean = sCurrentPet
        // Sent before the pet is added and even with no pet, in which case the id is reported as
        // an empty string.
        ReportSender.report(
            AnalyticsEvent((bean?.id ?: "").toString(), PresetText.getTextValue(), ReportSource.getSourcePage()).apply {
                firstDay = UserSettingsManager.getFirstDayFlag().toString()
                sex = UserSettingsManager.getSex().toString()
            }
        )
        if (bean != null) {
            // The follow-up steps in this callback run whatever Int result arrives: tracking, a
            // report, disabling the button, saving the pet and loading the follow-up ad.
            PetFloatManager.addPetWithPermission(this, bean, object : Callback2<Int> {
                override fun call(result: Int) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        EventTracker.newBuilder(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            sCurrentPet?.wallpaperName ?: "",
                            this@PetDetailAct.pageTag.info
                        )
                    )
                    ReportSender.report(
                        AnalyticsEvent((sCurrentPet?.id ?: "").toString(), PresetText.getTextValue(), ReportSource.getSourceName()).apply {
                            firstDay = UserSettingsManager.getFirstDayFlag().toString()
                            sex = UserSettingsManager.getSex().toString()
                        }
                    )

                    // Matches the containsPet check in loadPetData, so reopening this screen also
                    // shows the pet as already open.
                    disableOpenButton()
                    PetPresenter.savePet(bean)
                    showPetAd()
                }
            })
        }
    }

    private fun disableOpenButton() {
        openEnabled = false
        findViewById<TextView>(R.id.tvOpenPet).setBackgroundResource(R.mipmap.button_open_pet_disable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared pet once this screen is gone; the next start sets it again.
        sCurrentPet = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so this show event and the report below
        // repeat each time.
        EventTracker.trackEvent(StringDecoder.decode(""), EventTracker.newBuilder(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), sCurrentPet?.wallpaperName ?: "", this.pageTag.info))
        ReportSender.report(
            AnalyticsEvent((sCurrentPet?.id ?: "").toString(), PresetText.getTextValue(), ReportSource.getShowSource()).apply {
                firstDay = UserSettingsManager.getFirstDayFlag().toString()
                sex = UserSettingsManager.getSex().toString()
            }
        )
    }
}
