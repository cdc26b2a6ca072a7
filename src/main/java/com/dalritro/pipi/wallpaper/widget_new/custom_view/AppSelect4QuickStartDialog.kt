/*
 * A bottom popup that lists installed apps merged with the entries of the quick-start list being
 * edited, grouped by a pinyin initial, and lets the user pick one. onCreate starts a background
 * thread that builds appList, sorts it and marks group heads, then posts an adapter refresh to the
 * UI thread. The search box swaps the adapter's data between appList and filteredAppList, and the
 * fast index bar scrolls to a letter group. A tapped item is handed to listener and the popup
 * dismisses. curAppList is read on the loading thread, so it must be assigned before onCreate runs
 * for its entries to appear.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickAppChooseAdapter
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import unnamed.PathMatcher
import unnamed.PinyinConverter
import unnamed.StringDecoder

/**
 * 选择快捷启动应用的底部弹窗
 */
class AppSelect4QuickStartDialog(var activity: Activity) : BaseBottomPopupView(activity) {

    /**
     * Shared by every refresh path; setNewData points it at either appList or filteredAppList, so
     * its data is whichever list was shown last.
     */
    private val adapter: CustomizeQuickAppChooseAdapter = CustomizeQuickAppChooseAdapter()
    /**
     * Reused on every non-empty search: cleared and refilled each time, and held by the adapter
     * while a filter is active.
     */
    private val filteredAppList = ArrayList<CustomizeQuickBean>()
    /**
     * Full sorted list, filled once by the loading thread and never cleared.
     */
    private val appList = ArrayList<CustomizeQuickBean>()

    /**
     * 当前编辑的列表
     */
    var curAppList: ArrayList<QuickStartAppBean>? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_customize_quick_choose_app
    /**
     * setupRecyclerView runs after the thread starts, but the refresh is posted to the UI thread,
     * which is busy with this method, so the adapter is attached before the first refresh lands.
     */
    override fun onCreate() {
        super.onCreate()
        loadAppsAsync()      // 异步加载应用列表
        setupListeners()     // 设置点击监听
        setupRecyclerView()  // 配置列表
    }

    /**
     * 所有应用列表
     */
    private fun getAppList(): ArrayList<CustomizeQuickBean> {
        val appMap: HashMap<String, CustomizeQuickBean> = getSystemAppMap()
        // curAppList entries are put after the installed apps, so an entry with the same package
        // name replaces the installed one. For example, installed "com.a" is overwritten by the
        // edited entry for "com.a", whose icon comes from its resId and whose themeAppName stays
        // unset.
        addCurAppsTo(appMap)
        return ArrayList(appMap.values)
    }

    /**
     * 添加当前编辑的数据到列表中
     */
    private fun addCurAppsTo(appMap: HashMap<String, CustomizeQuickBean>) {

        curAppList?.forEach {
            val bean = CustomizeQuickBean()
            bean.appIcon = ContextCompat.getDrawable(context, it.resId)
            bean.appName = it.appName
            bean.appPackName = it.appPackName
            bean.pingYin = getPinyinInitial(it.appName)

            // Entries without a package name are dropped; duplicate package names keep only the
            // last one.
            if (!TextUtils.isEmpty(bean.appPackName)) {
                appMap[bean.appPackName!!] = bean
            }
        }

    }

    /**
     * 获取系统所有应用列表
     */
    private fun getSystemAppMap(): HashMap<String, CustomizeQuickBean> {
        val appMap = HashMap<String, CustomizeQuickBean>()
        val getInstalledApps = ShortcutsManager.getInstalledApps(activity)
        getInstalledApps.forEach {
            val bean = CustomizeQuickBean()
            bean.appIcon = it.icon
            bean.appName = it.label
            bean.appPackName = it.packageName
            bean.themeAppName = it.label
            bean.pingYin = getPinyinInitial(it.label)

            if (!TextUtils.isEmpty(bean.appPackName)) {
                appMap[bean.appPackName!!] = bean
            }
        }
        return appMap
    }

    /**
     * 异步加载系统应用
     */
    private fun loadAppsAsync() {
        // The thread is plain and not tied to the popup's lifecycle.
        Thread { loadApps(this) }.start()
    }

    /**
     * 加载应用数据
     */
    private fun loadApps(chooser: AppSelect4QuickStartDialog) {
        // addAll appends, so the list is only correct because loading happens once per onCreate.
        chooser.appList.addAll(chooser.getAppList())
        chooser.sortAndMarkFirstLetters()
        chooser.postAdapterRefresh()
    }

    /**
     * 分组,并标记组内第一个标头字母
     */
    private fun sortAndMarkFirstLetters() {
        // compareValues orders null before any value. The sort is stable, so apps with the same
        // initial keep the HashMap's iteration order.
        Collections.sort(appList, object : Comparator<CustomizeQuickBean> {
            override fun compare(o1: CustomizeQuickBean, o2: CustomizeQuickBean): Int =
                compareValues(o1.pingYin, o2.pingYin)
        })//按照拼音排序
        // Marks the first bean of each run of equal initials. For example, initials [A, A, B, C,
        // C] set firstPingYin on indices 0, 2 and 3. Index 0 is set inside the loop, while a
        // single-item list needs the separate branch.
        if (appList.size > 1) {
            for (index in 0 until appList.size - 1) {
                if (index == 0) {
                    appList[index].firstPingYin = true
                }
                if (appList[index].pingYin != appList[index + 1].pingYin) {
                    appList[index + 1].firstPingYin = true
                }
            }
        } else if (appList.size == 1) {
            appList[0].firstPingYin = true
        }
    }

    /**
     * 刷新Adapter
     */
    private fun postAdapterRefresh() {
        // Adapter changes are kept on the UI thread.
        activity.runOnUiThread { refreshAdapter(this) }
    }

    /**
     * 刷新Adapter
     */
    private fun refreshAdapter(chooser: AppSelect4QuickStartDialog) {
        chooser.adapter.setNewData(chooser.appList)
        chooser.adapter.notifyDataSetChanged()
    }

    /**
     * 根据索引字母滚动到对应位置
     */
    private fun scrollToLetter(chooser: AppSelect4QuickStartDialog, letter: String) {
        // Scans the data currently shown, so with a filter active it scrolls within the filtered
        // results; the first matching index wins.
        val data = chooser.adapter.data
        for (index in data.indices) {
            if (PathMatcher.contains(data[index].pingYin, letter, false)) {
                // SNAP_TO_START aligns the target item with the top of the list instead of
                // scrolling the least distance.
                val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(chooser.context) {
                    protected override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                smoothScroller.targetPosition = index
                chooser.findViewById<RecyclerView>(R.id.chooseAppRecyclerView)
                    .layoutManager?.startSmoothScroll(smoothScroller)
                break
            }
        }
    }


    /**
     * 获取拼音第一个字母
     */
    private fun getPinyinInitial(name: String): String {
        // Only the first character is converted. The first letter of the conversion result is
        // upper-cased with the default locale.
        val subStr = name.substring(0, 1)
        val chiness = PinyinConverter.toPinyin(subStr, "", PinyinFormat.WITHOUT_TONE)
        val initial = chiness.substring(0, 1).uppercase(Locale.getDefault())
        // Initials matched by isInvalidInitial all collapse into one shared value, so those apps
        // sort and group together.
        return if (isInvalidInitial(initial)) StringDecoder.emptyString("") else initial
    }

    /**
     * 是否是非法字符
     */
    private fun isInvalidInitial(initial: String): Boolean {
        // The pattern is compiled again on every call, once per app during loading.
        val pattern = Pattern.compile(StringDecoder.emptyString(""))
        return pattern.matcher(initial).matches()
    }

    /**
     * 配置点击监听
     */
    private fun setupListeners() {
        findViewById<ImageView>(R.id.chooseAppClose).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<EditText>(R.id.chooseAppEditText).setOnClickListener {
            onEditTextClick(it)
        }
        // Each text change triggers a full rescan of appList.
        findViewById<EditText>(R.id.chooseAppEditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onSearchChanged(this@AppSelect4QuickStartDialog)
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // position indexes the adapter's current data, filtered or full.
        adapter.setOnItemClickListener { adapter, view, position ->
            onAppItemClick(
                this@AppSelect4QuickStartDialog,
                adapter,
                view,
                position
            )
        }
        findViewById<FastIndexView>(R.id.chooseAppFastIndexView).setListener {
            scrollToLetter(
                this@AppSelect4QuickStartDialog, it
            )
        }
    }

    /**
     * 取消
     */
    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * 输入框点击事件
     */
    private fun onEditTextClick(view: View?) {}

    /**
     * 输入框内容变化监听
     */
    private fun onSearchChanged(chooser: AppSelect4QuickStartDialog) {
        chooser.filterOnUiThread()
    }

    /**
     * 根据关键字在UI线程执行过滤
     */
    private fun filterOnUiThread() {
        // Called from the TextWatcher on the UI thread, where runOnUiThread runs the block
        // immediately.
        activity.runOnUiThread { filterApps(this) }
    }

    /**
     * 根据关键字过滤应用
     */
    private fun filterApps(chooser: AppSelect4QuickStartDialog) {
        val keyword: CharSequence =
            chooser.findViewById<EditText>(R.id.chooseAppEditText).text
        // Until loading finishes appList is empty, so typing has no effect.
        if (chooser.appList.size > 0) {
            // An empty keyword restores the full list rather than filtering.
            if (TextUtils.isEmpty(keyword)) {
                chooser.postAdapterRefresh()
            } else {
                chooser.filteredAppList.clear()
                for (bean in chooser.appList) {
                    // Case-sensitive substring match on the display name only; pinyin initials are
                    // not searched.
                    if (bean.appName?.contains(keyword) == true) {
                        chooser.filteredAppList.add(bean)
                    }
                }
                chooser.adapter.setNewData(chooser.filteredAppList)
                chooser.adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 配置列表
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).adapter = adapter
    }

    /**
     * 列表点击事件
     */
    private fun onAppItemClick(
        chooser: AppSelect4QuickStartDialog,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The cast holds because both lists given to the adapter hold CustomizeQuickBean.
        val bean = adapter.data[position] as CustomizeQuickBean
        // With no listener the tap only dismisses the popup.
        if (chooser.listener != null) {
            chooser.listener!!.onItemClick(position, bean)
        }
        chooser.dismiss()
    }

    /**
     * Receives the chosen bean; it must be set before an item is tapped for the selection to be
     * delivered.
     */
    var listener: OnQuickAppSelectListener? = null

    /**
     * Callback for the chosen app, invoked with the position in the list shown at tap time.
     */
    interface OnQuickAppSelectListener {
        fun onItemClick(position: Int, bean: CustomizeQuickBean)
    }

}
