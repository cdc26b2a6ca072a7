/*
 * Picks a ViewModeEngine implementation from an integer mode flag.
 */
package unnamed

import android.content.Context

object ViewModeFactory {
    fun createDefault(context: Context?): ViewModeEngine {
        return DefaultViewModeEngine()
    }
    
    fun createForType(viewMode: Int, context: Context?): ViewModeEngine {
        // Only 4 and 8 select other engines. The value 2 and any unknown value, such as 0, fall
        // back to DefaultViewModeEngine without a context.
        return when (viewMode) {
            ViewModeFlags.TWO -> DefaultViewModeEngine()
            ViewModeFlags.FOUR -> FourViewModeEngine(context)
            ViewModeFlags.EIGHT -> StubWallpaperEngine(context)
            else -> DefaultViewModeEngine()
        }
    }
    
    interface ViewModeFlags {
        companion object INSTANCE {
            const val TWO = 2
            const val FOUR = 4
            const val EIGHT = 8
        }
    }
}
