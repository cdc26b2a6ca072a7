/*
 * Lists magic items for the make history by chaining two loads. When no item has been picked yet,
 * loadData asks presenter2 for the magic detail. Its showMagic callback stores the result and
 * requests the current list page. onMagicListReady then stamps each returned item with the stored
 * item's elementGroup before the parent shows them.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.View
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import unnamed.MagicListView

class MakeHistoryMagicFragment : MagicItemFragment(), MagicListView {

    private var presenter2: HomePresenter = HomePresenter(this)

    private var selectedBean: MagicBean? = null
    override fun initData() {
        super.initData()
        presenter2.bindMagicDetailView(this)
    }

    override fun showMagic(bean: MagicBean?) {
        selectedBean = bean
        presenter.loadMagicList(page)
    }

    override fun loadData() {
        if (selectedBean != null) presenter.loadMagicList(page)
        else presenter2.loadMagicDetail()
    }

    override fun onMagicListReady(list: ArrayList<MagicBean>) {
        val tempList = arrayListOf<MagicBean>()
        list.forEach {
            // The items are changed in place and tempList holds the same objects, so the new
            // elementGroup is also seen through the original list.
            it.elementGroup = selectedBean!!.elementGroup
            tempList.add(it)
        }
        super.onMagicListReady(tempList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理视图缓存
        clearViewCache()
    }

    // 添加视图缓存
    val viewCache10 = mutableMapOf<Int, View>()

    // 自定义 findViewById 优化方法
    override fun findViewCached(id: Int): View? =
        viewCache10.getOrPut(id) {
            // view is null before the fragment's view exists and after it is destroyed; in that
            // case null is returned and nothing is cached.
            view?.findViewById<View>(id) ?: return null
        }

    // 销毁时清理缓存
    override fun clearViewCache() {
        viewCache10.clear()
    }
}
