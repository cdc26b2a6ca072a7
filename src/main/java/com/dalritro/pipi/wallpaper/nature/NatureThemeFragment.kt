/*
 * Hosts a single theme list: it places a ThemeItemFragment into flContainer through the child
 * fragment manager, with a ThemeTabBean whose code is set before the transaction commits. The
 * other lifecycle overrides only call super.
 */
package com.dalritro.pipi.wallpaper.nature

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.theme.ThemeItemFragment
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import unnamed.StringDecoder

class NatureThemeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_nature;
    }

    override fun initView() {
        super.initView()

        val supportFragmentManager: FragmentManager = childFragmentManager
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val themeItemFragment = ThemeItemFragment()
        // The tab's code decides which themes the embedded fragment shows, so it is set on the
        // bean before being handed over.
        val themeTabBean = ThemeTabBean().apply {
            code = StringDecoder.emptyString("")
        }
        themeItemFragment.setThemeTab(themeTabBean)
        // replace removes any fragment already in flContainer, so running initView again swaps the
        // child instead of stacking a second one.
        beginTransaction.replace(R.id.flContainer, themeItemFragment).commit()
    }

    override fun initData() {
        super.initData()
    }

    override fun postData() {
        super.postData()
    }

    override fun initObservers() {
        super.initObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
