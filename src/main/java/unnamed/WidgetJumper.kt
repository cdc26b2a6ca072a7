package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct

/** Opens a widget's detail page by its code (the category is the list it belongs to). */
object WidgetJumper {
    fun jump(context: Context, widgetCode: String, widgetCategory: String) {
        SuperWidgetDetailAct.startWithCode(context, widgetCode)
    }
}
