/*
 * Defines what a widget edit screen can be told to do. These include showing or hiding the editor,
 * adding elements and quick-start apps, and restyling the background, title and font. They also
 * cover icon grid, size, corner, shadow and label settings, as well as the divider, page and grid
 * size.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

// Every callback has an empty default, so implementers only override what they need.
interface WidgetEditView {

    fun hideEditor() {

    }

    fun showEditor() {

    }

    fun addElement(element: ElementSpec) {

    }

    fun addApp(app: QuickStartAppBean) {

    }

    /**
     * The default returns null, so callers must handle an implementer that gives no app list.
     */
    fun getQuickStartApps(): ArrayList<QuickStartAppBean>? = null

    fun refreshData() {

    }

    fun setBackgroundColor(colorBean: ColorBean) {

    }

    fun setBackgroundAlpha(alpha: Int) {

    }

    fun setColorChooser(colorChooser: BackgroundColorChoose) {

    }

    fun setTitle(title: String) {

    }

    fun setColumnNumber(grid: IconColumnNumBean) {

    }

    fun setIconSize(size: Int) {

    }

    /**
     * Unlike setIconSize it carries no value, so the implementer picks the size to restore.
     */
    fun resetIconSize() {

    }

    fun setIconCorner(corner: EditConfig.IconCorner) {

    }

    fun setShadowEnabled(enabled: Boolean) {

    }

    fun setLabelVisible(visible: Boolean) {

    }

    fun setFontName(name: String) {

    }

    fun setDividerVisible(visible: Boolean) {

    }

    fun setPageIndex(page: Int) {

    }

    /**
     * Width and height come in one call, so both must be applied together.
     */
    fun setGridSize(width: Int, height: Int) {

    }

    fun clearSelection() {

    }

    fun resetDefaults() {

    }
}
