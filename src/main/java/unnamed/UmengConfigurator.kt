/*
 * Sets up the Umeng SDK from AppContextHolder values. preInit can run on every call, while init
 * runs at most once.
 */
package unnamed

import com.umeng.commonsdk.UMConfigure

object UmengConfigurator {

    private var initialized = false

    fun init() {
        if (this.initialized) {
            return
        }
        val app = AppContextHolder
        // 设置日志开关
        UMConfigure.setLogEnabled(app.isDebug)
        // 初始化
        UMConfigure.init(
            /* context = */ app.context,
            /* appKey = */ app.appKey,
            /* channel = */ app.channel,
            /* deviceType = */ UMConfigure.DEVICE_TYPE_PHONE,
            /* pushSecret = */ app.pushSecret
        )
        // The flag is set only after UMConfigure.init returns, so if init throws, a later call
        // tries again.
        this.initialized = true
    }

    /**
     * This has no guard, so each call repeats the pre-initialisation.
     */
    fun preInit() {
        val app = AppContextHolder
        // 预初始化
        UMConfigure.preInit(app.context, app.appKey, app.channel)
        // 设置日志开关
        UMConfigure.setLogEnabled(app.isDebug)
    }

}
