package unnamed

import android.content.Context

/** [ViewModeFactory]'s engine for the four view mode. */
class FourViewModeEngine(context: Context?) : ViewModeEngine
