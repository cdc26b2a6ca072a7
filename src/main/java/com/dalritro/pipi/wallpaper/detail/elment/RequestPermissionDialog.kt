/*
 * Shows a centered popup with two text buttons. The left button only dismisses. The right button
 * builds an Intent tied to this app's package name, starts it from myContext in a new task and
 * then dismisses.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback
import unnamed.StringDecoder

class RequestPermissionDialog(var myContext: Context): BaseCenterPopupView(myContext) {
    var dialogCallBack: ResultCallback<String>? = null

    /**
     * Returns this so that the callback can be set in a chain right after construction.
     */
    fun withDialogCallBack(callBack: ResultCallback<String>?):RequestPermissionDialog{
        dialogCallBack = callBack
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_request_permission

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvRight).setOnClickListener {
            val intent = Intent()
            // Needed because myContext may not be an Activity, and starting an activity from a
            // non-Activity context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On GINGERBREAD or later this branch runs and carries the package name inside a Uri
            // from Uri.fromParts. The else-if only covers FROYO and below, which pass the package
            // name as an extra instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.action = StringDecoder.emptyString("")
                intent.data = Uri.fromParts(StringDecoder.emptyString(""), myContext.packageName, null)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.action = StringDecoder.emptyString("")
                intent.setClassName(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
                intent.putExtra(StringDecoder.emptyString(""), myContext.packageName)
            }
            // The activity is started before dismiss, so the popup closes after the new screen has
            // been requested.
            myContext.startActivity(intent)
            dismiss()
        }
    }
}
