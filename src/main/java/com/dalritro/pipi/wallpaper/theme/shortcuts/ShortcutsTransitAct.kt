/*
 * Activity opened by shortcuts on API 26+. It reads the target package and class from the intent
 * extras and starts that component in a new task with no transition animation. onCreate and
 * onNewIntent both call handleIntent, so a reused instance launches the target again.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.StringDecoder

class ShortcutsTransitAct:Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val activity = this
        // Posted to the decor view, so the launch runs after onCreate returns.
        window.decorView.post {
            Tag.sharedTag(StringDecoder.emptyString(""))

            val targetPackage = intent?.getStringExtra(StringDecoder.emptyString(""))
            val targetActivity = intent?.getStringExtra(StringDecoder.emptyString(""))

            // If either extra is missing, nothing is launched and this activity stays open.
            if (targetPackage != null && targetActivity != null) {
                val startIntent = Intent(StringDecoder.emptyString(""))
                startIntent.addCategory(StringDecoder.emptyString(""))
                startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startIntent.component = ComponentName(targetPackage, targetActivity)

                Tag.sharedTag(StringDecoder.emptyString(""))
                activity.startActivity(startIntent)
                // Zero for both resources turns off the enter and exit animations.
                activity.overridePendingTransition(0, 0)
                Tag.sharedTag(StringDecoder.emptyString(""))
            }
        }
    }
}
