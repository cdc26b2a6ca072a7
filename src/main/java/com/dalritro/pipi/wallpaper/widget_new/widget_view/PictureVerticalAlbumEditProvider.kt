/*
 * Edits a vertical photo album widget by holding a PictureAlbumConfig and pushing every change
 * both into that config and, through PictureVerticalAlbumViewLogic, onto rootView. The config is
 * parsed from the widget entity, or built as a default from the widget code when parsing yields
 * null. Setters such as applyTextColor, applyAlpha and applyBackgroundColor write the config first
 * and then redraw, so getConfigJson serializes the values the preview shows. bindView replays the
 * whole config onto the view, and onSave runs the base save before reporting photo counts, border
 * style and widget code to EventTracker.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureVerticalAlbumViewLogic
import unnamed.BaseEditProvider
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.WidgetEntity

/**
 * 桌面小部件-竖版相册的编辑提供者
 * 属于entity的下一级逻辑，专有
 */
class PictureVerticalAlbumEditProvider(en: WidgetEntity) : BaseEditProvider(en) {
    private val config: PictureAlbumConfig
        get() = configLazy.value
    /**
     * Parsed once on first access and then reused, so every later edit mutates this same instance,
     * which getConfigJson and onSave read.
     */
    private val configLazy = lazy {
        widgetEntity.parseConfig(PictureAlbumConfig::class.java)
            ?: PictureAlbumConfig.forWidgetCode(widgetEntity.code)
    }

    private val viewLogic = PictureVerticalAlbumViewLogic()


    override fun updatePhoto(i: Int) {
        viewLogic.updatePhotos(rootView, config, i)
    }

    override fun getConfigJson(): String {
        val configJson = GsonUtils.toJson(config)
        return configJson
    }


    override fun applyTextColor(bean: ColorBean) {
        config.textColor = bean
        viewLogic.updateTextColor(rootView, widgetEntity, bean)
    }

    override fun applyAlpha(alpha: Int) {
        config.alpha = alpha
        viewLogic.setBackgroundResource(rootView, alpha)
    }

    /**
     * The photo, text and border sections are passed as they are, while text color, background
     * color and alpha are wrapped in EditConfig entries built from the current values.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.photos,
            config.text,
            config.border,
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun bindView(context: Context) {
        updateTitle()
        refreshBorder()
        config.photos.photos.forEachIndexed { index, multiPhotoListBean ->
            updatePhoto(index)
        }
        // These setters also write into config, but here they receive the values already stored,
        // so binding only redraws; alpha is applied last.
        applyBackgroundColor(config.backgroundColor)
        applyAlpha(config.alpha)
    }

    override fun getPreviewSizes(): List<Size> {
        // A single 3:4 preview size.
        return listOf(Size(3, 4))
    }

    override fun onSave() {
        super.onSave()

        // Joins each slot's maxNum in slot order, for example slots with maxNum 3 and 5 give "3",
        // the separator, then "5"; picSelectCount below does the same with each slot's chosen
        // photo count.
        val picCount =
            config.photos.photos.joinToString(separator = StringDecoder.emptyString("")) {
                it.maxNum.toString()
            }

        val picSelectCount =
            config.photos.photos.joinToString(separator = StringDecoder.emptyString("")) {
                it.photos.size.toString()
            }

        val frameStyle = config.border.borderBean.recordName

        // The tip text falls back to an empty string when no detail activity can be reached
        // through the weak reference.
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                WidgetDetailAct.NAVIGATOR.widgetState?.weakActivity?.get()?.getTipText() ?: "",
                picCount,
                picSelectCount,
                frameStyle,
                widgetEntity.code,
            )
        )

    }

    override fun refreshBorder() {
        viewLogic.applyBorder(rootView, widgetEntity, config)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.updateBackgroundColor(rootView, widgetEntity, choose)
    }

    override fun updateTitle() {
        viewLogic.setTitle(rootView, config)
    }

    override fun getLayoutRes(applyTag: String): Int {
        // The same layout is returned whatever applyTag is.
        return R.layout.layout_widget_vertical_photo_album_44_1_preview
    }
}
