/*
 * Shows categories as tabs, and every category page is a MagicItemFragment. requestData asks the
 * presenter for category page 3. As CategoryView, the activity then receives either
 * onCategoriesLoaded, which builds the tabs, or onLoadFailed, which shows the no-network view.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.View

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import kotlinx.android.synthetic.main.activity_magic2.*

import unnamed.BaseView
import unnamed.CategoryView
import unnamed.StringDecoder

class MagicActivity : BaseTabActivity(), CategoryView, BaseView {

    /**
     * Created on first use, normally in requestData, with this activity as its view callback.
     */
    val homePresenter: HomePresenter by lazy { HomePresenter(this) }

    override fun requestData() {
        homePresenter.loadCategoryPageAlt(3)
    }



    override fun onLoadFailed(pos: Int) {
        showNoNet()
    }

    override fun createDefaultFragment(bean: CategoryBean): BaseFragment {
        return MagicItemFragment(bean)
    }

    override fun createFragment(bean: CategoryBean): BaseFragment {
        return MagicItemFragment(bean)
    }

    override fun initViewPager() {
        super.initViewPager()
        tvTitle.text = StringDecoder.decode("")
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        setupTabs(categories)
        // The more-options icon is hidden when all tabs fit: 4 categories hide it, 5 keep it.
        if (categories.size <= 4) {
            baseTabMoreOptionsIcon.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic2
    }


}
