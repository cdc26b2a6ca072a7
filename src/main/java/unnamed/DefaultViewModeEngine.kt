package unnamed

/** [ViewModeFactory]'s engine for the default (two) view mode. */
class DefaultViewModeEngine : ViewModeEngine
