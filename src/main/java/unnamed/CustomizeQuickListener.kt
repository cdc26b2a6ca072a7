/*
 * Receives list-position callbacks when a CustomizeQuickBean item is updated or removed.
 */
package unnamed

import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean

interface CustomizeQuickListener {

    fun onItemUpdated(position: Int,bean: CustomizeQuickBean)

    fun onItemRemoved(position: Int)

}
