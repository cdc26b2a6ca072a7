/*
 * Lists widget entries in a vertical RecyclerView and handles clicks in one of two modes,
 * MODE_MANAGE or MODE_STORE. WidgetPresenter loads the list and hands it back through the
 * DataListener callback onWidgetsLoaded, which fills the adapter. The list and child click
 * listeners pass the fragment to companion handlers, which read its mode, selectedIndex and
 * pageTag. A pin request posts a five-second timeout on the main-thread handler. An incoming
 * WidgetEvent or onDestroyView removes that timeout, and an AppInfo2 event that matches pageTag
 * reloads the list.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.MyWidgetAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import kotlinx.android.synthetic.main.layout_fragment_my_widget.*
import unnamed.AppInfo2
import unnamed.AppNavigator
import unnamed.Callback2
import unnamed.DataListener
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetEvent
import unnamed.WidgetPresenter
import unnamed.WidgetSizeUtils
import unnamed.WidgetUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描 述：我的Widget
 */
class MyWidgetFragment : BaseFragment(), DataListener {
    /**
     * 页面名称
     */
    var pageTag = StringDecoder.decode("")
    /**
     * Chooses between the two behaviours in every click handler and in initData. It can change
     * later through switchToManageMode, but the exposure listener is added only if the mode is
     * already MODE_MANAGE when bindListeners runs.
     */
    private var mode = StringDecoder.decode("")

    /**
     * Slot index passed to bindPinnedWidget. In manage mode, item clicks bind a widget only when
     * this is non-zero, so 0 disables that path.
     */
    private var selectedIndex = 0

    /**
     * 业务逻辑
     */
    private val presenter by lazy { WidgetPresenter().apply { setDataListenerSafe(this@MyWidgetFragment) } }

    /**
     * Built lazily with pageTag, so pageTag must be set before the adapter is first touched. Later
     * changes to pageTag do not reach the adapter.
     */
    private val adapter by lazy { MyWidgetAdapter(pageTag) }

    /**
     * Bound to the main looper so the pin timeout runnable runs on the UI thread and can be
     * cancelled from any main-thread callback.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        /**
         * 管理模式，应用商店模式
         */
        @JvmField
        val MODE_MANAGE: String = StringDecoder.decode("")
        @JvmField
        val MODE_STORE: String = StringDecoder.decode("")

        /**
         * Dispatches the adapter's child clicks by view id. Each branch acts only in its matching
         * mode. Delete and install act only in MODE_STORE, and "watch more" acts only in
         * MODE_MANAGE. It returns early when the clicked entry is not a WidgetEntity.
         */
        private fun handleItemChildClick(fragment: MyWidgetFragment, adp: BaseQuickAdapter<*, *>, view: View, pos: Int) {
            val item = adp.data[pos]
            if (item !is WidgetEntity) return

            when (view.id) {
                R.id.ivDelete -> {
                    if (fragment.mode == Companion.MODE_STORE) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                item.name,
                                item.code
                            )
                        )
                        val builder = DialogHelper.Builder(fragment.requireContext())
                        // Confirmation dialog whose callback receives an Int result. Only a result
                        // of exactly 0 goes on to the presenter. Null or any other value is only
                        // tracked.
                        val dialog = CustomDialog(
                            fragment.requireActivity(),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            object : Callback2<Int?> {
                                override fun call(result: Int?) {
                                    if (result == 0) {
                                        EventTracker.track(
                                            StringDecoder.decode(""),
                                            EventTracker.createEvent(
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                item.name,
                                                item.code
                                            )
                                        )
                                        // Passes the clicked entity and pageTag to the presenter.
                                        // The presenter's reply comes back through this fragment's
                                        // DataListener methods.
                                        fragment.presenter.loadWidgetsForCode(item, fragment.pageTag)
                                    } else {
                                        EventTracker.track(
                                            StringDecoder.decode(""),
                                            EventTracker.createEvent(
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                item.name,
                                                item.code
                                            )
                                        )
                                    }
                                }
                            }
                        )
                        builder.asCustom(dialog).show()
                    }
                }

                R.id.tvInstallation -> {
                    if (fragment.mode == Companion.MODE_STORE) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                item.name,
                                item.code
                            )
                        )
                        // When the platform allows pinning, the request is sent and a 5 * 1000 =
                        // 5000 ms timeout is posted. Otherwise the widget guide opens straight
                        // away.
                        if (WidgetUtils.canPinAppWidget()) {
                            item.let {
                                NewAppWidgetManager.requestPinWidget(fragment.requireContext(), it)
                                // If no WidgetEvent arrives within 5000 ms to remove this
                                // runnable, pinOverTimeRunnable runs and may show the guide.
                                fragment.mainHandler.postDelayed(fragment.pinOverTimeRunnable, 5 * 1000L)
                            }
                        } else {
                            AppNavigator.showWidgetGuide(fragment.requireContext())
                        }
                    }
                }

                R.id.tvWatchMore -> {
                    if (fragment.mode == Companion.MODE_MANAGE) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        // Goes back to MainActivity with CLEAR_TOP when MainActivity.isDeskShown
                        // is set. Otherwise it starts MyLauncherActivity with CLEAR_TASK.
                        if (MainActivity.isDeskShown) {
                            val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            fragment.startActivity(intent)
                        } else {
                            val intent = Intent(fragment.requireContext(), MyLauncherActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            fragment.startActivity(intent)
                        }
                    }
                }
            }
        }

        /**
         * Handles taps on whole rows. Each branch checks the position against data.size and casts
         * to WidgetEntity before use, so a stale position or a different item type does nothing.
         */
        private fun handleItemClick(fragment: MyWidgetFragment, adp: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adp.data
            // Manage mode with a non-zero slot binds the tapped widget to that slot. Manage mode
            // with slot 0 falls through both branches and does nothing.
            if (fragment.mode == Companion.MODE_MANAGE && fragment.selectedIndex != 0) {
                // 添加Widget
                if (position >= data.size) return
                val widget = data[position] as? WidgetEntity ?: return
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.createEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        WidgetSizeUtils.getLayoutName(fragment.pageTag),
                        widget.code
                    )
                )
                NewAppWidgetManager.bindPinnedWidget(fragment.requireContext(), widget, fragment.selectedIndex)
                // Leaves the app after binding. See goToHomeScreen, which also finishes the host
                // activity.
                fragment.goToHomeScreen()
            } else if (fragment.mode == Companion.MODE_STORE) {
                // 跳转Widget详情页
                if (position >= data.size) return
                val widget = data[position] as? WidgetEntity ?: return
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.createEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        widget.code
                    )
                )
                WidgetDetailAct.launchFromWidget(fragment.requireContext(), widget)
            }
        }

        /**
         * Tracks the click only in MODE_STORE. In both modes it then acts like the back button on
         * the host activity.
         */
        private fun handleGoToAddClick(fragment: MyWidgetFragment, view: View) {
            if (fragment.mode == Companion.MODE_STORE) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.createEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        WidgetSizeUtils.getLayoutName(fragment.pageTag)
                    )
                )
            }

            fragment.requireActivity().onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_my_widget

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        rvWidget.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvWidget.adapter = adapter
    }

    override fun bindListeners() {
        // Child click ids must be registered with the adapter before its child click listener
        // fires for them. These three are the ids that handleItemChildClick switches on.
        adapter.addChildClickViewIds(R.id.tvInstallation, R.id.ivDelete, R.id.tvWatchMore)

        adapter.setOnItemClickListener { adp, view, pos ->
            handleItemClick(this, adp, view, pos)
        }

        adapter.setOnItemChildClickListener { adp, view, pos ->
            handleItemChildClick(this, adp, view, pos)
        }

        tvGoToAdd.setOnClickListener { view ->
            handleGoToAddClick(this, view)
        }

        // 添加曝光监听器
        if (mode == MODE_MANAGE) {
            // Reports each row as exposed at most once per key, using widgetKey as the key.
            // getExposureLimit returns the current data size, so it follows the list as it is
            // reloaded.
            rvWidget.addOnScrollListener(object : ItemExposureOnScrollListener<Int>() {
                override fun checkItemExposure(position: Int): Pair<Boolean, Int?> {
                    if (position >= 0 && position < this@MyWidgetFragment.adapter.data.size) {
                        val item = this@MyWidgetFragment.adapter.data[position]
                        val widget = item
                        // Entries whose code equals this decoded constant are not counted as
                        // exposures. Every other entry in range is counted.
                        if (widget.code == StringDecoder.decode("")) {
                            return Pair(false, null)
                        }
                        // 使用widgetKey作为曝光key
                        val exposureKey = widget.widgetKey
                        return Pair(true, exposureKey)
                    }
                    return Pair(false, null)
                }

                override fun onItemExposed(position: Int, key: Int) {
                    // 上报曝光事件
                    if (position >= 0 && position < this@MyWidgetFragment.adapter.data.size) {
                        val item = this@MyWidgetFragment.adapter.data[position]
                        val widget = item
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.createEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                WidgetSizeUtils.getLayoutName(this@MyWidgetFragment.pageTag),
                                widget.code
                            )
                        )
                    }
                }

                override fun getExposureLimit(): Int {
                    // 返回数据量
                    return this@MyWidgetFragment.adapter.data.size
                }
            })
        }
    }

    /**
     * Manage mode loads widgets through loadWidgetsByName(pageTag). Any other mode value loads
     * through loadWidgetByCode(pageTag). Both results arrive later in onWidgetsLoaded.
     */
    override fun initData() {
        if (mode == MODE_MANAGE) {
            presenter.loadWidgetsByName(pageTag)
        } else {
            presenter.loadWidgetByCode(pageTag)
        }
    }

    /**
     * Lazy, so handleItemChildClick and removeCallbacks use the same Runnable instance. Without a
     * single instance, removeCallbacks could not find and cancel the posted timeout.
     */
    private val pinOverTimeRunnable by lazy {
        Runnable {
            // The guide opens only when mode equals this decoded value at the moment the timeout
            // fires.
            if (mode == StringDecoder.decode("")) {
                AppNavigator.showWidgetGuide(requireContext())
            }
        }
    }

    /**
     * Starts an activity built from decoded action and category strings in a new task, then
     * finishes the host activity so it is not left on the back stack.
     */
    private fun goToHomeScreen() {
        val startMain = Intent(StringDecoder.decode(""))
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startMain.addCategory(StringDecoder.decode(""))
        startActivity(startMain)
        requireActivity().finish()
    }

    /**
     * Load errors are ignored, so the list and the empty view keep their previous state.
     */
    override fun onError(errorCode: Int) {}

    /**
     * Runs when the presenter delivers a list. It switches between the empty view and the list,
     * then replaces the adapter data.
     */
    override fun onWidgetsLoaded(widgets: ArrayList<WidgetEntity>) {
        if (mode == MODE_MANAGE) {
            // Appends one extra entry in manage mode. Because of this, the list is never empty
            // there. For example, zero loaded widgets becomes one entry, and the RecyclerView
            // stays visible instead of llEmpty.
            widgets.add(WidgetEntity(name = StringDecoder.decode(""), code = StringDecoder.decode("")))
        }
        if (widgets.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            rvWidget.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvWidget.visibility = View.VISIBLE
        }
        adapter.setList(widgets)
    }

    /**
     * Changes only the mode and the adapter's editing flag. It does not reload data or add the
     * exposure listener.
     */
    fun switchToManageMode() {
        mode = MODE_MANAGE
        adapter.setEditing(true)
    }

    /**
     * Stores the slot index that later row taps in manage mode pass to bindPinnedWidget.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun getSelectedIndex(): Int = selectedIndex

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(widgetEvent: WidgetEvent) {
        // A WidgetEvent cancels any pending pin timeout, so the guide does not show after the pin
        // result arrives.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in registerEventBus, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending timeout when the view goes away, so the runnable cannot call
        // requireContext on a fragment without a view.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(packageEvent: AppInfo2) {
        // Reloads through initData only when WidgetSizeUtils reports that the event matches this
        // page's pageTag.
        if (WidgetSizeUtils.matchesPackage(packageEvent, pageTag)) {
            initData()
        }
    }
}
