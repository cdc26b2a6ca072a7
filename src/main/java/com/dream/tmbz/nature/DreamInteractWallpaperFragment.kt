/*
 * Hosts one wallpaper list for this tab. initViews builds a CategoryBean whose code comes from a
 * decoded string, passes it to NatureMagicItemFragment.newInstance, and puts that child fragment
 * into the flContainer frame.
 */
package com.dream.tmbz.nature

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.databinding.DreamFragmentInteractWallpaperBinding
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.nature.NatureMagicItemFragment
import unnamed.StringDecoder

/**
 * 动态壁纸页面
 */
class DreamInteractWallpaperFragment : BaseVBFragment<DreamFragmentInteractWallpaperBinding, ViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DreamFragmentInteractWallpaperBinding {
        return DreamFragmentInteractWallpaperBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val categoryBean = CategoryBean().apply {
            code = StringDecoder.decode("")
        }

        val dreamItemFragment = NatureMagicItemFragment.newInstance(categoryBean)

        // The child goes through childFragmentManager, so its lifecycle follows this fragment.
        // Using replace rather than add keeps a single child in flContainer if initViews runs
        // again.
        childFragmentManager.beginTransaction()
            .replace(binding.flContainer.id, dreamItemFragment)
            .commit()
    }
}
