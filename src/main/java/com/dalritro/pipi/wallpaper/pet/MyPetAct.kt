/*
 * Screen that lists pets in a three-column grid, loaded through PetPresenter, which reports back
 * via showPets or onError. Tapping a pet asks PetFloatManager to add it with a permission check. A
 * tap on the no-network area retries loading, at most once per second. EventBus registration in
 * onAttachView is matched by unregistration in onDestroy, and each PetEvent redraws the grid so
 * the in-use marks stay current.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import unnamed.PetEvent
import unnamed.PetFloatManager
import unnamed.PetListView
import unnamed.PetPresenter
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class MyPetAct : BaseActivity(), PetListView {

    var adapter: MyPetAdapter = MyPetAdapter()
    var presenter = PetPresenter()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PetEvent) {
        // Rebinds every row, so each row's in-use state is recomputed from PetFloatManager.
        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Records a tracking event on every start, including returns from other screens.
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    override fun initRecycler() {
        super.initRecycler()
        // Three columns: for example, seven pets fill rows of 3, 3 and 1.
        findViewById<RecyclerView>(R.id.rcvMyPetList).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcvMyPetList).adapter = adapter

    }

    override fun showPets(petList: ArrayList<PetBean>) {
        UserSettingsManager.accountInfo()
        // Hides the retry view left visible by an earlier onError before showing the new list.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
        // setList replaces the adapter's data rather than appending to it.
        adapter.setList(petList)
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as PetBean


            // bean.wallpaperName.toString() yields the text "null" when the name is null.
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), bean.wallpaperName.toString()))
            // Passes the activity along with the bean; any permission step happens inside
            // PetFloatManager.
            PetFloatManager.addPetWithPermission(this, bean)
        }
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            // isValid returns false if this view had a valid click less than 1000 ms ago, so rapid
            // taps trigger only one reload.
            if (!DebouncingUtils.isValid(findViewById<ConstraintLayout>(R.id.clNoNetRoot), 1000)) {
                return@setOnClickListener
            }
            loadData()
        }
    }

    override fun loadData() {
        super.loadData()
        // The loading indicator is shown before the request; the result arrives later through
        // showPets or onError.
        UserSettingsManager.showLoading()
        presenter.requestPets()
    }

    override fun onError(msg: Int) {
        UserSettingsManager.accountInfo()

        // Shows the retry view, whose click handler calls loadData again.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
    }

    override fun onAttachView() {
        super.onAttachView()
        // Registered here and unregistered in onDestroy, so PetEvent reaches the activity between
        // the two.
        EventBus.getDefault().register(this)

        // Attaches this activity as the PetListView that receives showPets and onError.
        presenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pet
    }
}
