/*
 * Shows a three-column, paged grid of pets plus a header previewing the pets currently floating,
 * with a switch that resumes or stops them. A lazily built presenter fetches pages through
 * requestPetPage, and results come back through onPetsLoaded, which replaces or appends the data
 * and advances the page. The header is rebuilt from PetFloatManager's pet views in setupRecycler
 * and again whenever a TagHolder event is posted. The EventBus registration happens in onEnter and
 * is undone in onDestroy.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_pet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.PetFloatManager
import unnamed.PetPresenter
import unnamed.PetView
import unnamed.StringDecoder
import unnamed.TagHolder

class PetAct : BaseActivity(), PetView {
    /**
     * The presenter is created and attached to this view only on the first requestPetPage call.
     */
    private val presenterLazy = lazy {
        PetPresenter().attachView(this)
    }
    /**
     * The page number starts at 1. onPetsLoaded treats page 1 as a fresh list and increments the
     * page only after a full page arrives.
     */
    private var page = 1
    private var pageSize = 10

    /**
     * Mirrors the switch. refreshPetViews sets it from PetFloatManager.isUpdating, and each switch
     * click flips it.
     */
    private var petEnabled = false


    private var adapter = PetListAdapter()

    override fun onPageSelected(index: Int) {
    }

    fun getPage(): Int {
        return page
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun setPage(currentPage: Int) {
        this.page = currentPage
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    override fun setupRecycler() {
        super.setupRecycler()
        petList.layoutManager = GridLayoutManager(this, 3)
        petList.adapter = adapter
        refreshPetViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pet
    }

    override fun setupListeners() {
        super.setupListeners()

        imgClose.setOnClickListener {
            finish()
        }


        imgOpenPet.setOnClickListener {
            // With at least one pet floating, the button opens the management screen. Otherwise it
            // opens the detail of the first listed pet, and does nothing if the list is empty.
            if (PetFloatManager.getPetViews().isNotEmpty()) {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                startActivity(Intent(this, MyPetAct::class.java))
            } else {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                val list = adapter.data
                if (list.size > 0) {
                    PetDetailAct.start(this, list[0])
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = this@PetAct.adapter.data[position]
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), bean.wallpaperName.toString()))
            PetDetailAct.start(this, bean)
        }
        cbPetSwitch.setOnClickListener {
            // The state is flipped before the branch, so the branch reads the new value: a click
            // while off turns it on and resumes all pets.
            updateSwitchState(!isPetEnabled())
            if (isPetEnabled()) {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                PetFloatManager.resumeAllPets()
            } else {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                PetFloatManager.stopAllPets()
            }
        }

    }

    private fun updateSwitchState(enable: Boolean) {
        setPetEnabled(enable)
        cbPetSwitch.setBackgroundResource(if (enable) R.mipmap.ic_switch_open_pet else R.mipmap.ic_switch_close_pet)
    }


    fun isPetEnabled(): Boolean {
        return petEnabled
    }

    fun setPetEnabled(enabled: Boolean) {
        this.petEnabled = enabled
    }

    override fun requestPetPage() {
        super.requestPetPage()
        // The page is advanced only in onPetsLoaded, so every call made before a result arrives
        // asks for the same page.
        presenterLazy.value.getPetPage(page, pageSize)
    }

    override fun onEnter() {
        super.onEnter()
        EventBus.getDefault().register(this)
        // Scrolling to the end of the grid requests the next page through the same path as the
        // first load.
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestPetPage()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops any Lottie animations started by loadAnim on the header views.
        imgSinglePet?.cancelAnimation()
        imgDoublePet1?.cancelAnimation()
        imgDoublePet2?.cancelAnimation()
    }

    override fun onPetsLoaded(data: ArrayList<PetBean>) {
        // Page 1 replaces the whole list and, if nothing came back, shows an empty view with a
        // message. Later pages append to the list.
        if (page == 1) {
            adapter.setList(data)
            if (data.size == 0) {
                val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(data)
        }
        // A full page means more may exist. With pageSize 10, receiving 10 items keeps load-more
        // open and moves page from 1 to 2, while 7 items ends loading for good.
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()

        }
    }

    private fun refreshPetViews() {
        // Everything is hidden first so a previous count leaves nothing visible. The when only
        // handles 1 and 2 pets, so with 3 or more no animation view shows, even though the hint is
        // hidden.
        imgSinglePet.visibility = View.GONE
        imgDoublePet1.visibility = View.GONE
        imgDoublePet2.visibility = View.GONE
        val petViews = PetFloatManager.getPetViews()
        when (petViews.size) {
            1 -> {
                imgSinglePet.visibility = View.VISIBLE
                imgSinglePet.loadAnim(petViews[0].petBean)

            }
            2 -> {
                imgDoublePet1.visibility = View.VISIBLE
                imgDoublePet2.visibility = View.VISIBLE
                val petView1 = petViews[0]
                imgDoublePet1.loadAnim(petView1.petBean)
                val petView2 = petViews[1]
                imgDoublePet2.loadAnim(petView2.petBean)
            }
        }
        if (petViews.size == 0) {
            clNoPetHint.visibility = View.VISIBLE
            imgOpenPet.setImageResource(R.mipmap.img_open_pet)
        } else {
            clNoPetHint.visibility = View.GONE
            imgOpenPet.setImageResource(R.mipmap.button_manage_pet)
        }
        // The switch follows the manager's isUpdating flag rather than the local petEnabled value.
        updateSwitchState(PetFloatManager.isUpdating)
    }

    // Plays the cached left-facing animation if present, otherwise shows the preview image.
    private fun LottieAnimationView.loadAnim(petBean: PetBean) {
        val leftAnim = PetFloatManager.getAnimFile(petBean, PetAnimLottie.LEFT_ANIM)
        if (leftAnim.exists()) {
            // Any earlier animation is cancelled before the new one replaces it. The file path is
            // passed as the cache key for the animation.
            this.cancelAnimation()
            this.setAnimation(FileInputStream(leftAnim), leftAnim.absolutePath)
            this.playAnimation()
        } else {
            ImageLoader.with(this@PetAct).load(petBean.previewImage).into(this)
        }
    }

    /**
     * Delivered on the main thread because refreshPetViews changes views. Any posted TagHolder
     * triggers a full header refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(h: TagHolder) {
        refreshPetViews()
    }

}
