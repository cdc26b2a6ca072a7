/*
 * Gives widget pages a shared set of intent extra keys, the page fields read from those keys, and
 * a rule for the icon on an add-widget button. parseIntent fills the four fields from the launch
 * intent through registerBus, and again from each new intent. Missing extras fall back to
 * getDefaultCategory() or to empty strings.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Intent
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.StringDecoder
import unnamed.UserSettingsManager

abstract class BaseWidgetActivity : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_TITLE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_CATEGORY: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_SOURCE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_ID: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_WIDGET_ID: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_POSITION: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_PACKAGE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_VIP: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_FLAG: String = StringDecoder.decode("")
        /** How the page was opened (from a desktop widget, a list, a shortcut...), read for reports. */
        @JvmField
        val EXTRA_FROM_TYPE: String = StringDecoder.decode("")
    }

    var pageTitle: String = ""
    var category: String = ""
    var source: String = ""
    var fromType: String = ""

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseIntent(intent ?: return)
    }

    fun parseIntent(intent: Intent) {
        // A missing category extra uses the subclass's getDefaultCategory rather than an empty
        // string.
        category = intent.getStringExtra(EXTRA_CATEGORY) ?: getDefaultCategory()
        pageTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        fromType = intent.getStringExtra(EXTRA_FROM_TYPE) ?: ""
    }

    open fun getDefaultCategory(): String = ""

    override fun registerBus() {
        super.registerBus()
        // The fields stay empty until this hook runs, so code that reads them must run after the
        // base class calls registerBus.
        parseIntent(intent)
    }

    fun bindVipIcon(bean: WidgetInfoBean, button: AddWidgetButton) {
        // The branches are checked in order. Any privilege hides the icon. Otherwise, an enabled
        // NewAppWidgetManager with vipStatus 0 shows the play icon, and vipStatus 1 shows the VIP
        // icon only while the feature is locked. For example, vipStatus 1 with no privilege and
        // the feature unlocked gives GONE.
        when {
            UserSettingsManager.hasAnyPrivilege() -> button.setIconVisible(View.GONE)
            NewAppWidgetManager.isEnabled() && bean.vipStatus == 0 -> {
                button.setIconVisible(View.VISIBLE)
                button.setIcon(R.mipmap.icon_play_widget_detail)
            }
            (bean.vipStatus == 1 && !UserSettingsManager.isFeatureUnlocked()) -> {
                button.setIconVisible(View.VISIBLE)
                button.setIcon(R.mipmap.icon_vip_widget_detail)
            }
            else -> button.setIconVisible(View.GONE)
        }
    }
}
