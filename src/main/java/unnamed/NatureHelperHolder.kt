package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.route.service.INatureTabHelper

/** The flavour's tab helper, found through ARouter by its type; null when the flavour has none. */
object NatureHelperHolder {
    fun getHelper(): INatureTabHelper? = try {
        ARouter.getInstance().navigation(INatureTabHelper::class.java)
    } catch (e: Exception) {
        null
    }
}
