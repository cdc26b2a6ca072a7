/*
 * Shows a two-column grid of recommended items on the set-success screen. loadData fetches the
 * list from RecommendRepository using the bean's execId, the source string and a scene name picked
 * from scene, then hides the loading view and fills the adapter. Tapping an item passes that item
 * and source to listener. bean, source, scene and listener are plain fields that must be assigned
 * before loadData and bindEvents run.
 */
package com.dalritro.pipi.wallpaper.detail.fragment

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.adapter.SetSuccessRecommendListAdapter
import kotlinx.android.synthetic.main.fragment_set_success_recommend_item.*
import unnamed.OnRecommendClickListener
import unnamed.RecommendRepository
import unnamed.StringDecoder

/**
 * 设置成功页面 推荐内容Fragment
 */
class SetSuccessRecommendItemFragment : BaseFragment() {

    var bean: BaseBean? = null
    var listener: OnRecommendClickListener? = null
    var source = ""
    var scene = SetSuccessScene.DYNAMIC_WALLPAPER
    private val repository = RecommendRepository()
    /**
     * The lazy adapter reads source on first access, so a later change to source does not reach
     * it.
     */
    private val adapter by lazy { SetSuccessRecommendListAdapter(source) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_success_recommend_item
    }

    override fun loadData() {
        super.loadData()
        // Without a bean nothing is fetched and the loading view stays visible.
        val requireItem = bean ?: return
        val sceneName = when (scene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> StringDecoder.decode("")
            SetSuccessScene.TEXT_LOCK -> StringDecoder.decode("")
            SetSuccessScene.DECORATE_WALLPAPER -> StringDecoder.decode("")
            SetSuccessScene.DESKTOP_THEME -> StringDecoder.decode("")
            else -> ""
        }
        repository.fetchRecommendList(
            posId = requireItem.execId,
            pageName = source,
            sceneName = sceneName,
        ) { list ->
            if (list != null) {
                showRecommendList(list)
            }
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        rcvList.layoutManager = GridLayoutManager(requireActivity(), 2)
        rcvList.adapter = adapter
    }


    override fun bindEvents() {
        super.bindEvents()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as BaseBean
            listener?.onRecommendClick(item, source)
        }
    }

    private fun showRecommendList(list: MutableList<BaseBean>) {
        loading.isVisible = false
        adapter.setList(list)
    }

}
