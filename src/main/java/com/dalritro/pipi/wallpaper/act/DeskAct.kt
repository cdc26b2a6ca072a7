/*
 * Hosts a web view whose page callbacks lead back into the app: a VIP tap opens the VIP flow and a
 * report request goes to ReportHelper. Other screens open it through start, and initData wires the
 * listener once the layout from getLayoutId is in place.
 */
package com.dalritro.pipi.wallpaper.act

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import kotlinx.android.synthetic.main.activity_desk.*
import unnamed.PageListener
import unnamed.ReportHelper
import unnamed.VipNavigator

class DeskAct : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DeskAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_desk
    }

    override fun initData() {
        super.initData()
        // Posting queues the listener setup on the view's message queue, so it runs after the
        // current initialisation pass rather than straight away.
        mWebView.post { initWebView(this) }
    }

    /**
     * The anonymous listener passes the activity on as the context for VipNavigator and
     * ReportHelper.
     */
    private fun initWebView(activity: DeskAct) {
        mWebView.setListener(object : PageListener {

            override fun onVipClick() {
                VipNavigator.navigateToVip(activity, EventHelper())
            }

            override fun onReport() {
                ReportHelper.reportPrefixOnly(activity)
            }
        })
    }


}
