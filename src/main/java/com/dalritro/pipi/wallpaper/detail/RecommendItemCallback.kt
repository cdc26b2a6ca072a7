/*
 * Opens the detail page for a recommendation tapped in the set-success dialog, passing on the
 * scene that showed the dialog and the permission value the listener receives.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import unnamed.OnRecommendClickListener

/** A recommendation picked in the set-success dialog opens its detail page. */
class RecommendItemCallback(private val act: Activity, private val type: SetSuccessScene) : OnRecommendClickListener {
    override fun onClick(bean: BaseBean, needToInvokePermission: String) {
        // The activity must be a FragmentActivity; any other Activity fails this cast.
        WallPaperModuleHelper.jumpToDetail(act as FragmentActivity, bean, type, needToInvokePermission)
    }
}
