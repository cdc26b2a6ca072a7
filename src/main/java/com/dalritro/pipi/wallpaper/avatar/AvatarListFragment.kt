/*
 * Shows one category's avatars in a three-column grid that fills page by page through the
 * presenter. lazyLoad resets the page counter and fetches. Pull-to-refresh calls lazyLoad again,
 * and the adapter's load-more hook fetches the next page using the same counter. fetchData
 * replaces the list on page 1, appends on later pages, and advances the counter only after a full
 * page. The external listener is bound while the view exists, supplies the starting card mode and
 * receives the tapped avatar once the download dialog calls back.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadDialog
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.fragment_avatar_personalized_list.*
import unnamed.AvatarListContract
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.SwitchState
import unnamed.UnitObject

/**
 * 头像列表
 */
class AvatarListFragment : BaseFragment(), AvatarListContract {
    var listener: SwitchState? = null
    var category: CategoryBean? = null
    private val presenter = HomePresenter()
    private val adapter = AvatarListAdapter()

    /**
     * Holds the next page to request; refresh and load-more both read it, and only a full response
     * moves it forward.
     */
    private var page = 1
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized_list
    }

    override fun initData() {
        super.initData()
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                category?.name ?: ""
            )
        )
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Going back to page 1 makes the following fetch replace the list instead of appending to
        // it.
        page = 1
        fetchData()
    }

    override fun initView() {
        super.initView()
        srlAvatar.setRefreshHeader(ClassicsHeader(requireContext()))
        rvAvatar.layoutManager = GridLayoutManager(context, 3)
        rvAvatar.adapter = adapter
        rvAvatar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.report(
                        StringDecoder.decode(""),
                        EventTracker.copy(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            category?.name ?: ""
                        )
                    )
                    val manager = rvAvatar.layoutManager as GridLayoutManager
                    // Counts from zero, so with 25 items the end report fires only when position
                    // 24 is fully visible and load-more has already ended.
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker.report(
                                StringDecoder.decode(""),
                                EventTracker.copy(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    category?.name ?: ""
                                )
                            )
                        }
                    }
                }
            }
        })
        // Without a listener at this point the adapter starts in card mode 0.
        adapter.setCardMode(listener?.getMode() ?: 0)
    }

    override fun initListener() {
        super.initListener()
        srlAvatar.setOnRefreshListener { onRefresh() }
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(quickAdapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { reloadData() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Tag.logTagged(StringDecoder.decode(""))
        // Registers this fragment with the listener for as long as its view exists; onDestroyView
        // removes it.
        listener?.bindFragment(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Tag.logTagged(StringDecoder.decode(""))
        listener?.unbindFragment(this)
    }

    override fun setCardMode(i: Int) {
        adapter.setCardMode(i)
    }

    private fun fetchData() {
        // With no category nothing is requested, so a pending refresh header is never finished.
        category?.let {
            // A null category code is sent as an empty string, and the first callback does nothing
            // but return UnitObject.
            presenter.searchWithCallback(page, pageSize, StringDecoder.decode(""), it.code ?: "", {
                UnitObject
            }, { list ->
                val avatars = ArrayList<AvatarBean>()
                // Non-AvatarBean items are dropped before the size check, so a page containing
                // other item types can count as short.
                avatars.addAll(list.mapNotNull { it as? AvatarBean })
                if (page == 1) {
                    srlAvatar.finishRefresh()
                    adapter.setList(avatars)
                } else {
                    adapter.addData(avatars)
                }
                // With pageSize 10, ten avatars complete the load and move page from 1 to 2. Seven
                // avatars mark the list as ended and leave page unchanged.
                if (avatars.size >= pageSize) {
                    adapter.loadMoreModule.loadMoreComplete()
                    page++
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
                UnitObject
            })
        }
    }

    private fun onRefresh() {
        lazyLoad()
    }

    private fun onItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps on positions that do not hold an AvatarBean are ignored.
        val avatar = quickAdapter.getItem(position) as? AvatarBean ?: return
        val event = EventHelper()
        // The same event object goes to the dialog and later to the listener, with the category
        // name as its objectId.
        event.bean = avatar
        event.actionType = 14
        event.beanType = StringDecoder.decode("")
        event.fromPage = StringDecoder.decode("")
        event.objectId = category?.name ?: ""
        AvatarDownloadDialog.show(
            requireContext(),
            avatar,
            event,
            adapter.getCardMode(),
            object : Callback2<Boolean> {
                // The Boolean result is not checked, so the listener runs whenever the dialog
                // invokes the callback.
                override fun call(result: Boolean) {
                    listener?.handleAvatar(requireActivity(), avatar, event)
                }
            }
        )
    }

    private fun reloadData() {
        // Uses the current page value, which fetchData has already advanced past the last full
        // page.
        fetchData()
    }
}
