/*
 * Shows a theme's apps in a four-column grid and lets the user pick which ones to turn into icon
 * shortcuts. postData sorts the apps so installed ones come first and only those can be selected,
 * fills IconListAdapter, then calls onSelectAllChanged once so every selectable app starts picked.
 * The install button copies the selected apps, loads each icon through Glide, and passes the
 * copies to ShortcutsManager.setPendingBeans only when every load succeeded. Selection lives in
 * each AppInfoBean's select flag, which this fragment and the adapter share.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import kotlinx.android.synthetic.main.fragment_theme_set_icon_item.*
import unnamed.Callback2
import unnamed.CustomTarget
import unnamed.DialogHelper
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import com.bumptech.glide.request.transition.Transition

class AssortedThemeSetIconItemFragment : BaseFragment() {

    /**
     * Starts false, so the first onSelectAllChanged call after loading turns select-all on.
     */
    private var allSelected: Boolean = false
    val adapter by lazy { IconListAdapter() }
    var theme: ThemeBean? = null

    override fun postData() {
        super.postData()
        // The sort runs inside executeCached. The adapter update and the first select-all run
        // together inside postToMain, so onSelectAllChanged sees the filled adapter.
        executeCached {
            val list = sortAppsByInstalled(theme?.apps)
            postToMain {
                adapter.setList(list)
                onSelectAllChanged()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter

        SpanUtils.with(tvGuide)
            .append(StringDecoder.decode(""))
            .setUnderline()
            .create()
    }


    override fun setListeners() {
        super.setListeners()
        tvInstallIcon.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    (theme?.id ?: "").toString()
                )
            )
            loadIcons()
        }

        gpAllSelect.setGroupClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    (theme?.id ?: "").toString()
                )
            )
            onSelectAllChanged()
        }
        tvGuide.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    (theme?.id ?: "").toString()
                )
            )
            DialogHelper.DialogBuilder(requireContext())
                .asCustom(RequestShortcutPermissionDialog(requireContext())).show()
        }
    }

    private fun loadIcons() {
        val selectList = getSelectedApps()
        // downloadIcons needs a non-empty list, because its callback fires only when a load
        // finishes; with nothing selected a toast is shown instead.
        if (selectList.size > 0) {
            downloadIcons(selectList) {
                //Here are the icons you need to make
                if (it == 200) {
                    // Reached only when every icon loaded; these are the copies whose icon fields
                    // downloadIcons filled.
                    ShortcutsManager.setPendingBeans(selectList)
                } else {
                    // 有图标加载失败：不添加，提示用户
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }


    /**
     * Sets enable2Set by whether the app's package name appears among
     * ShortcutsManager.getInstalledApps and returns installed apps first, each group keeping its
     * input order. For example, [A not installed, B installed, C installed] gives [B, C, A], with
     * only B and C settable; a null list gives an empty result.
     */
    private fun sortAppsByInstalled(list: List<AppInfoBean>?): List<AppInfoBean> {
        val installList = arrayListOf<AppInfoBean>()
        val waitInstall = arrayListOf<AppInfoBean>()
        val free = ShortcutsManager.getInstalledApps(requireContext())
        val freePackages = arrayListOf<String>()
        free.apply {
            forEach {
                freePackages.add(it.packageName)
            }
        }
        list?.apply {
            forEach { app ->
                if (freePackages.contains(app.packageName)) {
                    app.enable2Set = true
                    installList.add(app)
                } else {
                    app.enable2Set = false
                    waitInstall.add(app)
                }
            }
        }
        val result = arrayListOf<AppInfoBean>()
        result.addAll(installList)
        result.addAll(waitInstall)
        return result
    }


    /**
     * Each selected item is copied through a Gson JSON round trip, so later changes such as
     * setting the icon apply to the copies and not to the items the adapter shows.
     */
    private fun getSelectedApps(): List<AppInfoBean> {
        val selectList = arrayListOf<AppInfoBean>()
        adapter.data.forEach {
            if (it.select) selectList.add(GsonUtils.fromJson(GsonUtils.toJson(it), AppInfoBean::class.java))
        }
        return selectList
    }

    // Invokes the callback once every icon has finished loading
    private fun downloadIcons(iconList: List<AppInfoBean>, callback: Callback2<Int>) {
        // Every load's callbacks share these counters; whichever load finishes last reaches
        // allCount and reports once. For example, with three icons where the second fails, the
        // counts go 1, 2, 3, and the third success sees downloadFailed and reports 500.
        var downloadCount = 0
        var downloadFailed = false
        val allCount = iconList.size
        iconList.forEach { icon ->
            Glide.with(requireContext()).asDrawable().load(icon.url)
                .into(object : CustomTarget<Drawable>() {

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        downloadCount++
                        icon.icon = resource
                        if (downloadCount >= allCount) {
                            callback.call(if (downloadFailed) 500 else 200)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        downloadFailed = true
                        downloadCount++
                        if (downloadCount >= allCount) {
                            callback.call(500)
                        }
                    }
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

    }

    /**
     * Flips allSelected and its indicator, then gives each settable item the new value and every
     * other item false, so uninstalled apps are never selected; with no data nothing changes.
     */
    private fun onSelectAllChanged() {
        if (adapter.data.size <= 0) return
        if (allSelected) {
            allSelected = false
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        } else {
            allSelected = true
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        }
        adapter.data.forEach { it.select = if (it.enable2Set) allSelected else false }
        // Rebinding makes the adapter redraw each indicator from its select flag.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
