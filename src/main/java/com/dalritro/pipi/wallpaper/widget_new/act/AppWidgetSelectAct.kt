/*
 * Hosts one swappable fragment chosen from the launching intent, and closes itself once the widget
 * it was opened for has been added. Each intent goes through switchFragment: the first from
 * onInitData and later ones from onNewIntent. switchFragment logs an event, stores the target id,
 * sets the title and replaces the current fragment. An EventBus subscriber compares each
 * WidgetAddedEvent with the stored id, so the register call in registerBus is paired with the
 * unregister call in onDestroy.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetAddedEvent
import unnamed.WidgetSizeUtils

class AppWidgetSelectAct : BaseActivity() {

    companion object LAUNCHER {
        @JvmField
        val EXTRA_TITLE = StringDecoder.decode("")

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a plain Context that is not an activity start this page.
         */
        fun createIntent(context: Context, id: Int, title: String): Intent {
            return Intent(context, AppWidgetSelectAct::class.java).apply {
                putExtra(StringDecoder.decode(""), id)
                putExtra(StringDecoder.decode(""), title)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * Stays -1 until an intent is parsed. After that, a missing id extra becomes 0 rather than -1,
     * because switchFragment reads it with a default of 0.
     */
    private var targetId: Int = -1
    private var currentFragment: BaseFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_app_widget_select

    override fun onInitData() {
        super.onInitData()
        switchFragment(intent ?: return)
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.close).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            finish()
        }

        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            AppNavigator.openGuide(this)
        }
    }

    override fun registerBus() {
        super.registerBus()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetAddedEvent) {
        // Events for other widget ids are ignored, so the page stays open until its own widget
        // arrives.
        if (event.widgetId == targetId) {
            startActivity(Intent(StringDecoder.decode("")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(StringDecoder.decode(""))
            })
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        switchFragment(intent ?: return)
    }

    private fun switchFragment(intent: Intent) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        val id = intent.getIntExtra(StringDecoder.decode(""), 0)
        this.targetId = id
        val rawTitle = intent.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        findViewById<TextView>(R.id.tvTitle).text = WidgetSizeUtils.getDisplayName(rawTitle)

        val transaction = supportFragmentManager.beginTransaction()
        // The old fragment is removed in the same transaction that adds the new one, so
        // flContainer holds only one fragment after a new intent arrives.
        currentFragment?.let { transaction.remove(it) }

        // Only the title decides the fragment type. One exact value builds a
        // WidgetCategoryFragment in super-widget mode, with id as its selected position. Every
        // other title builds a MyWidgetFragment in manage mode, tagged with that title and with id
        // as its selected index.
        currentFragment = if (rawTitle == StringDecoder.decode("")) {
            WidgetCategoryFragment().apply {
                setCategoryCode(StringDecoder.decode(""))
                setSuperWidgetMode(true)
                setSelectedPosition(id)
            }
        } else {
            MyWidgetFragment().apply {
                pageTag = rawTitle
                setSelectedIndex(id)
                switchToManageMode()
            }
        }

        transaction.add(R.id.flContainer, currentFragment!!)
        transaction.commit()
    }
}
