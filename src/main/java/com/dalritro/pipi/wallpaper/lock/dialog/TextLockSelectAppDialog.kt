/*
 * Shows a bottom sheet with a four-column grid of installed apps, where the user toggles apps and
 * confirms to pass the chosen ones to `listener`. `onCreate` sets up the views and then loads
 * data. `getAppData` builds the app list on a background executor, pre-marks apps already saved in
 * TextLockManager, and posts the list back to the main thread. There the progress overlay is
 * hidden and the adapter is filled. Selection lives in each AppInfoBean's `select` flag, which the
 * adapter reads when binding and the confirm button collects.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.NoLoadMoreView
import unnamed.StringDecoder

/**
 * `pageTag` chooses which saved selection pre-checks the list.
 */
class TextLockSelectAppDialog(
    var mContext: Context,
    val pageTag: PageTag,
    val listener: (ArrayList<AppInfoBean>) -> Unit
) : BaseBottomPopupView(mContext) {
    private val adapter = SelectAppAdapter()

    private val noLoadMoreHint: String
        get() = StringDecoder.decode("")

    override fun getImplLayoutId() = R.layout.dialog_text_lock_select_app

    /**
     * Views are set up before `getData`, so the adapter is attached to the RecyclerView by the
     * time the loaded list arrives.
     */
    override fun onCreate() {
        initViews()
        getData()
    }

    override fun initViews() {
        adapter.apply {
            setOnItemClickListener { _, _, position ->
                data[position].select = !data[position].select
                notifyItemChanged(position)
            }
        }

        //分页加载
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = NoLoadMoreView(mContext.applicationContext, noLoadMoreHint)
        adapter.loadMoreModule.preLoadNumber = 20

        findViewById<RecyclerView>(R.id.appListRecyclerView).apply {
            layoutManager = GridLayoutManager(mContext.applicationContext, 4)
            adapter = this@TextLockSelectAppDialog.adapter
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // The full adapter data is walked in list order. If nothing is selected, the listener
            // still receives an empty list before the dialog closes.
            val selectApps = ArrayList<AppInfoBean>()
            adapter.data.forEach { app ->
                if (app.select)
                    selectApps.add(app)
            }
            listener.invoke(selectApps)
            dismiss()
        }
    }

    private fun getData() {
        findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.VISIBLE
        getAppData { apps ->
            findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE
            adapter.setList(apps)
        }
    }

    fun getAppData(callBack: (List<AppInfoBean>) -> Unit) {
        executeCached {
            val apps = ShortcutsManager.getInstalledApps(mContext.applicationContext)
            val selectPackageNames = mutableListOf<String>()
            // With LOCK_SETTING_PARAMETER the saved package names are used directly. Otherwise
            // names are taken from the saved app objects, and a null result leaves nothing
            // pre-selected.
            if (pageTag == PageTag.LOCK_SETTING_PARAMETER) {
                for (item in TextLockManager.getSelectedPackages()) {
                    selectPackageNames.add(item)
                }
            } else {
                val selectPages = TextLockManager.getSelectedApps()
                if (selectPages != null) {
                    for (item in selectPages) {
                        selectPackageNames.add(item.packageName)
                    }
                }
            }

            // Apps are matched by package name alone. This step only ever sets the flag to true
            // and never clears it.
            if (selectPackageNames.size > 0) {
                for (appInfo in apps) {
                    if (selectPackageNames.contains(appInfo.packageName)) {
                        appInfo.select = true
                    }
                }
            }
            postToMain {
                callBack.invoke(apps)
            }
        }
    }

    inner class SelectAppAdapter :
        BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.dialog_text_lock_select_app_item),
        LoadMoreModule {
        /**
         * The checkbox reflects the bean's `select` flag each time an item is bound, which is why
         * the click handler calls `notifyItemChanged` after flipping it.
         */
        override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
            holder.itemView.findViewById<ImageView>(R.id.appIconImage).setImageDrawable(item.icon)
            holder.itemView.findViewById<TextView>(R.id.appName).text = item.label
            holder.itemView.findViewById<CheckBox>(R.id.selectedCheckBox).isChecked = item.select
        }
    }
}
