package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import unnamed.BaseEditProvider
import unnamed.WidgetEntity

/** 空调 22 / 42 的编辑: the air conditioner (42: its control panel) as last switched, its cold-sweep effect, background and transparency. */
class CreativityAirConditionerEditProvider(en: WidgetEntity) : BaseEditProvider(en) {

    private val isControl = widgetEntity.code == WidgetType.Creativity_AirConditioner_42.code

    private val config by lazy {
        widgetEntity.parseConfig(AirConditionerConfig::class.java)
            ?: AirConditionerConfig.create(widgetEntity.code)
    }

    private val airConditionerView: AirConditionerView?
        get() = rootView as? AirConditionerView

    private val controlView: AirConditionerControlView?
        get() = rootView.findViewById(R.id.controlView)

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.AirConditioner(isControl, config.effect),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun bindView(context: Context) {
        val state = AirConditionerWidgetManager.INSTANCE.loadState()
        airConditionerView?.updateState(state)
        controlView?.bindState(state)
        if (config.effect) airConditionerView?.addColdSweepLayout()
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun toggleAirConditioner(isOpen: Boolean) {
        config.effect = isOpen
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        airConditionerView?.updateBackground(choose)
        controlView?.updateBackground(choose)
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        config.alpha = alpha
        airConditionerView?.setBackgroundAlpha(alpha)
        controlView?.setBackgroundAlpha(alpha)
    }

    override fun getLayoutRes(code: String): Int {
        return if (code == WidgetType.Creativity_AirConditioner_42.code) {
            R.layout.view_widget_creativity_air_conditioner_control_preview
        } else {
            R.layout.view_widget_creativity_air_conditioner_preview
        }
    }
}
