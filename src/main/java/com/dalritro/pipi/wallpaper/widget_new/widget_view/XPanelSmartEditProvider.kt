/*
 * Drives the edit-page preview of the smart panel widget. Avatar, text and text color go to an
 * XPanelSmartView looked up in the root layout, while background color and alpha go to the bg
 * image. The config is parsed from the widget entity or replaced by createDefault. The apply and
 * update methods write edits into it before drawing, so getConfigJson serializes what the preview
 * shows. bindView must find the SmartView first, because every SmartView call is null-safe and is
 * skipped when the view is missing.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum

import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.ImageAlphaApplier
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.WidgetEntity

/**
 * XPanel Smart 小组件编辑页的配置与预览实现
 *
 * - 维护 [config]，并把头像、文字、配色、透明度应用到预览中的 [XPanelSmartView]
 * - 提供 [getEditConfigs] 作为编辑项
 * - [updateWidgetData] 只上报埋点事件
 */
class XPanelSmartEditProvider(
    entity: WidgetEntity
) : BaseEditProvider(entity) {

    /** 预览中的 XPanelSmartView，在 [applyConfig] 中从根布局查找 */
    private var smartView: XPanelSmartView? = null

    /**
     * bindView sets this from R.id.smartView, and every SmartView write reads it back through
     * getSmartView.
     */
    fun setSmartView(view: XPanelSmartView?) { this.smartView = view }
    fun getSmartView() : XPanelSmartView? = this.smartView

    /**
     * 编辑项：头像、文字、背景色、透明度、文字颜色
     */
    override fun getEditConfigs(): List<EditConfig> {
        // The avatar and text configs are EditConfig entries themselves; the other three are
        // wrapped from stored values.
        return listOf(
            config.avatar,
            config.text,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    private val configLazy = LazyFactory.create {
        // A null parse falls back to createDefault no matter what the widget code is.
        widgetEntity.parseConfig(XPanelSmartConfig::class.java) ?: XPanelSmartConfig.createDefault()
    }
    private val config: XPanelSmartConfig get() = configLazy.value

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    /**
     * 把背景色应用到 bg 图片上；默认背景图取自默认配置
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        super.applyBackgroundColor(choose)
        config.backgroundColor = choose
        val bgView = rootView.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        // A fresh default config is built on each call only so the fallback lambda can reset bg to
        // the default background resource.
        val defaultConfig = XPanelSmartConfig.createDefault()
        BackgroundColorApplier.applyBackgroundColor(
            context = rootView.context,
            imageView = bgView,
            config.backgroundColor,
            { bgView.setImageResource(defaultConfig.backgroundColor.resId) }
        )
    }

    override fun applyAlpha(i: Int) {
        super.applyAlpha(i)
        config.alpha = i
        ImageAlphaApplier.applyAlpha(rootView.findViewById(com.dream.tmbz.R.id.bg), config.alpha)
    }

    /** 文字颜色输出到 SmartView；disable 时使用默认配置的文字颜色 */
    override fun applyTextColor(bean: ColorBean) {
        super.applyTextColor(bean)
        config.textColor = bean
        // A fresh default is built only to read its text color for the disabled case.
        val configHeader = XPanelSmartConfig.createDefault()
        if (bean.disable) {
            getSmartView()?.setTextColor(configHeader.textColor.color)
        } else {
            getSmartView()?.setTextColor(bean.color)
        }
    }

    /**
     * 头像列表：留白(-1) + 默认(0)，其后为各角色头像（itemType = 1）
     */
    override fun getAvatarList(): ArrayList<CustomAvatarBean> {
        // Entries -1 and 0 always come first, so with N avatar enum values the list holds N + 2
        // items.
        val result = arrayListOf(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0)
        )
        // Enum values are added in declaration order with itemType 1, and Default is among them.
        CustomAvatarEnum.values().forEach { enum ->
            result.add(
                CustomAvatarBean(resName = enum.resName, resId = enum.resId, itemType = 1)
            )
        }
        return result
    }

    override fun getLayoutRes(code: String) = R.layout.view_widget_xpanel_smart_42_1

    override fun bindView(context: Context) {
        // Must run before the apply calls below, which otherwise find no SmartView and skip it.
        this.setSmartView( rootView.findViewById(R.id.smartView) )
        updateAvatar()
        applyText()
        applyTextColor(config.textColor)
        applyBackgroundColor(config.backgroundColor)
        // Alpha follows background color, so it acts on whichever image the background step left
        // on bg.
        applyAlpha(config.alpha)

        // Device status is read once at bind time, and the preview's battery value comes from its
        // storageIndex.
        val status = NewAppWidgetManager.getDeviceStatusFlow()
        getSmartView()?.let {
            it.setBattery(status.storageIndex)
        }
    }


    /**
     * 把头像配置同步到 SmartView
     */
    override fun updateAvatar() {
        super.updateAvatar()
        val avatarBean = config.avatar.customAvatarBean
        getSmartView()?.setAvatar(avatarBean)
    }

    /** 把内部文字 [config.text] 同步到 SmartView 实时展示 */
    override fun applyText() {
        super.applyText()
        getSmartView()?.setText(config.text.text)
    }

    override fun updateWidgetData() {
        super.updateWidgetData()
        // Branches are checked in order, so a bean whose resName equals the Default enum's resName
        // gets the first label before itemType -1 or 0 is tested.
        val uiType = when {
            config.avatar.customAvatarBean.resName == CustomAvatarEnum.Default.resName -> StringDecoder.decode("")
            config.avatar.customAvatarBean.itemType == -1 -> StringDecoder.decode("")
            config.avatar.customAvatarBean.itemType == 0 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // The user's text goes into the event as it is.
        val text = config.text.text
        // Tip text is empty when there is no widget state or its activity reference has been
        // cleared.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                uiType,
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                text,
                widgetEntity.code,
            )
        )
    }
}
