/*
 * Shows a theme's apps in a four-column grid, marks which of them are installed on the device, and
 * lets the user pick icons to add as shortcuts. postData builds the installed-first list inside
 * executeCached, then on the main thread hands it to the adapter and runs the select-all toggle.
 * The install button copies the selected items and loads each icon with Glide. It passes the
 * copies to ShortcutsManager.setPendingBeans only when every load succeeds. The adapter's data
 * list and the allSelected flag are the state the selection methods share.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import unnamed.BitmapTarget
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import com.bumptech.glide.request.transition.Transition

/**
 * 主题图标设置
 */
class ThemeSetIconItemFragment : BaseFragment() {

    /**
     * Supplies the app list and the id sent with tracked events; a null theme leads to an empty
     * list, because markAndSortApps returns an empty list for null input.
     */
    var theme: ThemeBean? = null
    private val iconListAdapter by lazy { IconListAdapter() }

    /**
     * Flipped by each toggleAllSelection call that finds data. Starting false means the call made
     * in postData turns selection on.
     */
    private var allSelected = false

    fun getAdapter(): IconListAdapter {
        return iconListAdapter
    }

    override fun postData() {
        super.postData()
        executeCached {
            val appList = theme?.apps
            val changeListState = this.markAndSortApps(appList)
            postToMain {
                try {
                    getAdapter()?.setList(changeListState)
                    // Runs after setList so toggleAllSelection sees the new data. On first load it
                    // therefore selects every installed app and shows the "yes" image.
                    this.toggleAllSelection()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Four icons per row.
        requireView().findViewById<RecyclerView>(R.id.rcvList).setLayoutManager(GridLayoutManager(requireContext(), 4))
        requireView().findViewById<RecyclerView>(R.id.rcvList).setAdapter(getAdapter())
        SpanUtils.with(requireView().findViewById(R.id.tvGuide)).append(StringDecoder.emptyString("""""")).setUnderline().create()
    }
    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvInstallIcon).setOnClickListener { 
            val hc = EventTracker
            val s = StringDecoder.emptyString("""""")
            val s1 = StringDecoder.emptyString("""""")
            val s2 = StringDecoder.emptyString("""""")
            val s3 = StringDecoder.emptyString("""""")
            val s4 = StringDecoder.emptyString("""""")
            val bean = theme
            hc.track(s, hc.createParams(s1, s2, s3, s4, (bean?.id ?: """""").toString()))
            this.installSelectedIcons()
        }
        requireView().findViewById<Group>(R.id.gpAllSelect).setGroupClickListener { 
            val hc = EventTracker
            val s = StringDecoder.emptyString("""""")
            val s1 = StringDecoder.emptyString("""""")
            val s2 = StringDecoder.emptyString("""""")
            val s3 = StringDecoder.emptyString("""""")
            val s4 = StringDecoder.emptyString("""""")
            val bean = theme
            hc.track(s, hc.createParams(s1, s2, s3, s4, (bean?.id ?: """""").toString()))
            this.toggleAllSelection()
        }

        requireView().findViewById<TextView>(R.id.tvGuide).setOnClickListener { 
            val hc = EventTracker
            val s = StringDecoder.emptyString("""""")
            val s1 = StringDecoder.emptyString("""""")
            val s2 = StringDecoder.emptyString("""""")
            val s3 = StringDecoder.emptyString("""""")
            val s4 = StringDecoder.emptyString("""""")
            val bean = theme
            hc.track(s, hc.createParams(s1, s2, s3, s4, (bean?.id ?: """""").toString()))
            // The guide link only opens the shortcut permission dialog; it changes no selection.
            DialogHelper.DialogBuilder(requireContext()).setDialog(RequestShortcutPermissionDialog(requireContext())).show()
        }
    }

    override fun onFirstShow() {
        super.onFirstShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }

    /**
     * 是否安装并标识列表
     */
    private fun markAndSortApps(list: List<AppInfoBean>?): List<AppInfoBean> {
        // Splits apps into installed and not-installed lists, each keeping input order. Example: A
        // (missing), B (installed), C (missing), D (installed) becomes B, D, A, C, with enable2Set
        // true only on B and D.
        var installedApps = ArrayList<AppInfoBean>()
        var notInstalledApps = ArrayList<AppInfoBean>()
        val installedPackages = mutableListOf<String?>()

        val sHcInstance = ShortcutsManager
        val requireContext = requireContext()
        val infoList = sHcInstance.getInstalledApps(requireContext)
        // Collects the package names of installed apps. contains below scans this list for each
        // app.
        for (bean in infoList) {
            installedPackages.add(bean.packageName)
        }

        list?.forEach {
            if (installedPackages.contains(it.packageName)) {
                // Sets the flag on the caller's own beans, which are the objects the adapter later
                // shows.
                it.enable2Set = true
                installedApps.add(it)
            } else {
                it.enable2Set = false
                notInstalledApps.add(it)
            }
        }

        var changeListState = mutableListOf<AppInfoBean>()
        changeListState.addAll(installedApps)
        changeListState.addAll(notInstalledApps)
        return changeListState
    }

    /**
     * 安装已经选择的图标
     */
    private fun installSelectedIcons() {
        val list = getSelectedApps()
        // With nothing selected, a toast is shown and no icons are loaded.
        if (list.size > 0) {
            // 先加载图标，加载完成后添加快捷图标
            loadIconsThen(list) {
                // 200 means every icon loaded. Any failure yields 500, and then nothing is passed
                // to ShortcutsManager.
                if (it == 200) {
                    ShortcutsManager.setPendingBeans(list)
                } else {
                    // 有图标加载失败：不添加，提示用户
                    ToastUtils.showShort(StringDecoder.emptyString(""""""))
                }
            }
        } else {
            ToastUtils.showShort(StringDecoder.emptyString(""""""))
        }
    }

    private fun getSelectedApps(): MutableList<AppInfoBean> {
        var list = mutableListOf<AppInfoBean>()
        // The Gson round trip produces copies, so icons set later in loadIconsThen land on the
        // copies and not on adapter items.
        for (bean in getAdapter().data) {
            if (bean.select) {
                list.add(
                    GsonUtils.fromJson(
                        GsonUtils.toJson(bean),
                        AppInfoBean::class.java
                    )
                )
            }
        }
        return list
    }

    /**
     * 加载图标
     */
    private fun loadIconsThen(list: List<AppInfoBean>, h: Callback2<Int>) {
        // Every success or failure callback increments the shared counter. The result is reported
        // once the counter reaches the list size. Example with three icons where the second fails:
        // counts go 1, 2 (failure flagged), 3, and the third callback reports 500.
        var iconLoadedCount = 0
        var iconFailed = false
        val needLoadCount = list.size
        list.forEach {
            Glide.with(requireContext()).asDrawable().load(it.url).into(object :
                BitmapTarget<Drawable>() {
                // Stores the loaded drawable on the copied bean so the shortcut step can use it.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    iconLoadedCount++
                    it.icon = resource
                    if (iconLoadedCount >= needLoadCount) {
                        h.call(if (iconFailed) 500 else 200)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    iconFailed = true
                    iconLoadedCount++
                    if (iconLoadedCount >= needLoadCount) {
                        h.call(500)
                    }
                }

                // Clearing is ignored, so it neither counts toward completion nor marks a failure.
                override fun onLoadCleared(errorDrawable: Drawable?) {

                }
            })
        }
    }

    /**
     * 全选点击
     */
    private fun toggleAllSelection() {
        try {
            // With no data the flag is left unchanged and the image is not swapped.
            if (getAdapter().data.size <= 0) {
                // 没有图标不允许全选
                return
            }
            if (allSelected) {
                allSelected = false
                requireView().findViewById<ImageView>(R.id.tvAllSelectImage).setBackgroundResource(R.mipmap.ic_decorate_choose_no)
            } else {
                allSelected = true
                requireView().findViewById<ImageView>(R.id.tvAllSelectImage).setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
            }
            // Apps that are not installed are always deselected, so select-all can never pick
            // them, and deselect-all clears everything.
            getAdapter().data.forEach {
                if (it.enable2Set) {
                    it.select = allSelected
                } else {
                    it.select = false
                }
            }
            // A full refresh, because every item's selection may have changed.
            getAdapter().notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
