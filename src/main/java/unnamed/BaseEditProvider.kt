/*
 * Holds one widget's entity and the editing view built for it, and turns the user's edits into
 * saved config. The detail page calls initWidget first, which inflates rootView from the layout
 * that getLayoutRes picks for the entity's code. updateWidget then draws the saved choices through
 * bindView, and onSave stores getConfigJson in the entity before updateWidgetData runs. Most other
 * members are open hooks with no-op, empty or neutral defaults, so a subclass overrides only the
 * edits its widget supports. rootView and scene are the state these hooks share, and rootView must
 * be set before any hook reads it.
 */
package unnamed

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * Base of the widgets' edit providers: gives the widget-detail page the editing view of one widget
 * and writes the user's choices into the widget's entity.
 */
abstract class BaseEditProvider(val widgetEntity: WidgetEntity) {

    /**
     * Set only by initWidget. Reading it before then throws UninitializedPropertyAccessException,
     * which backgroundAspectRatio avoids by checking isInitialized first.
     */
    lateinit var rootView: View

    /**
     * Null until setScene is called, and only setScene changes it from outside the class.
     */
    var scene: WidgetProviderScene? = null
        private set

    fun setScene(scene: WidgetProviderScene) {
        this.scene = scene
    }

    /** Inflates the widget's layout for [container]. */
    fun initWidget(context: Context, container: ViewGroup) {
        // The view is inflated once per provider, so a later call keeps the first view even if it
        // passes another container. Because attachToRoot is false, the container only supplies
        // layout params, and the caller adds the view itself.
        if (!::rootView.isInitialized) {
            rootView = LayoutInflater.from(context).inflate(getLayoutRes(widgetEntity.code), container, false)
        }
    }

    /** Shows the entity's saved choices on the view. */
    fun updateWidget(context: Context) {
        // bindView is empty by default, so this call does nothing unless a subclass overrides it.
        bindView(context)
    }

    fun onVisibilityChanged() {
        playLayoutAnimation()
    }

    /** Writes the current choices into the entity. */
    open fun onSave() {
        // The JSON is written first so that updateWidgetData, which runs next, reads the new
        // config.
        widgetEntity.config = getConfigJson()
        updateWidgetData()
    }

    /** Aspect ratio of the widget's background: the size its view takes. */
    val backgroundAspectRatio: Size?
        get() = if (::rootView.isInitialized && rootView.width > 0) Size(rootView.width, rootView.height) else null

    /**
     * Called by initWidget with the entity's code to choose the layout to inflate.
     */
    abstract fun getLayoutRes(code: String): Int
    abstract fun getConfigJson(): String
    open fun getEditConfigs(): List<EditConfig> = emptyList()
    open fun bindView(context: Context) {}
    open fun getPreviewSizes(): List<Size> = emptyList()
    /**
     * A widget that gives no preview size gets Size(4, 3).
     */
    open fun getPreviewSize(): Size = Size(4, 3)
    open fun getWidgetCode(): String = widgetEntity.code
    /** Tip shown under the widget's title on the detail page; none unless a widget gives one. */
    open val tipText: String get() = ""
    open fun getLayoutTag(): String = widgetEntity.code
    /**
     * By default every code counts as supported, and none counts as a simple clock dial.
     */
    open fun isSupported(code: String): Boolean = true
    open fun isSimpleClockDial(code: String): Boolean = false

    /**
     * From here on, each hook is a no-op or returns an empty or zero value until a subclass
     * overrides it.
     */
    open fun applyBackgroundColor(choose: BackgroundColorChoose) {}
    open fun applyTextColor(bean: ColorBean) {}
    open fun applyAlpha(alpha: Int) {}
    open fun applyGender(gender: Int) {}
    open fun updateTimeFormat(is24Hour: Boolean) {}
    open fun applyWeather(weather: WeatherFetcher.LocationWeather?) {}
    open fun refreshWeatherDetail() {}
    open fun getDailyNum2(): Int = 0

    open fun updatePhoto(index: Int) {}
    open fun updatePhotoAt(index: Int, photoIndex: Int) {}
    open fun setSelectedFileUrl(fileUrl: String) {}
    open fun refreshBorder() {}
    open fun deletePhoto(position: Int) {}
    open fun movePhoto(fromPosition: Int, toPosition: Int) {}
    open fun changeEffect() {}
    open fun chooseSound(name: String) {}
    open fun changeTapping(isClickMode: Boolean) {}
    open fun changeMemorialDay() {}
    open fun toggleAirConditioner(isOpen: Boolean) {}
    open fun changeLocation(bean: LocationBean) {}
    /**
     * Returns a new empty list on each call by default, so anything added to it is not kept.
     */
    open fun getAvatarList(): ArrayList<CustomAvatarBean> = arrayListOf()
    open fun updateAvatar() {}
    open fun trackAvatarEvent() {}
    open fun trackShow() {}
    open fun updateWidgetData() {}
    open fun playLayoutAnimation() {}

    open fun refreshContent() {}
    open fun refreshText() {}
    open fun refreshTextState() {}
    open fun refreshCycleText() {}
    open fun refreshLogic() {}
    open fun updateTitle() {}
    open fun applyText() {}

    open fun bindEditCallback(spec: ElementSpec) {}
    open fun bindClickText() {}
    open fun setPreviewText(text: String) {}
    open fun updateAutoClick(enabled: Boolean) {}

    open fun getAllAppBeans(): ArrayList<QuickStartAppBean> = arrayListOf()
    open fun updateSelectedApp(bean: QuickStartAppBean) {}
    open fun setupBars(context: Context) {}
    open fun setIconColumnNum(iconColumn: IconColumnNumBean) {}
    open fun setIconCorner(cornerBean: EditConfig.IconCorner) {}
}
