/*
 * A base for the charging-animation pages: the subclass names the layout, and once the view exists
 * it registers its events and then shows the charging view.
 */
package com.talratra.guang.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 充电动画页的基类：加载布局，创建视图后注册事件并显示充电画面
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    /** 显示充电画面 */
    abstract fun showChargeView()

    /** 注册事件 */
    abstract fun registerEventBus()

    /**
     * The view is inflated without attaching it, because the fragment manager adds it to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        showChargeView()
    }
}
