package unnamed

/** What [ViewModeFactory] makes for a view mode (two, four or eight). */
interface ViewModeEngine
