/*
 * Runs once per process start. It stores itself in a static field, then starts the utility,
 * storage, service, analytics and routing libraries before the background features are restored.
 * It then hands out the global Application and Context through several equivalent accessors. Every
 * companion getter reads that one field, so getInstance and the Context getters throw at the `!!`
 * if called before onCreate has set it, while getApplication and application return null instead.
 */
package com.dalritro.pipi.wallpaper

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.tencent.mmkv.MMKV
import unnamed.DecorateServiceManager
import unnamed.FullScreenAdLifecycle
import unnamed.PetFloatManager
import unnamed.ServiceLocator
import unnamed.UmengConfigurator

/**
 * 应用入口：进程启动时初始化各SDK、恢复后台功能，并向各处提供全局 Application / Context。
 */
open class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that the managers started later in this method can already
        // reach the global Application.
        app = this
        // AppContextHolder 经 Utils 取到本 Application
        Utils.init(this)
        // SDK 的服务（内购、授权、配置、用户信息、登录）：AppSdk 的启动不在此跑，只做它注册服务这一步（服务的存储是 MMKV）
        MMKV.initialize(this)
        ServiceLocator.init(this)
        UmengConfigurator.preInit()
        ARouter.init(this)
        // Registered once for the whole process, so it sees every Activity created from here on.
        registerActivityLifecycleCallbacks(FullScreenAdLifecycle)
        // 恢复后台功能
        ChargeManager.attach(this)
        DesktopIslandManager.attachApplication(this)
        MyAppWidgetHelper.init(this)
        TextLockManager.restoreTextLock(this)
        DecorateServiceManager.startDecorateIfPermitted(this)
        PetFloatManager.init(this)
    }

    /** 取全局 Context 的写法之一 */
    object Instance {
        fun appContext(): Context = getAppContext()
    }

    companion object {
        private var app: MainApplication? = null

        @get:JvmName("context")
        val context: Context get() = getAppContext()

        /**
         * Throws NullPointerException when called before onCreate has stored the instance.
         */
        fun getInstance(): MainApplication = app!!

        fun getApp(): MainApplication = getInstance()

        fun getApplication(): Application? = app

        fun application(): Application? = app

        fun getAppContext(): Context = getInstance().applicationContext

        fun getContext(): Context = getAppContext()
    }
}
