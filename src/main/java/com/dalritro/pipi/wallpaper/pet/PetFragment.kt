/*
 * Shows a paged three-column grid of pets from PetPresenter, plus a preview area of the pets that
 * PetFloatManager is currently floating, with a switch that pauses or resumes them. loadData
 * requests the current page and pageSize. showPets then either replaces or appends the adapter
 * data, and it moves page forward only when a full page comes back. The preview is rebuilt by
 * refreshPetViews whenever a PetEvent2 or TagHolder event arrives. EventBus registration starts in
 * onLazyLoad and ends in onDestroy.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_pet.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PetEvent2
import unnamed.PetFloatManager
import unnamed.PetPresenter
import unnamed.PetView
import unnamed.StringDecoder
import unnamed.TagHolder

class PetFragment : BaseFragment(), PetView {
    /**
     * Created on first use and attached to this fragment as its view, so the first loadData call
     * builds it.
     */
    private val petPresenter by lazy { PetPresenter().attachView(this) }
    /**
     * Next page to request. showPets treats page 1 as "replace the list" and any later page as
     * "append".
     */
    var page = 1
    var pageSize = 10
    private var petAdapter = PetListAdapter()

    /**
     * Keeps switchOn and the switch background in step, because the click listener decides the
     * next state from switchOn alone.
     */
    private fun updateSwitchState(on: Boolean) {
        switchOn = on
        val bg = if (on) {
            R.mipmap.ic_switch_open_pet
        } else {
            R.mipmap.ic_switch_close_pet
        }
        cbPetSwitch.setBackgroundResource(bg)
    }

    /**
     * Starts false until refreshPetViews copies PetFloatManager.isUpdating into it.
     */
    var switchOn: Boolean = false

    // Shows one or two floating pets in the preview area, depending on how many are active
    private fun refreshPetViews() {
        // All three previews are hidden first, so any count other than 1 or 2 leaves none visible.
        // For example, three active pets show no preview at all.
        imgSinglePet.isGone = true
        imgDoublePet1.isGone = true
        imgDoublePet2.isGone = true
        val petViews = PetFloatManager.getPetViews()
        when (petViews.size) {
            1 -> {
                imgSinglePet.isVisible = true
                loadPetAnimation(imgSinglePet, petViews[0].petBean)
            }

            2 -> {
                imgDoublePet1.isVisible = true
                imgDoublePet2.isVisible = true
                loadPetAnimation(imgDoublePet1, petViews[0].petBean)
                loadPetAnimation(imgDoublePet2, petViews[1].petBean)
            }
        }
        // Only zero pets shows the hint and the open image. Every other count, including more than
        // two, shows the manage image.
        if (petViews.size == 0) {
            clNoPetHint.isVisible = true
            imgOpenPet.setImageResource(R.mipmap.img_open_pet)
        } else {
            clNoPetHint.isGone = true
            imgOpenPet.setImageResource(R.mipmap.button_manage_pet)
        }
        // Each refresh resets the switch from the manager's state, which replaces any earlier
        // local toggle.
        updateSwitchState(PetFloatManager.isUpdating)
    }

    // Plays the downloaded Lottie animation if present, otherwise falls back to the preview image
    private fun loadPetAnimation(imgView: LottieAnimationView, petBean: PetBean) {
        // Only the left-facing animation file is checked; the other directions are not looked at.
        val animFile = PetFloatManager.getAnimFile(petBean, PetAnimLottie.LEFT_ANIM)
        if (animFile.exists()) {
            // Any running animation is stopped before the new source is set. The absolute path is
            // passed as Lottie's cache key, so the same file maps to the same cached composition.
            imgView.cancelAnimation()
            imgView.setAnimation(
                animFile.inputStream(), animFile.absolutePath
            )
            imgView.playAnimation()
        } else {
            Glide.with(this).load(petBean.previewImage).into(imgView)
        }
    }

    /**
     * Load errors are ignored: the list keeps its current contents and no message is shown.
     */
    override fun onError(errorType: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onLazyLoad. The views use safe calls because they can
        // already be null once the view is gone.
        EventBus.getDefault().unregister(this)
        imgSinglePet?.cancelAnimation()
        imgDoublePet1?.cancelAnimation()
        imgDoublePet2?.cancelAnimation()
    }

    /**
     * Sticky delivery means a PetEvent2 posted before onLazyLoad registers is still received at
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: PetEvent2) {
        // The sticky event is removed so it is not delivered again to later registrations.
        EventBus.getDefault().removeStickyEvent(event)
        refreshPetViews()
    }

    override fun showPets(petBeanList: ArrayList<PetBean>) {
        // On the first page an empty result installs the empty view. Later empty pages only end
        // loading.
        if (page == 1) {
            petAdapter.setNewInstance(petBeanList)
            if (petBeanList.size == 0) {
                val emptyView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .apply {
                        text = StringDecoder.decode("")
                    }
                petAdapter.setEmptyView(
                    emptyView
                )
            }
        } else {
            petAdapter.addData(petBeanList)
        }
        // With pageSize 10, a 10-item page calls loadMoreComplete and raises page to 2. A 7-item
        // page calls loadMoreEnd and leaves page unchanged.
        if (petBeanList.size >= pageSize) {
            petAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            petAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        EventBus.getDefault().register(this)
        // Scrolling to the end reuses loadData, which requests whatever page showPets last set.
        petAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun loadData() {
        super.loadData()
        petPresenter.loadPets(page, pageSize)
    }

    override fun getLayoutId() = R.layout.fragment_pet

    override fun initView() {
        super.initView()
        petList.layoutManager = GridLayoutManager(
            requireContext(), 3
        )
        petList.adapter = petAdapter
    }

    override fun initListener() {
        super.initListener()
        imgOpenPet.setOnClickListener {
            // With active pets this opens MyPetAct. Otherwise it opens the first loaded pet's
            // detail, and does nothing if the list is still empty.
            if (PetFloatManager.getPetViews().size > 0) {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                startActivity(Intent(requireContext(), MyPetAct::class.java))
            } else {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                val petList = petAdapter.data
                if (petList.size > 0) {
                    PetDetailAct.start(requireContext(), petList[0])
                }
            }
        }
        cbPetSwitch.setOnClickListener {
            // The new state comes from switchOn, not from the view, and the UI updates before the
            // manager is told.
            val switchChecked = !switchOn
            updateSwitchState(switchChecked)
            if (switchChecked) {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                PetFloatManager.resumeAllPets()

            } else {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                PetFloatManager.stopAllPets()
            }

        }
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        petAdapter.setOnItemClickListener { _, _, position ->
            val petBean = petAdapter.data[position]
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), petBean.wallpaperName.toString()))
            PetDetailAct.start(requireContext(), petBean)
        }
    }

    /**
     * Not sticky, so TagHolder events posted while the fragment is unregistered are missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TagHolder) {
        refreshPetViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
