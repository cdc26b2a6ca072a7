package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum

/** One AirPods pop-up style offered by the server: its widget info and the local style it maps to. */
data class AirpodsItem(val widgetInfo: WidgetInfoBean, val style: AirpodsStyleEnum)
