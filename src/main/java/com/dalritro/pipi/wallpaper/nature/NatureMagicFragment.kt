/*
 * Hosts a single NatureMagicItemFragment inside flContainer. It is created in initViews for a
 * category whose code comes from StringDecoder.decode, and the other lifecycle hooks only call
 * BaseFragment.
 */
package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.StringDecoder

class NatureMagicFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_magic_nature
    }

    override fun initData() {
        super.initData()
    }

    override fun loadData() {
        super.loadData()
    }

    override fun initViews() {
        super.initViews()
        // childFragmentManager ties the item fragment to this fragment's lifecycle. replace swaps
        // out any fragment already in flContainer.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContainer,
                NatureMagicItemFragment.newInstance(CategoryBean().apply {
                    code = StringDecoder.decode("")
                }
            ))
            .commit()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    override fun initListeners() {
        super.initListeners()

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
