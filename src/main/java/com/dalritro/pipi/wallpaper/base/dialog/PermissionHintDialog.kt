/*
 * Full-screen popup showing a permission hint text, opened through the companion's show. Show
 * first dismisses any dialog it opened earlier, so only one from that path is up at once.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import java.lang.ref.WeakReference
import unnamed.DialogHelper

class PermissionHintDialog(var mContext: Context, var info:String): BaseFullScreenPopupView(mContext) {

    companion object{
        /**
         * Weak so a dismissed dialog can still be garbage collected.
         */
        private var instance: WeakReference<PermissionHintDialog>? = null

        fun dismissCurrent(){
            instance?.get()?.dismiss()
            instance = null
        }

        fun show(context: Context, info: String){
            dismissCurrent()
            val dialog = PermissionHintDialog(context, info)
            DialogHelper.DialogBuilder(context)
                .setStyle(0)
                .setAnimation(PopupAnimation.NoAnimation)
                .setPopupView(dialog)
                .show()
            instance = WeakReference(dialog)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Text is filled in onCreate, once the layout from getImplLayoutId exists.
        findViewById<TextView>(R.id.tvMessage).text = info
    }

    override fun getImplLayoutId(): Int = R.layout.layout_permission_warning_dialog
}
