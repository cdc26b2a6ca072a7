/*
 * Full-screen popup that fetches recommendation tabs for the current SetSuccessScene and shows one
 * fragment per tab in a ViewPager2 linked to a TabLayout. onCreate runs setupViewPager, then
 * initListeners, then loadTabs, because the mediator built in the first step is only attached once
 * tabs arrive. tabNames and tabFragments are filled together and stay index-aligned, so a tab's
 * position picks both its label and its tracking value. For the dynamic wallpaper and text lock
 * scenes it also shows a two-button voice switch whose choice is written to WallPaperModuleHelper
 * or TextLockManager.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.fragment.SetSuccessRecommendItemFragment
import com.dalritro.pipi.wallpaper.detail.model.SetSuccessRecommendTabBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.AdClosedEvent
import unnamed.DataRepository
import unnamed.EventTracker
import unnamed.OnRecommendClickListener
import unnamed.ReloadEvent
import unnamed.StringDecoder

/**
 * bean and setSuccessScene are copied into every tab fragment created in addTabs, so changing them
 * afterwards only affects tabs added later.
 */
class SetSuccessRecommendDialog(activity: FragmentActivity,
                                var setSuccessScene: SetSuccessScene,
                                var bean: BaseBean
) :
    BaseFullScreenPopupView(activity) {
    var activity:FragmentActivity
    /**
     * Gets the clicked item after the dialog has already dismissed itself; when null, a click only
     * closes the dialog.
     */
    var  setSuccessRecommendClickCallback: OnRecommendClickListener? = null
    /**
     * Accepted tab labels in the same order as tabFragments; read by the mediator callback and by
     * reportTabClick through the tab position.
     */
    private val tabNames: MutableList<String> = mutableListOf()
    private val tabFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Built in setupViewPager and attached in addTabs; while it is still null the safe call in
     * addTabs skips attaching.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        this.activity = activity
    }

    /**
     * AdClosedEvent is posted only when DetailActivity.getShowAd() is true; onShow posts
     * ReloadEvent under the same check.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (DetailActivity.getShowAd()) {
            EventBus.getDefault().post(AdClosedEvent())
        }
    }

    //选项卡
    private val optionType: String
        get() =
            when (setSuccessScene) {
                // Evaluated again on every read from setSuccessScene; the result is the key handed
                // to fetchTabs, and any scene not listed falls to the else branch.
                SetSuccessScene.DYNAMIC_WALLPAPER -> StringDecoder.decode("")
                SetSuccessScene.TEXT_LOCK -> StringDecoder.decode("")
                SetSuccessScene.DECORATE_WALLPAPER -> StringDecoder.decode("")
                SetSuccessScene.DESKTOP_THEME -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }

    /**
     * Lazy so it is created on first use in setupViewPager, after init has assigned activity.
     */
    private val vpAdapter by lazy {
        ViewPagerFragmentAdapter(activity)
    }


    private val dataRepository = DataRepository()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_success_recommend
    }

    /**
     * setupViewPager must come before loadTabs: addTabs relies on the adapter already being on the
     * pager and on tabLayoutMediator being non-null.
     */
    override fun onCreate() {
        super.onCreate()
        setupViewPager()
        initListeners()
        loadTabs()
    }

    private fun initListeners() {
        // Tracks the close, then dismiss triggers onDismiss and its optional AdClosedEvent.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), EventTracker.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab ends the callback before any tracking or restyling.
                tab?:return
                reportTabClick(tab)
                tab.customView?.let {
                    // Mirrors the styling setupViewPager gives tab 0 at creation; onTabUnselected
                    // below reverses it and hides the indicator with INVISIBLE.
                    it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Marks the open button as chosen; dynamic wallpaper stores setSetFromUser(false), text
        // lock marks its service started, other scenes change only the look, and the whole switch
        // is GONE for them anyway.
        findViewById<FrameLayout>(R.id.flOpenVoice).setOnClickListener {
            updateVoiceSwitch(true)
            when (setSuccessScene) {
                SetSuccessScene.DYNAMIC_WALLPAPER -> WallPaperModuleHelper.setSetFromUser(false)
                SetSuccessScene.TEXT_LOCK -> TextLockManager.markServiceStarted()
                else -> {}
            }
        }
        findViewById<FrameLayout>(R.id.flCloseVoice).setOnClickListener {
            updateVoiceSwitch(false)
            when (setSuccessScene) {
                SetSuccessScene.DYNAMIC_WALLPAPER -> WallPaperModuleHelper.setSetFromUser(true)
                SetSuccessScene.TEXT_LOCK -> TextLockManager.markServiceStopped()
                else -> {}
            }
        }
    }

    /**
     * When openOn21X is true, the flCloseVoice group (tv21, img21) gets the unselected text
     * colour, icon and plain background, while the flOpenVoice group (tv22, img22) gets black
     * text, the selected icon and the stroked background; false swaps the two.
     */
    private fun updateVoiceSwitch(openOn21X: Boolean) {
        if (openOn21X) {
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_un_sel)
            popupImplView.findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c102)
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_sel)
            popupImplView.findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c102_s1_black)
        } else {
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_sel)
            popupImplView.findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c102_s1_black)
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_un_sel)
            popupImplView.findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c102)
        }
    }

    /**
     * Indexes tabNames by tab position, which works because the mediator makes exactly one tab per
     * fragment and every fragment has a matching name.
     */
    private fun reportTabClick(tab: TabLayout.Tab) {
        EventTracker.trackEvent(StringDecoder.decode(""), EventTracker.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), tabNames[tab.position]))
    }

    private fun loadTabs() {
        // A null result adds nothing, leaving the pager empty and the mediator unattached.
        dataRepository.fetchTabs(optionType) { result ->
            result?.let { addTabs(it) }
        }
    }

    /**
     * Entries whose tabCode or tabName is null or empty are skipped; for three entries where the
     * second has an empty tabName, two tabs result, at positions 0 and 1, taken from the first and
     * third entries.
     */
    private fun addTabs(list: List<SetSuccessRecommendTabBean>) {
        for (datum in list) {
            if (!TextUtils.isEmpty(datum.tabCode) && !TextUtils.isEmpty(datum.tabName)) {
                tabNames.add(datum.tabName!!)
                val fragment = SetSuccessRecommendItemFragment().apply {
                    // The !! holds here because TextUtils.isEmpty also returns true for null, so
                    // null values never reach this point.
                    this.source = datum.tabCode!!
                    bean = this@SetSuccessRecommendDialog.bean
                    scene = this@SetSuccessRecommendDialog.setSuccessScene
                    listener = object : OnRecommendClickListener {
                        override fun onClick(bean: BaseBean, needToInvokePermission: String) {
                            // Dismisses first, then forwards the bean and permission string, so
                            // the outer callback runs with the dialog already closing.
                            this@SetSuccessRecommendDialog.dismiss()
                            setSuccessRecommendClickCallback?.onClick(bean, needToInvokePermission)
                        }
                    }
                }
                tabFragments.add(fragment)
            }
        }
        // The adapter gets the whole list before attach, so the mediator creates its tabs from the
        // finished list.
        vpAdapter.setFragments(tabFragments).notifyDataSetChanged()
        tabLayoutMediator?.attach()
    }

    override fun onShow() {
        super.onShow()
        if (DetailActivity.getShowAd()) {
            EventBus.getDefault().post(ReloadEvent())
        }
    }

    /**
     * Picks whether the voice switch is shown and its initial state, then wires the pager to the
     * adapter and builds the mediator without attaching it.
     */
    private fun setupViewPager() {
        when (setSuccessScene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).text = StringDecoder.decode("")
                // A user that isNewUser() reports as not new starts with the switch open; a new
                // user starts with it closed.
                updateVoiceSwitch(!WallPaperModuleHelper.isNewUser())
            }
            SetSuccessScene.TEXT_LOCK -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).text = StringDecoder.decode("")
                updateVoiceSwitch(TextLockManager.isServiceStarted())
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility = View.GONE
            }
        }
        findViewById<ViewPager2>(R.id.viewPager).adapter = vpAdapter
        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            if (position < tabNames.size && context != null) {
                val tabName = tabNames[position]
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.tab_item_set_success_recommend, null)
                itemView?.findViewById<TextView>(R.id.tvTabItem)?.text = tabName
                tab.customView = itemView
                // Only position 0 gets the selected colour and visible indicator here, matching
                // the tab the TabLayout shows as current first.
                if (position == 0) {
                    itemView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    itemView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.VISIBLE
                }
            }
        }
    }
}
