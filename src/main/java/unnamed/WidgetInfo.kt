package unnamed

/** The content a pay dialog is about: the same type as EventHelper.bean. */
typealias WidgetInfo = AdExecInfo
