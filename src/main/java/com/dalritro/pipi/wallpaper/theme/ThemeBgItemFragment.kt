/*
 * Shows one theme's wallpapers in a horizontal list, led by a tile that lets the user pick their
 * own media, and reports each choice through selectCallback. loadData fills the list from the
 * theme's dynamic or static wallpapers, depending on wallpaperType, and taps go either to a
 * permission request and media picker or straight to the callback. Both paths set the adapter's
 * selectedPosition and refresh it, so the adapter holds the only selection state. wallpaperType
 * must be set before the adapter is first used, since it is read only once.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import kotlinx.android.synthetic.main.fragment_theme_bg_item.*
import unnamed.Callback2
import unnamed.MediaPicker
import unnamed.OnMediaSelectedListener
import unnamed.PickerMode
import unnamed.PictureConfig2
import unnamed.StringDecoder

class ThemeBgItemFragment : BaseFragment() {

    /**
     * 0 loads dynamicWps behind an image-picker tile; any other value loads wps behind a
     * video-picker tile.
     */
    var wallpaperType: Int = 0
    var theme: ThemeBean? = null

    var selectCallback: Callback2<ThemeWallpaperBean>? = null

    /**
     * Lazy, so wallpaperType is read on first access; changing it later does not reach the
     * adapter's type or initial selection.
     */
    val adapter: ThemeBgAdapter by lazy {
        ThemeBgAdapter(wallpaperType)
    }

    /**
     * -1 matches no layout position, so after the full refresh no cell shows the border.
     */
    fun clearSelection() {
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_bg_item
    }

    override fun initView() {
        super.initView()
        rcvList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rcvList.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // The custom tile opens a picker only from onGranted, with its wpType choosing image
            // or video; any other tile is highlighted and reported at once.
            if (item.isCustom) {
                // 点击选择图片

                PermissionHelper.requestPermission4RW(
                    requireActivity(),
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            if (item.wpType == 0) {
                                pickImage(position)
                            } else {
                                pickVideo(position)
                            }
                        }

                        override fun onDenied() {
                        }
                    }
                )

            } else {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                selectCallback?.call(item)
            }
        }
    }

    override fun loadData() {
        super.loadData()

        val list = mutableListOf<ThemeWallpaperBean>()
        // Only a non-null list adds anything, and the custom tile always goes first, so wallpaper
        // i of the theme sits at position i + 1; a null theme or list leaves the adapter empty.
        if (wallpaperType == 0) {
            theme?.dynamicWps?.let {
                val item = ThemeWallpaperBean()
                item.wpType = 0
                item.isCustom = true
                list.add(item)
                list.addAll(it)
            }

        } else {
            theme?.wps?.let {
                val item = ThemeWallpaperBean()
                item.wpType = 1
                item.isCustom = true
                list.add(item)
                list.addAll(it)
            }
        }
        adapter.setList(list)
    }


    /**
     * Opens the picker for one image with no crop, compression on and minFileSize 20 * 1024 =
     * 20480 bytes; the choice arrives in onResult.
     */
    private fun pickImage(position: Int) {
        MediaPicker.create(this@ThemeBgItemFragment)
            .openGallery(PictureConfig2.ofImage())
            .maxSelectNum(1)
            .enableCrop(false)
            .isCompress(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .minFileSize(20 * 1024L)
            .selectionMode(1)
            .setPickerMode(PickerMode.defaultMode())
            .forResult(object : OnMediaSelectedListener<LocalMedia> {
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first returned item is used, matching maxSelectNum(1).
                    val localMedia = result?.get(0)
                    val path = localMedia?.availablePath
                    Tag.sharedTag(StringDecoder.decode("") + path)

                    // The picked file becomes a new custom bean passed to the callback; it is not
                    // inserted into the list, so the tile at position becomes the highlighted cell
                    // and keeps its own cover.
                    if (path != null) {
                        val item = ThemeWallpaperBean(wpType = 0, coverUrl = path)
                        item.isCustom = true
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                        selectCallback?.call(item)
                    }
                }
            })
    }

    /**
     * Same flow as pickImage but for one video, with camera capture on and minFileSize 10 * 1024 =
     * 10240 bytes; the resulting bean has wpType 1.
     */
    private fun pickVideo(position: Int) {
        MediaPicker.create(this@ThemeBgItemFragment)
            .openGallery(PictureConfig2.ofVideo())
            .maxSelectNum(1)
            .enableCrop(false)
            .isCompress(true)
            .isCamera(true)
            .selectionMode(1)
            .minFileSize(10 * 1024L)
            .setPickerMode(PickerMode.defaultMode())
            .forResult(object : OnMediaSelectedListener<LocalMedia> {
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val localMedia = result?.get(0)
                    val path = localMedia?.availablePath
                    Tag.sharedTag(StringDecoder.decode("") + path)

                    if (path != null) {
                        val item = ThemeWallpaperBean(wpType = 1, coverUrl = path)
                        item.isCustom = true
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                        selectCallback?.call(item)
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
