/*
 * Edit panel for the air-conditioner widget that turns input on its checkbox and buttons into
 * EditListener callbacks. The constructor inflates the layout and then wires the listeners, so the
 * lookups find the children. bindConfig stores an EditConfig.AirConditioner and syncs the effect
 * group and checkbox to it. The handlers read that stored config and do nothing until it is bound.
 * The control flag decides whether the effect toggle is accepted and which open callback fires.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class AirConditionerEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // View缓存Map
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Callbacks to the host. Since listener may be null, events are dropped when none is set.
     */
    interface EditListener {
        fun onEffectChanged(enabled: Boolean)
        fun onPreviewRequested()
        fun onOpenClick()
        fun onControlClick()
    }

    /**
     * This is the same object passed to bindConfig, and handleEffectChanged writes effect back
     * into it.
     */
    private var config: EditConfig.AirConditioner? = null
    var listener: EditListener? = null

    init {
        // Must run before initListeners, whose lookups would otherwise find no children.
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_custom_air_conditioner, this)

        // 初始化监听器
        initListeners()
    }

    /**
     * 初始化所有UI监听器
     */
    private fun initListeners() {
        // 复选框变化监听
        (findCachedView(R.id.cbEffect) as CheckBox).setOnCheckedChangeListener { buttonView, isChecked
            -> handleEffectChanged(this@AirConditionerEditView, buttonView, isChecked)
        }

        // 开启按钮点击
        (findCachedView(R.id.tvOpen) as TextView).setOnClickListener { v ->
            handleOpenClick(this@AirConditionerEditView, v)}

        // 预览按钮点击
        (findCachedView(R.id.tvPreview) as TextView).setOnClickListener { v ->
            handlePreviewClick(this@AirConditionerEditView, v) }

        // 悬浮按钮权限处理
        (findCachedView(R.id.tvFloat) as TextView).apply {
            // The float button appears only on Android M (API 23) and later, where the
            // draw-over-apps permission is requested at runtime; below that it is GONE and takes
            // no space.
            visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.VISIBLE else View.GONE
            setOnClickListener {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The request is delegated to PermissionUtils; its callbacks here leave the
                    // view and the config unchanged.
                    PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                        }

                        override fun onDenied() {
                        }
                    })
                }
            }
        }
    }
    /**
     * 处理效果切换
     */
    private fun handleEffectChanged(
        view: AirConditionerEditView,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Toggles before bindConfig are ignored, and in control mode the checkbox change is not
        // written to the config.
        val current = view.config ?: return
        if(current.control){
            return
        }
        // Only a real change mutates the config and notifies the listener. When bindConfig sets
        // isChecked to config.effect, any resulting callback finds equal values and stays silent.
        if (current.effect != isChecked) {
            current.effect = isChecked

            listener?.onEffectChanged(isChecked)
        }
    }
    /**
     * 处理开启按钮点击
     */
    private fun handleOpenClick(view: AirConditionerEditView, view1: View) {
        // With control true, a click goes to onControlClick; otherwise it goes to onOpenClick.
        // Nothing fires before a config is bound.
        val current = view.config ?: return
        if(current.control){
            listener?.onControlClick() // 控制模式
        }else{
            listener?.onOpenClick() // 开启模式
        }
    }
    /**
     * 处理预览按钮点击
     */
    private fun handlePreviewClick(view: AirConditionerEditView, view1: View) {
        // Unlike the other handlers, this one fires even when no config is bound.
        listener?.onPreviewRequested()
    }

/**
 * 绑定配置数据并更新UI
 */
fun bindConfig(config: EditConfig.AirConditioner) {
    // The config is stored before the checkbox is set, so the checked-change handler compares
    // against the new config.
    this.config = config

    // 更新效果分组可见性
    (findCachedView(R.id.gpEffect) as Group).visibility = if(config.control) View.GONE else View.VISIBLE

    // 更新效果复选框
    (findCachedView(R.id.cbEffect) as CheckBox).isChecked = config.effect
}

/**
 * 缓存View
 */
fun findCachedView(viewId: Int): View? {
    // A missing id returns null without being cached, so it is looked up afresh on the next call.
    return viewCache.getOrPut(viewId) {
        findViewById(viewId) ?: return null
    }
}

/**
 * 清除View缓存
 */
fun clearViewCache() {
    viewCache.clear()
}
}
