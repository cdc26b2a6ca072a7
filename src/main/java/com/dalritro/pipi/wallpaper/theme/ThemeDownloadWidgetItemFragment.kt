/*
 * Shows a theme's wallpapers and widget covers as download tasks in a vertical list, and downloads
 * the whole theme when the save button is tapped. setTheme must be called before initData, which
 * reads the theme once to fill the adapter. Saving logs an event, checks there is something to
 * fetch, requests permission through PermissionHelper and hands ThemeDownloadHelper the items; its
 * callback logs another event and shows a toast. Views are found through a per-fragment cache that
 * is cleared when the view is destroyed.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.Task

class ThemeDownloadWidgetItemFragment : com.dalritro.pipi.wallpaper.base.BaseFragment() {
    /**
     * Null until setTheme is called; every read allows for null, so a fragment without a theme
     * shows an empty list and saving only shows the toast.
     */
    private var theme: ThemeBean? = null
    private val adapter = com.dalritro.pipi.wallpaper.theme.ThemeDownloadWidgetAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_theme_download_widget_item

    override fun onStart() {
        super.onStart()
    }

    fun setTheme(theme: ThemeBean?) {
        this.theme = theme
    }

    override fun initData() {
        // Wallpapers are added first, then widget covers, so the list follows the theme's own
        // order; widgets whose coverUrl is null are skipped.
        val ret = ArrayList<Task>()
        theme?.wps?.forEach { bean ->
            ret.add(Task(bean.wpUrl))
        }
        theme?.widgets?.forEach { bean: WidgetBean ->
            bean.coverUrl?.let {
                ret.add(Task(it))
            }
        }
        adapter.setList(ret)
    }

    override fun initRecyclerView() {
        // The !! throws if this runs before the fragment's view exists, since findWidgetView
        // returns null then.
        val recyclerView = findWidgetView<RecyclerView>(R.id.widgetDownloadRecyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    fun getTheme(): ThemeBean? {
        return theme
    }

    override fun initListener() {
        findWidgetView<TextView>(R.id.tvSave)!!.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("")
                , EventTracker.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    theme?.id?.toString() ?: ""
                )
            )
            downloadTheme()
        }
    }

    private fun downloadTheme() {
        val wallpaperCount = theme?.wps?.size ?: 0
        // Widgets without a cover still count here, so a theme with 0 wallpapers and 2 cover-less
        // widgets passes this check even though its list is empty.
        val widgetCount = theme?.widgets?.size ?: 0
        if (wallpaperCount + widgetCount <= 0) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }

        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                // The theme is read again at grant time, so a theme set while the permission
                // prompt was open is the one downloaded; a detached fragment has no context and
                // starts nothing.
                getTheme()?.let { bean ->
                    context?.let { ctx ->
                        ThemeDownloadHelper(
                            ThemeDownloadHelper.createThemeItems(ctx, bean),
                            Callback2<Int> {
                                EventTracker.track(
                                    StringDecoder.decode("")
                                    , EventTracker.copy(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        getTheme()?.id?.toString() ?: ""
                                    )
                                )
                                ToastUtils.showShort(StringDecoder.decode(""))
                            }
                        ).startDownload()
                    }
                }
            }

            // A denial shows nothing and starts no download.
            override fun onDenied() {
            }
        })
    }

    // Views looked up by id, kept until the fragment's view is destroyed.
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    // named off BaseFragment's own findViewById and clearViewCache, which these would clash with
    fun <T : View> findWidgetView(id: Int): T? {
        // A hit found in the view is stored, but a miss is not, so later calls for that id search
        // again.
        val cached = viewCache[id]
            ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
            ?: return null
        // The cast is unchecked, so a wrong type argument fails where the caller uses the result,
        // not here.
        return cached as T
    }

    fun clearWidgetViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing stops views from the destroyed hierarchy being returned after the fragment
        // builds a new view.
        clearWidgetViews()
    }
}
