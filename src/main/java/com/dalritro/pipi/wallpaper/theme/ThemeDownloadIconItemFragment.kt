/*
 * Shows a theme's apps in a four-column grid where the user can tick entries one by one or toggle
 * them all, then downloads the ticked ones on save. The grid is filled from whatever theme is held
 * when initData runs, so setTheme has to come first for anything to appear. Saving first records a
 * tracking event. It then checks the selection and asks for read/write permission. Once permission
 * is granted, it builds download items from the theme and the selected apps and starts the
 * download.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import kotlinx.android.synthetic.main.fragment_theme_download_icon_item.*
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.StringDecoder

class ThemeDownloadIconItemFragment :
    BaseFragment(){
    private val adapter by lazy { DownLoadIconListAdapter() }
    private var theme: ThemeBean? = null
    override fun initData() {
        super.initData()
        // A null theme or a null apps list leaves the adapter empty, and nothing is shown.
        theme?.apps?.let { getIconAdapter().setList(it) }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_download_icon_item
    }

    override fun initView() {
        super.initView()
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = getIconAdapter()
    }

    fun setTheme(theme:ThemeBean?) {
        this.theme = theme
    }
    fun getTheme():ThemeBean?{
        return theme
    }

    /**
     * This flag tracks only the toggle's own state. Ticking items one by one never updates it, so
     * the next tap always flips from this flag, not from the items.
     */
    private var allSelected = false
    override fun initListener() {
        super.initListener()
        tvSave.setOnClickListener {
            // The tracking event carries the theme id, or an empty string when no theme is set. It
            // is sent before the selection is checked.
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "${theme?.id ?: ""}"
            ))
            requestDownload()
        }
        gpAllSelect.setGroupClickListener {
            // With an empty list the tap does nothing, so the flag and its icon stay as they were.
            if (getIconAdapter().data.size > 0) {
                if (allSelected) {
                    allSelected = false
                    tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
                } else {
                    allSelected = true
                    tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
                }
                // Every item is overwritten with the new flag, which drops any individual picks.
                // notifyDataSetChanged then redraws all rows.
                getIconAdapter().data.forEach {
                    it.select = allSelected
                }
                getIconAdapter().notifyDataSetChanged()
            }
        }
    }


    private fun requestDownload() {
        val list = getSelectedApps()
        // If nothing is selected, a short toast is shown instead, and no permission is asked for.
        if (list.size > 0) {
            PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    theme?.let {
                        // If the fragment is detached by the time permission arrives, context is
                        // null and the return leaves onGranted without downloading.
                        val helper = ThemeDownloadHelper(ThemeDownloadHelper.createDownloadItems(context ?: return, list, it), object : Callback2<Int> {
                            override fun call(size: Int) {
                                EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    "${theme?.id ?: ""}"))
                                ToastUtils.showShort(StringDecoder.decode(""))
                            }
                        })
                        helper.startDownload()
                    }
                }

                // A denied permission is ignored, and the user gets no message.
                override fun onDenied() {
                }
            })

        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Builds a fresh list in adapter order that holds the same item objects, not copies.
     */
    private fun getSelectedApps(): ArrayList<AppInfoBean> {
        val list = ArrayList<AppInfoBean>()
        for (app in getIconAdapter().data){
            if (app.select){
                list.add(app)
            }
        }
        return list
    }

    fun getIconAdapter():DownLoadIconListAdapter{
        return adapter
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
