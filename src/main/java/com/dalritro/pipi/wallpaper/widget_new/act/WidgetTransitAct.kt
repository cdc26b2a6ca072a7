/*
 * Acts as an invisible hop for widget taps: it shows a blank layout, and on the next frame either
 * opens WidgetDetailAct or restarts the app from MyLauncherActivity, depending on
 * MainActivity.isDeskShown. createIntent builds the intent that reaches this activity, carrying
 * the widget key and a position as extras. Both routes suppress the transition animation and
 * finish this activity, so it never stays on screen.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.StringDecoder
import unnamed.WidgetEntity

class WidgetTransitAct : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        handleIntent(getIntent())
    }

    /**
     * An intent delivered to an instance that is already running is routed the same way as the
     * first one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        // Posting to the decor view makes routing run after onCreate or onNewIntent has returned
        // and the window is set up, rather than during it.
        window.decorView.post { routeIntent(intent, this) }
    }

    companion object IntentBuilder {
        fun createIntent(context: Context, position: Int, entity: WidgetEntity): Intent {
            val intent = Intent(context, WidgetTransitAct::class.java)
            intent.putExtra(StringDecoder.encodeString(""), entity.widgetKey)
            intent.putExtra(StringDecoder.encodeString(""), position)
            // FLAG_ACTIVITY_NEW_TASK lets callers that are not an activity start it.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        // Opens the widget detail screen if the main screen is already running, otherwise restarts the app from the launcher.
        private fun routeIntent(intent: Intent, act: WidgetTransitAct) {
            if (MainActivity.isDeskShown) {
                // Both positions default to -1 when the extra is absent, and they are forwarded to
                // WidgetDetailAct unchanged.
                val categoryPosition = intent.getIntExtra(StringDecoder.encodeString(""), -1)
                val contentPosition = intent.getIntExtra(StringDecoder.encodeString(""), -1)
                val intentWidgetDetailAct = Intent(act, WidgetDetailAct::class.java)
                intentWidgetDetailAct.putExtra(StringDecoder.encodeString(""), StringDecoder.encodeString(""))
                intentWidgetDetailAct.putExtra(StringDecoder.encodeString(""), categoryPosition)
                intentWidgetDetailAct.putExtra(StringDecoder.encodeString(""), contentPosition)
                intentWidgetDetailAct.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any open WidgetDetailAct is finished first, without animation, so the new one
                // replaces it instead of stacking on top of it.
                ActivityUtils.finishActivity(WidgetDetailAct::class.java, false)
                act.startActivity(intentWidgetDetailAct)
                act.overridePendingTransition(0, 0)
                act.finish()
            } else {
                val intentMyLauncherActivity = Intent(act, MyLauncherActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the existing task's activities before
                // the launcher starts, so the app comes up fresh.
                intentMyLauncherActivity.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intentMyLauncherActivity.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                act.startActivity(intentMyLauncherActivity)
                act.overridePendingTransition(0, 0)
                act.finish()
            }
        }
    }
}
