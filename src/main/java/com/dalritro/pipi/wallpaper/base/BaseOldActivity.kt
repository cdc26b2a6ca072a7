/*
 * Gives plain Activity screens a shared setup: each instance is added to BaseActivity.activities
 * when created and removed when destroyed, the subclass layout is set, and then the subclass hooks
 * run in a fixed order. Views are looked up through a per-instance map, so repeated lookups skip
 * findViewById. The status bar color and light mode are applied again on every start.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.BarUtils
import com.dalritro.pipi.wallpaper.R

abstract class BaseOldActivity: Activity() {
    /**
     * Set true in onResume and false in onPause; Java callers see it as isPageResumed and
     * setPageResumed.
     */
    @get:JvmName("isPageResumed") @set:JvmName("setPageResumed")
    var isResumed = false
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //注册Activity
        if(isRegistrable()) {
            BaseActivity.activities.add(this);
        }

        //初始化布局
        setContentView(getLayoutId())

        // The hooks run after setContentView so they can find views, in the order doBeforeInit,
        // initData, initBackTitle, doAfterInit.
        doBeforeInit()
        initData()
        initBackTitle()
        doAfterInit()
    }

    /**
     * If the layout has no llBackTitle view, nothing is bound and back handling is left unchanged.
     */
    open fun initBackTitle() {
        (findCachedView(R.id.llBackTitle) as LinearLayout?)?.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(it: View?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseActivity.activities.remove(this)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        applyStatusBar()
    }


    /**
     * Called from onStart, so subclass color or mode overrides take effect each time the screen
     * becomes visible again.
     */
    private fun applyStatusBar() {
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    open fun isStatusBarLightMode(): Boolean = true
    open fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * 获取Activity布局的id
     */
    abstract fun getLayoutId() : Int

    /**
     * 是否将Activity注册到Activity列表
     */
    fun isRegistrable() :Boolean{
        return true
    }

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化之前处理的工作
     */
    open fun doBeforeInit() { }

    /**
     * 初始化之后处理的工作
     */
    open fun doAfterInit() { }

    open fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * A cached view is returned when present. Only non-null results are cached, so a missing id is
     * searched again on each call. Call clearViewCache if the content view is replaced, because
     * entries are never checked against the current hierarchy.
     */
    open fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    open fun isTrackingEnabled() : Boolean = true
}
