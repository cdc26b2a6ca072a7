/*
 * Shows the 3D gravity items in a horizontal list loaded by the presenter, and falls back to an
 * empty layout when the result is empty or the request fails. Tapping any item opens the history
 * activity with the same extra, whichever item was tapped. A HasSetRefreshEvent posted on EventBus
 * reloads the list; the fragment registers for it in initData and unregisters in onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HasSetRefreshEvent
import unnamed.Item3DMineView
import unnamed.StringDecoder
import unnamed.WallPaperPresenter

class Item4MineHasSet3DFragment : BaseFragment(), Item3DMineView {

    private var pageType = 0

    private val presenter: WallPaperPresenter by lazy { WallPaperPresenter(this) }
    /**
     * Created lazily on first use, so the click listener, the list view and the load callbacks all
     * share one adapter instance.
     */
    val adapter: HasSet3DListAdapter by lazy { HasSet3DListAdapter() }

    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    fun getPageType(): Int {
        return pageType
    }

    fun withPageType(pageType: Int): Item4MineHasSet3DFragment {
        this.pageType = pageType
        return this
    }

    override fun getLayoutId(): Int = R.layout.fragment_item_4_mine_has_set

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener { _, _, _ ->
            //跳转3D历史记录
            val intent = Intent(requireContext(), HasSetHistoryActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), 3)
            startActivity(intent)
        }
    }

    private fun showEmptyView() {
        adapter.setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.empty_mine_set_wallpaper_history, null))
    }

    override fun initViews() {
        super.initViews()
        // If the fragment has no context, the list is left without a layout manager and adapter.
        context?.let { ctx ->
            requireView().findViewById<RecyclerView>(R.id.rcvList).apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = this@Item4MineHasSet3DFragment.adapter
            }
        }
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        super.loadData()
        presenter.loadGravities(1, 3)
    }

    override fun onGravityListLoaded(gravities: ArrayList<GravityBean>) {
        // An empty result shows the empty layout but leaves any items already in the adapter in
        // place.
        if (gravities.isEmpty()) {
            showEmptyView()
        } else {
            adapter.setList(gravities)
        }
    }

    override fun onLoadFailed(exception: Int) {
        showEmptyView()
    }

    /**
     * Reloads on the main thread through the same loadData call used at startup, so the same fixed
     * request arguments are sent again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HasSetRefreshEvent) {
        //重新加载
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
