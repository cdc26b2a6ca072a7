/*
 * Shows the name and icon of the app picked for a quick-start shortcut, and lets the user change
 * it. A tap opens a non-cancelable app-picker dialog, which is seeded from localAppList when that
 * is set. A pick updates the name label. When the picked app has an icon, it also updates the
 * icon, turns that icon into a bitmap and reports a new QuickStartAppBean to listener. bindApp
 * fills the same views from an existing bean.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

import unnamed.DialogHelper
import unnamed.StringDecoder
import unnamed.WidgetUtils

class CurAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Only updateNameText reads this, and that runs in init while the value is still null, so
     * assigning it later does not change the label.
     */
    var curApp: QuickStartAppBean? = null
    /**
     * When this is non-null it is handed to every newly built dialog as curAppList; when it is
     * null the dialog keeps its own list.
     */
    var localAppList: ArrayList<QuickStartAppBean>? = null

    interface AppSelectListener {
        fun onAppSelected(appBean: QuickStartAppBean)
    }

    var listener: AppSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_config_cur_app, this)
        updateNameText()
        setupClickListener()
        init()

    }

    private fun init() {

    }

    private fun setupClickListener() {
        // The safe cast means taps do nothing when the view's context is not itself an Activity,
        // for example a wrapped context.
        setOnClickListener {
            (context as? Activity)?.let { activity ->
                showAppSelectDialog(activity)
            }
        }
    }

    private fun showAppSelectDialog(activity: Activity) {
        val builder = DialogHelper.DialogBuilder(activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setFullScreen(false)
            .setShowTitle(false)
            .apply {
                // A fresh dialog is built on every tap, so nothing carries over between openings
                // except the list passed in below.
                val dialog = AppSelect4QuickStartDialog(activity)

                localAppList?.let {
                    dialog.curAppList = it
                }

                dialog.listener = (object : AppSelect4QuickStartDialog.OnQuickAppSelectListener {
                    override fun onItemClick(pos: Int, appBean: CustomizeQuickBean) {
                        // The label is set before the icon check, so a pick without an icon
                        // changes the text but never reaches listener.
                        findViewById<TextView>(R.id.tvName).text = appBean.appName ?: ""

                        // Only an app with an icon is reported to the listener
                        appBean.appIcon?.let { iconDrawable ->
                            findViewById<ImageView>(R.id.ivIcon).setImageDrawable(iconDrawable)
                            val iconBitmap = ConvertUtils.drawable2Bitmap(iconDrawable)

                            // A null package or name becomes an empty string, so the reported bean
                            // never carries null text.
                            val app = QuickStartAppBean(
                                appBean.appPackName ?: "",
                                appBean.appName ?: "",
                                iconBitmap,
                            )

                            listener?.onAppSelected(app)
                        }
                    }
                })

                // Inside apply this call goes to the builder, which makes the picker dialog its
                // content.
                setContentView(dialog)
            }

        builder.show()
    }

    private fun updateNameText() {
        findViewById<TextView>(R.id.tvName).text = curApp?.appName ?: StringDecoder.decode("")
    }

    fun bindApp(app: QuickStartAppBean) {
        findViewById<TextView>(R.id.tvName).text = app.appName
        // The icon source is tried in order: the bitmap first, then resId when it is non-zero,
        // then loadAppIcon. If loadAppIcon returns null, the icon that was already showing stays.
        app.bitmap?.let {
            findViewById<ImageView>(R.id.ivIcon).setImageBitmap(it)
        } ?: run {
            if(app.resId!=0) findViewById<ImageView>(R.id.ivIcon).setImageResource(app.resId)
            else {
                val bitmap = WidgetUtils.loadAppIcon(context, app)
                bitmap?.let { findViewById<ImageView>(R.id.ivIcon).setImageBitmap(it) }

            }
        }


    }

}
