/*
 * Shows a horizontal list of wallpapers already set for one wallpaper type, and refreshes it when
 * a matching set event arrives. The type comes from withType and is read by loadData, the click
 * handler and the event filter. Loading goes through WallPaperPresenter, which calls back
 * onSetWallPapersLoaded or onLoadFailed. An empty or failed result adds an empty-state header. The
 * EventBus subscription starts in initData and ends in onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_item_4_mine_has_set.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MineHasSetView
import unnamed.StringDecoder
import unnamed.WallPaperPresenter
import unnamed.WallpaperSetEvent

class Item4MineHasSetFragment : BaseFragment(), MineHasSetView {


    /**
     * Passing this as the view routes the presenter's results back to this fragment's
     * MineHasSetView callbacks.
     */
    private val presenter : WallPaperPresenter by lazy { WallPaperPresenter(this) }
    val adapter : HasSetListAdapter by lazy { HasSetListAdapter() }
    var wallpaperType = 0

    override fun loadData() {
        super.loadData()
        presenter.loadWallPapers(1, 3, wallpaperType)
    }

    override fun initView() {
        super.initView()
        context?.let {
            rcvList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            rcvList.adapter = adapter
        }
    }

    override fun setListeners() {
        super.setListeners()
        // A click on any item opens the history screen for the whole type, not for the clicked
        // item.
        adapter.setOnItemClickListener { _, _, _ ->
            val intent = Intent(requireContext(), HasSetHistoryActivity::class.java)
            intent.putExtra(StringDecoder.decrypt(""), wallpaperType)
            startActivity(intent)
        }
    }

    override fun onSetWallPapersLoaded(wps: ArrayList<WallPaperBean>) {
        // When nothing has been set, the adapter's list stays untouched and only the empty-state
        // header is added.
        if (wps.size != 0) {
            adapter.setList(wps)
        } else {
            showEmptyView()
        }
    }

    override fun onLoadFailed(i: Int) {
        showEmptyView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperSetEvent) {
        // Events for other wallpaper types are ignored, so only the matching fragment reloads.
        if (event.wallpaperType == wallpaperType) {
            loadData()
        }
    }

    /**
     * This returns the fragment so it can be chained at construction, before any load reads
     * wallpaperType.
     */
    fun withType(type : Int): Item4MineHasSetFragment {
        wallpaperType = type
        return this
    }

    private fun showEmptyView() {
        val v = LayoutInflater.from(context).inflate(R.layout.empty_mine_set_wallpaper_history, null)
        adapter.addHeaderView(v)
    }

    // Subscribes to wallpaper-set events once the base fragment has initialised
    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_item_4_mine_has_set
    }
}
