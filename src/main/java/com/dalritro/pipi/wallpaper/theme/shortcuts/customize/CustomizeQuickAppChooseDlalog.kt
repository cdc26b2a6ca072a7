/*
 * Shows a bottom popup that lists the installed apps, with text search and a letter index for fast
 * scrolling, and reports the app the user picks. onCreate starts a background load of the apps,
 * wires the listeners and attaches the adapter. The loaded list is sorted by the uppercased first
 * pinyin letter of each label, and the first item of each letter group is flagged. allApps holds
 * every app and filteredApps holds the current search matches; both are read and written inside
 * runOnUiThread blocks. Picking an app that is not already selected dismisses the popup and passes
 * layoutPosition and the bean to the listener.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import java.util.Collections
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.dialog_customize_quick_choose_app.view.*

import unnamed.EventTracker
import unnamed.PinyinConverter
import unnamed.StringDecoder

/**
 * 从已安装的应用列表中选择一个应用
 */


class CustomizeQuickAppChooseDlalog(
    val activity: Activity,
    val layoutPosition: Int,
    val beenSelectedApp: ArrayList<String>,
    val listener: OnAppSelectedListener

) : BaseBottomPopupView(activity) {

    /**
     * One adapter serves both the full list and the filtered list; setList swaps which list it
     * shows.
     */
    private val adapter = CustomizeQuickAppChooseAdapter()
    /**
     * Cleared and refilled on every non-empty search, so it holds only the matches for the current
     * text.
     */
    private val filteredApps = ArrayList<CustomizeQuickBean>()
    /**
     * Filled once by the loader thread's post, after sorting and flagging. Until then it is empty,
     * which makes filterApps return without touching the adapter.
     */
    private val allApps = ArrayList<CustomizeQuickBean>()

    override fun getImplLayoutId(): Int = R.layout.dialog_customize_quick_choose_app

    override fun onCreate() {
        super.onCreate()
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.copy(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
        )

        // Loading starts before the adapter is attached, but its results reach the adapter later
        // through posts to the main thread.
        吃包()
        点击事件()
        setupRecyclerView()
    }

    private fun 点击事件() {
        chooseAppClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.copy(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            )
            dismiss()
        }
        chooseAppEditText.setOnClickListener {
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.copy(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
            )
        }
        chooseAppEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterApps()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // An app whose package is in beenSelectedApp only shows a toast and leaves the popup open.
        // Otherwise the popup is dismissed before the listener is called.
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val appInfo = baseQuickAdapter.data[position] as CustomizeQuickBean
            if (appInfo.beenSelected) {
                ToastUtils.showShort(StringDecoder.emptyString(""))
                return@setOnItemClickListener
            }
            EventTracker.track(
                StringDecoder.emptyString(""),
                EventTracker.copy(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    appInfo.appName.toString()
                )
            )
            dismiss()
            listener.onItemSelected(layoutPosition, appInfo)
        }
        // Searches adapter.data, so during a search it finds letters only among the filtered apps.
        // If no item has the tapped letter, nothing scrolls.
        chooseAppFastIndexView.setListener {
            // 滚动到首个拼音与索引字母相同的条目
            adapter.data.forEachIndexed { index, item ->
                if (item.pingYin.equals(it)) {
                    // SNAP_TO_START brings the target item to the top of the list instead of
                    // stopping as soon as it is visible.
                    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            return SNAP_TO_START
                        }
                    }
                    smoothScroller.targetPosition = index
                    val layoutManager = chooseAppRecyclerView.layoutManager
                    layoutManager!!.startSmoothScroll(smoothScroller)
                    // Stops at the first match, which is the head of that letter group because the
                    // list is sorted.
                    return@setListener
                }
            }
        }
    }

    private fun 吃包() {
        Thread {
            // 后台线程只填这份本地列表，排好序后在主线程交给 allApps（搜索框的筛选在主线程读它），再按输入的内容显示
            val allApps = ArrayList<CustomizeQuickBean>()
            val applist = ShortcutsManager.getInstalledApps(activity)
            for (info in applist) {
                val customizeQuickBean = CustomizeQuickBean()
                customizeQuickBean.apply {
                    appIcon = info.icon
                    appName = info.label
                    appPackName = info.packageName
                    themeAppName = info.label
                    // Marks apps the caller already uses, so the click handler can refuse them.
                    if (beenSelectedApp.contains(info.packageName)) {
                        beenSelected = true
                    }
                    // Only the first character of the label is converted. For example, a label
                    // starting with "w" gives pinyin "w", then the key "W".
                    val firstStr = info.label.substring(0, 1)
                    val pinYinFirstStr = PinyinConverter.toPinyin(firstStr, "", PinyinFormat.WITHOUT_TONE)
                    val upperPinYin = pinYinFirstStr.substring(0, 1).toUpperCase()
                    // If the letter matches the index pattern, the decoded string is stored as the
                    // key instead.
                    pingYin = if (matchesIndexPattern(upperPinYin)) StringDecoder.emptyString("") else upperPinYin
                }
                allApps.add(customizeQuickBean)
            }

            // Null keys compare as empty strings, so sorting does not fail on them.
            Collections.sort(allApps, Comparator { first, second ->
                (first.pingYin ?: "").compareTo(second.pingYin ?: "")
            })
            // Flags group heads. For keys A, A, B, C, index 0 is flagged because i is 0, index 2
            // because A differs from B, and index 3 because B differs from C. Index 1 is not
            // flagged.
            if (allApps.size >= 2) {
                for (i in 0 until allApps.size - 1) {
                    val nextIndex = i + 1
                    if (i == 0) {
                        allApps[i].firstPingYin = true
                    }
                    //判断字母是否一致
                    if (allApps[i].pingYin != allApps[nextIndex].pingYin) {
                        allApps[nextIndex].firstPingYin = true
                    }
                }
            } else if (allApps.size == 1) {
                // A single app is the head of its own group.
                allApps[0].firstPingYin = true
            }
            // This hand-over is posted before filterApps posts its own work, so the main thread
            // runs them in that order and filtering sees the full list. Any text typed during
            // loading is applied at that point.
            activity.runOnUiThread { this.allApps.addAll(allApps) }
            filterApps()
        }.start()
    }

    private fun setupRecyclerView() {
        with(chooseAppRecyclerView) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = this@CustomizeQuickAppChooseDlalog.adapter
        }
    }

    private fun filterApps() {
        activity.runOnUiThread {
            // Reads the current text each time, so every keystroke filters the full list again
            // from scratch.
            val key: String = chooseAppEditText.text.toString()
            if (allApps.size <= 0) {
                return@runOnUiThread
            }
            // An empty search shows the whole sorted list through updateAdapter.
            if (TextUtils.isEmpty(key)) {
                updateAdapter()
            } else {
                filteredApps.clear()
                for (i in allApps.indices) {
                    // Matches a case-sensitive substring of appName only, not the pinyin key, and
                    // keeps the sorted order.
                    if (allApps[i].appName!!.contains(key)) {
                        filteredApps.add(allApps[i])
                    }
                }
                // Searches with results and searches without results are tracked in separate
                // branches, each carrying the typed text.
                if (filteredApps.size > 0) {
                    EventTracker.track(
                        StringDecoder.emptyString(""),
                        EventTracker.copy(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            chooseAppEditText.text.toString()
                        )
                    )
                } else {
                    EventTracker.track(
                        StringDecoder.emptyString(""),
                        EventTracker.copy(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            chooseAppEditText.text.toString()
                        )
                    )
                }
                adapter.setList(filteredApps)
                // Redraws every row after the list changes.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread.
     */
    private fun updateAdapter() {
        activity.runOnUiThread {
            adapter.setList(allApps)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Compiles the pattern on every call. matches needs the whole string to fit, not just part of
     * it.
     */
    private fun matchesIndexPattern(s: String): Boolean {
        val pattern = Pattern.compile(StringDecoder.emptyString(""))
        return pattern.matcher(s).matches()
    }

    /**
     * Gets back the constructor's layoutPosition unchanged, together with the chosen bean.
     */
    interface OnAppSelectedListener {
        fun onItemSelected(layoutPosition: Int, customizeQuickBean: CustomizeQuickBean)
    }

}
