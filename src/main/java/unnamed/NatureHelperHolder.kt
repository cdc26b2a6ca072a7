package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.route.service.INatureTabHelper
import com.dream.tmbz.nature.DreamTabHelper

/** The flavour's tab helper, found through ARouter by its type; DreamTabHelper when ARouter has no route for it. */
object NatureHelperHolder {
    fun getHelper(): INatureTabHelper? = try {
        ARouter.getInstance().navigation(INatureTabHelper::class.java)
    } catch (e: Exception) {
        null
    } ?: DreamTabHelper()
}
