/*
 * Lets the user build a list of rows, each pairing an installed app with a themed name and icon,
 * and passes the complete rows to ShortcutsManager. The rows live in the adapter's data list. The
 * listener callbacks onItemUpdated and onItemRemoved change the stored beans in place and then
 * redraw the whole list. The footer button appends blank rows, and the confirm button turns the
 * finished rows into AppInfoBean objects. EventBus registration and ShortcutsManager listening
 * start in initData and stop in onDestroy, so each start must keep its matching stop.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.guide.CustomizeIconDialog
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import kotlinx.android.synthetic.main.activity_user_customize_quick_icon.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppNavigator
import unnamed.CustomizeQuickListener
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.TutorialConfig
import unnamed.WallpaperEvent

class UserCustomizeQuickIconActivity : BaseActivity(), CustomizeQuickListener {

    /**
     * Footer view that holds the add button. It is created in initData and read with !! in
     * initListeners, so initData must run before initListeners or that call throws.
     */
    private var loadMoreView: View? = null

    private val adapter = CustomizeQuickIconAdapter(this)

    override fun getLayoutId() = R.layout.activity_user_customize_quick_icon

    override fun needsTitleBar() = false

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        ShortcutsManager.startListening(this)
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.layout_user_customize_quick_icon_load_more, null)
        // The footer is a separate view, not a CustomizeQuickBean, so adapter.data holds only the
        // editable rows.
        adapter.addFooterView(loadMoreView!!)
        adapter.attachActivity(this)
    }

    override fun initViews() {
        super.initViews()
        customizeQuickIconRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        customizeQuickIconRecyclerView.adapter = adapter
        // Underlines the hint text to mark it as tappable; its click listener opens the shortcut
        // permission dialog.
        SpanUtils.with(hintTextView)
            .append(StringDecoder.decode(""))
            .setUnderline()
            .create()
        loadTutorial()
    }

    override fun initListeners() {
        imgClose.setOnClickListener {
            finish()
        }
        customizeQuickIconConfirm.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            createShortcuts()
        }
        // The add button lives inside the inflated footer, so it is looked up on loadMoreView
        // rather than through the layout's synthetic views.
        loadMoreView!!.findViewById<ImageView>(R.id.addAppIconView).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            addEmptyItem()
        }
        hintTextView.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            DialogHelper.DialogBuilder(this@UserCustomizeQuickIconActivity)
                .dialog(RequestShortcutPermissionDialog(this@UserCustomizeQuickIconActivity))
                .show()
        }
        customizeQuickIconTutorial.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            AppNavigator.openShortcutSettings(this@UserCustomizeQuickIconActivity, true)
        }
    }

    /**
     * Appends blank rows. An empty or single-row list gets two rows at once, otherwise one: 0 rows
     * becomes 2, 1 becomes 3, and 3 becomes 4.
     */
    fun addEmptyItem() {
        val emptyList = mutableListOf<CustomizeQuickBean>()
        if (adapter.data.size <= 1) {
            emptyList.add(CustomizeQuickBean())
            emptyList.add(CustomizeQuickBean())
            adapter.addData(emptyList)
        } else {
            adapter.addData(CustomizeQuickBean())
        }
    }

    /**
     * Merges only the fields the edit actually set. Empty strings and null icons leave the stored
     * values alone, so a bean carrying only appPackName keeps the row's theme name and icons. The
     * position must be a valid index into adapter.data.
     */
    override fun onItemUpdated(position: Int, bean: CustomizeQuickBean) {
        //只更新用户有修改的那部分
        val oldBean = adapter.data[position]
        if (!TextUtils.isEmpty(bean.appPackName))
            oldBean.appPackName = bean.appPackName
        if (bean.themeAppIcon != null)
            oldBean.themeAppIcon = bean.themeAppIcon
        if (!TextUtils.isEmpty(bean.themeAppName))
            oldBean.themeAppName = bean.themeAppName
        if (!TextUtils.isEmpty(bean.appName))
            oldBean.appName = bean.appName
        if (bean.appIcon != null)
            oldBean.appIcon = bean.appIcon
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears the row in place instead of deleting it, so the row count and the positions of later
     * rows stay the same. The row simply becomes blank again.
     */
    override fun onItemRemoved(position: Int) {
        val originBean = adapter.data[position]
        originBean.appPackName = null
        originBean.appIcon = null
        originBean.appName = StringDecoder.decode("")
        originBean.beenSelected = false
        originBean.themeAppIcon = null
        originBean.themeAppName = StringDecoder.decode("")
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds one AppInfoBean for each complete row, skipping partial ones. The list is passed on
     * only if at least one row qualifies; otherwise a toast is shown and nothing is handed over.
     */
    private fun createShortcuts() {
        val appBeans = ArrayList<AppInfoBean>()
        adapter.data.forEach { b ->
            if (isBeanComplete(b)) {
                val appBean = AppInfoBean()
                appBean.themeId = System.currentTimeMillis()
                // The !! calls cannot fail here, because isBeanComplete already rejected null or
                // empty names, package and themed icon.
                appBean.label = b.themeAppName!!
                appBean.packageName = b.appPackName!!
                // Wraps the stored bitmap for the shortcut icon, using this activity's resources.
                appBean.icon = BitmapDrawable(resources, b.themeAppIcon)
                appBeans.add(appBean)
            }
        }
        if (appBeans.size >= 1) {
            ShortcutsManager.setPendingBeans(appBeans)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * A row counts only when all five fields are filled, even though createShortcuts copies just
     * the package, themed name and themed icon.
     */
    private fun isBeanComplete(b: CustomizeQuickBean): Boolean {
        if (TextUtils.isEmpty(b.appPackName)) return false
        if (TextUtils.isEmpty(b.themeAppName)) return false
        if (TextUtils.isEmpty(b.appName)) return false
        if (b.themeAppIcon == null) return false
        if (b.appIcon == null) return false
        return true
    }

    private fun loadTutorial() {
        // The tutorial button stays hidden while the guide dialog is open. The dialog cannot be
        // cancelled, so its callback decides what happens next.
        if (TutorialConfig.shouldShowTutorial()) {
            customizeQuickIconTutorial.visibility = View.GONE
            DialogHelper.DialogBuilder(this)
                .setCancelable(false)
                .dialog(CustomizeIconDialog(this) { skipAnimation ->
                    if (skipAnimation) {
                        guideEndAnimation.visibility = View.VISIBLE
                        guideEndAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                guideEndAnimation.visibility = View.GONE
                            }
                        })
                        guideEndAnimation.playAnimation()
                    } else {
                        customizeQuickIconTutorial.visibility = View.VISIBLE
                    }
                })
                .show()
        }
    }

    override fun onDestroy() {
        // Undoes the two registrations made in initData before the base class tears down.
        EventBus.getDefault().unregister(this)
        ShortcutsManager.stopListening(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for each WallpaperEvent and only records a tracking event; the
     * event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperEvent) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Records a tracking event each time the screen becomes visible, including returns from
        // the settings screen or from the background.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }
}
