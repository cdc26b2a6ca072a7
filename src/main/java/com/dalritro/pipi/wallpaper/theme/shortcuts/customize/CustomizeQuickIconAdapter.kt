/*
 * Adapter for the user's custom shortcut rows, each pairing an original app with a theme icon and
 * name. A row without a package opens the app-chooser dialog. A row with one lets the user pick an
 * image as the icon, rename it, or clear it. Each change is sent to the CustomizeQuickListener as
 * onItemUpdated or onItemRemoved with the row position, and the adapter's list is not edited here.
 * The dialogs call back into this adapter through onAppNameSaved and onItemSelected.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import unnamed.AdHelper2
import unnamed.CustomizeQuickListener
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.OnMediaSelectedListener
import unnamed.PermissionRequester
import unnamed.PrefsHolder
import unnamed.StringDecoder

/**
 * 用户自定义桌面图标列表
 */
class CustomizeQuickIconAdapter(listener: CustomizeQuickListener) : BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_user_customize_quick_icon_list, null), EditAppNameDialog.OnAppNameSavedListener, CustomizeQuickAppChooseDlalog.OnAppSelectedListener {

    /**
     * Receives every update and removal; it is assigned once in init.
     */
    private val quickListener: CustomizeQuickListener

    private fun bindViews(holder: BaseViewHolder, bean: CustomizeQuickBean) {
        // Both icons are reset and the clear button hidden first, so a recycled row shows defaults
        // when the bean has no icon; bean values then override them.
        holder.itemView.findViewById<ImageView>(R.id.themeAppIcon).setImageResource(R.mipmap.customize_quick_original_app_icon)
        holder.itemView.findViewById<ImageView>(R.id.originalAppIcon).setImageResource(R.mipmap.customize_quick_original_app_icon)
        holder.itemView.findViewById<ImageView>(R.id.originalAppClear).visibility = View.GONE

        if (bean.themeAppIcon != null) {
            holder.itemView.findViewById<ImageView>(R.id.themeAppIcon).setImageBitmap(bean.themeAppIcon)
        }
        // create() writes the underlined theme name into the themeAppName view.
        if (TextUtils.isEmpty(bean.themeAppName).not()) {
            SpanUtils.with(holder.itemView.findViewById(R.id.themeAppName))
                .append(bean.themeAppName)
                .setUnderline()
                .create()
        }
        if (bean.appIcon != null) {
            holder.itemView.findViewById<ImageView>(R.id.originalAppIcon).setImageDrawable(bean.appIcon)
        }
        if (TextUtils.isEmpty(bean.appName).not()) {
            holder.itemView.findViewById<TextView>(R.id.originalAppName).text = bean.appName
        }
        // The clear button shows only once an app has been chosen for the row.
        if (TextUtils.isEmpty(bean.appPackName).not()) {
            holder.itemView.findViewById<ImageView>(R.id.originalAppClear).visibility = View.VISIBLE
        }
    }

    override fun convert(holder: BaseViewHolder, bean: CustomizeQuickBean) {
        bindViews(holder, bean)
        bindClicks(holder, bean)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClicks(holder: BaseViewHolder, bean: CustomizeQuickBean) {
        // 原始应用图标点击事件
        if (TextUtils.isEmpty(bean.appPackName)) {
            // Only a row with no package gets this listener, so the chooser opens only from empty
            // rows.
            holder.itemView.findViewById<ImageView>(R.id.originalAppIcon).setOnClickListener { view ->
                // 已选择的应用包名
                val map = ArrayList<String>()
                // Collects the package of every row that has one; e.g. rows holding a, nothing, b
                // give [a, b], which is passed to the dialog.
                this.data.forEach {
                    if (!TextUtils.isEmpty(it.appPackName)) {
                        map.add(it.appPackName!!)
                    }
                }
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                // The dialog ignores outside touches and the back key, and is destroyed on
                // dismiss. It reports the chosen app through onItemSelected with this row's
                // layoutPosition.
                DialogHelper.DialogBuilder(activity!!)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .asCustom(CustomizeQuickAppChooseDlalog(activity!!, holder.layoutPosition, map, this@CustomizeQuickIconAdapter))
                    .show()
            }
        }
        // 主题应用图标
        holder.itemView.findViewById<ImageView>(R.id.themeAppIcon).setOnClickListener { view ->
            if (TextUtils.isEmpty(bean.appPackName)) {
                // Icon and name edits need a chosen app first; without one, a toast is shown and
                // no picker opens.
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            // 用户选择新的图标
            chooseThemeIcon(holder.layoutPosition)
        }
        // 主题应用名称
        holder.itemView.findViewById<TextView>(R.id.themeAppName).setOnClickListener { view ->
            if (TextUtils.isEmpty(bean.appPackName)) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            // 用户编辑新的名称
            DialogHelper.DialogBuilder(activity!!)
                .dismissOnTouchOutside(false)
                .asCustom(EditAppNameDialog(activity!!, holder.layoutPosition, bean.themeAppName, this@CustomizeQuickIconAdapter))
                .show()
        }
        // 取消应用选择
        holder.itemView.findViewById<ImageView>(R.id.originalAppClear).setOnClickListener { view ->
            quickListener.onItemRemoved(holder.layoutPosition)
        }
    }

    /**
     * 用户选择新的图标
     */
    private fun chooseThemeIcon(position: Int) {
        // 用户请求权限
        PermissionRequester.requestPermission(activity!!, object : PermissionUtils.SimpleCallback {
            // Image picking starts only after the permission is granted.
            override fun onGranted() {
                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                AdHelper2.selectImage(activity!!, object : OnMediaSelectedListener<LocalMedia> {
                    override fun onResult(results: ArrayList<LocalMedia>?) {
                        // 设置新的主题应用图标
                        var bean: CustomizeQuickBean = getItem(position)
                        // Loads the first picked image from its real path, passing 16dp converted
                        // to pixels, and stores it on the bean before the listener is told.
                        bean.themeAppIcon = PrefsHolder.loadBitmap(results!!.get(0).realPath, ConvertUtils.dp2px(16f))
                        // 重新设置数据源
                        getListener().onItemUpdated(position, bean)
                    }

                    override fun onCancel() {
                    }
                })
            }

            override fun onDenied() {
            }
        })
    }

    /**
     * 用户编辑应用名称回调
     */
    override fun onAppNameSaved(position: Int, name: String) {
        // Looks up the row by the position the rename dialog was opened with, so that index must
        // still point at the same item.
        var bean: CustomizeQuickBean = getItem(position)
        bean.themeAppName = name
        getListener().onItemUpdated(position, bean)
    }

    /**
     * 用户选择应用回调
     */
    override fun onItemSelected(position: Int, bean: CustomizeQuickBean) {
        // The chooser's bean is passed on unchanged, with the position the dialog was opened for.
        getListener().onItemUpdated(position, bean)
    }

    /**
     * 获取外部点击监听事件
     */
    fun getListener(): CustomizeQuickListener {
        return quickListener
    }

    /**
     * 设置当前 Activity
     */
    fun attachActivity(activity: Activity) {
        // Must be called before any click handler runs, since each of them reads activity with !!.
        this.activity = activity
    }

    private var activity: Activity? = null

    init {
        this.quickListener = listener
    }
}
