/*
 * Base for page fragments. onCreateView inflates the layout, or returns no view when the id is 0.
 * onViewCreated resets the first-visible flag and calls the init, view and listener hooks in a
 * fixed order. onResume runs the one-time load hooks only on the first resume after each view
 * creation, then the resume hooks every time. The view cache is tied to the fragment's view and is
 * emptied in onDestroyView. Parents ask for refreshes and retries through refreshData and
 * onNoNetRetryClick.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 所有页面Fragment的基类：加载布局，创建视图后依次调用子类的初始化钩子（各子类用的名字不同，这里都有），
 * 第一次可见（第一次onResume）时懒加载数据，每次可见时刷新。
 */
abstract class BaseFragment : Fragment() {

    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * Stays true until the first onResume after a view is created.
     */
    private var firstVisible = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; an id of 0 leaves the fragment without a view.
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here, not only at construction, so a fragment that comes back from the back stack
        // with a new view runs its first-load hooks again.
        firstVisible = true
        onInit()
        initData()
        // 初始化视图
        initFragments(); initView(); initViews(); setFeaturedView(); initAdapter(); bindAdapter()
        initRecyclerView(); setupRecyclerView(); setupLoadMore(); initViewPager(); setupViewPager()
        // 初始化监听
        initListener(); initListeners(); bindListeners(); setListener(); setListeners(); setupListeners()
        setupTabListeners(); bindTabListener(); bindEvents(); initEvent(); initViewEvent(); bindClickListeners()
        bindScrollListeners(); bindViewListeners(); bindAdapterListeners(); bindAdapterEvents(); setAdapterListeners()
        initAdapterListener(); initAdapterListeners(); addFeatureListener()
        registerEventBus(); registerActivityObserver(); initObserver(); initObservers(); onFragmentStart()
    }

    override fun onResume() {
        super.onResume()
        // For example, the first resume runs every load hook and then the resume hooks; a later
        // resume after onPause runs only refreshDeskVisibility and the three resume hooks.
        if (firstVisible) {
            firstVisible = false
            onFirstVisible(); onFirstShow(); lazyLoad(); onLazyLoad()
            // 加载数据
            loadData(); onLoadData(); postData(); loadCategories(); requestCategories(); reload()
            requestData(); requestMagicList(); loadMagicList(); loadPage(); loadPictures(); onItemClicked()
        }
        // Runs on every resume, including the first, after any first-load hooks.
        refreshDeskVisibility()
        onPageResume(); onFragmentResume(); onFragmentVisible()
    }

    override fun onPause() {
        super.onPause()
        onPageHidden()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /** 布局的id（子类覆写其中之一） */
    open fun getLayoutId(): Int = getLayoutResId()
    open fun getLayoutResId(): Int = 0

    open fun onInit() {}
    open fun initData() {}
    open fun initFragments() {}
    open fun initView() {}
    open fun initViews() {}
    open fun setFeaturedView() {}
    open fun initAdapter() {}
    open fun bindAdapter() {}
    open fun initRecyclerView() {}
    open fun setupRecyclerView() {}
    open fun setupLoadMore() {}
    open fun initViewPager() {}
    open fun setupViewPager() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun setListener() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun setupTabListeners() {}
    open fun bindTabListener() {}
    open fun bindEvents() {}
    open fun initEvent() {}
    open fun initViewEvent() {}
    open fun bindClickListeners() {}
    open fun bindScrollListeners() {}
    open fun bindViewListeners() {}
    open fun bindAdapterListeners() {}
    open fun bindAdapterEvents() {}
    open fun setAdapterListeners() {}
    open fun initAdapterListener() {}
    open fun initAdapterListeners() {}
    open fun addFeatureListener() {}
    open fun registerEventBus() {}
    open fun registerActivityObserver() {}
    open fun initObserver() {}
    open fun initObservers() {}
    open fun onFragmentStart() {}

    open fun onFirstVisible() {}
    open fun onFirstShow() {}
    open fun lazyLoad() {}
    open fun onLazyLoad() {}
    open fun loadData() {}
    open fun onLoadData() {}
    open fun postData() {}
    open fun loadCategories() {}
    open fun requestCategories() {}
    open fun reload() {}
    open fun requestData() {}
    open fun requestMagicList() {}
    open fun loadMagicList() {}
    open fun loadPage() {}
    open fun loadPictures() {}
    open fun onItemClicked() {}

    open fun refreshDeskVisibility() {}
    open fun onPageResume() {}
    open fun onFragmentResume() {}
    open fun onFragmentVisible() {}
    open fun onPageHidden() {}
    open fun reportPageShow() {}

    /** 所在的底部tab被选中 */
    open fun onTabSelected() {}

    /** 页面切换到前台显示 */
    open fun onPageShow() {}

    /** 父页面切换到本页 */
    open fun onPageSelected() {}
    open fun onSelected() {}
    open fun refreshCurrentFragment() {}

    /** 父页面要求刷新 */
    open fun refreshData() {
        // Calls the four refresh hooks in order; each of them does nothing by default.
        onRefreshData(); refreshView(); refreshAdapter(); onAdapterRefresh()
    }

    open fun onRefreshData() {}
    open fun refreshView() {}
    open fun refreshAdapter() {}
    open fun onAdapterRefresh() {}

    /** 无网页面点击重试 */
    open fun onNoNetRetryClick() {
        // reload runs before loadData, the same relative order as in the first load.
        reload()
        loadData()
    }

    /**
     * Returns null before onCreateView and after onDestroyView, while view is null.
     */
    open fun findViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Searches the fragment's view, so calls made outside the view's lifetime return null and
     * cache nothing.
     */
    open fun findCachedView(id: Int): View? =
        cachedViews[id] ?: view?.findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun findViewCached(id: Int): View? = findCachedView(id)

    open fun findCachedViewById(id: Int): View? = findCachedView(id)

    open fun clearViewCache() {
        cachedViews.clear()
    }
}
